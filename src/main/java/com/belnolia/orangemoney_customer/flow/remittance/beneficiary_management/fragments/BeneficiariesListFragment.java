/*
 * Lists beneficiaries through BeneficiariesRecyclerAdapter. newInstance packs the list, the
 * countries and four display flags into the arguments. onCreateView unpacks them, passes the flags
 * to the adapter's setItems, shows the empty label when no row remains, and connects the search
 * box to the adapter's filter. The add button and the adapter report to one
 * BeneficiaryListListener, which this fragment only passes along.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;

import java.util.ArrayList;

/**
 * The user's remittance beneficiaries with a search box and, when asked, an add button. The
 * options travel in the arguments; the listener is set separately and must be set before the
 * view is created.
 */
public class BeneficiariesListFragment extends BaseFragment {
    private static final String ARGS_BENEFICIARIES_LIST = "args_beneficiaries_list";
    private static final String ARGS_COUNTRY_LIST = "args_country_list";
    private static final String ARGS_SHOW_ADD_NEW_BUTTON = "args_show_add_new_button";
    private static final String ARGS_SHOW_ONLY_ACTIVE = "args_show_only_active";
    private static final String ARGS_SHOW_CARD_ACTIONS = "args_show_card_actions";
    private static final String ARGS_SELECTABLE = "args_selectable";
    /**
     * Not kept in the arguments, so an instance rebuilt from its arguments has null here until
     * setBeneficiaryListListener is called again.
     */
    private BeneficiariesRecyclerAdapter.BeneficiaryListListener beneficiaryListListener;

    /**
     * @param showAddNewButton shows the add button, which reports onAddNewClicked
     * @param showOnlyActive   leaves out the beneficiaries that are not active
     * @param showCardActions  shows each row's edit and delete buttons
     * @param selectable       a tap on a row reports onBeneficiaryClicked
     */
    public static BeneficiariesListFragment newInstance(GetBeneficiaryResponseModel beneficiaries,
                                                        ArrayList<CountryLookupModel> countries,
                                                        boolean showAddNewButton, boolean showOnlyActive,
                                                        boolean showCardActions, boolean selectable) {
        Bundle args = new Bundle();
        // getItems never returns null; the items are stored through BeneficiaryModel's Parcelable
        // methods.
        args.putParcelableArrayList(ARGS_BENEFICIARIES_LIST, beneficiaries.getItems());
        args.putParcelableArrayList(ARGS_COUNTRY_LIST, countries);
        args.putBoolean(ARGS_SHOW_ADD_NEW_BUTTON, showAddNewButton);
        args.putBoolean(ARGS_SHOW_ONLY_ACTIVE, showOnlyActive);
        args.putBoolean(ARGS_SHOW_CARD_ACTIONS, showCardActions);
        args.putBoolean(ARGS_SELECTABLE, selectable);
        BeneficiariesListFragment fragment = new BeneficiariesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBeneficiaryListListener(BeneficiariesRecyclerAdapter.BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = inflater.inflate(R.layout.fragment_remittance_beneficiaries_list, container, false);
        View btnAddBeneficiary = view.findViewById(R.id.btn_add_beneficiary);
        // GONE also removes the button from layout. Its click listener is set either way.
        btnAddBeneficiary.setVisibility(args.getBoolean(ARGS_SHOW_ADD_NEW_BUTTON) ? View.VISIBLE : View.GONE);
        // The lambda reads the field when tapped, so for this button a listener set after view
        // creation still takes effect.
        btnAddBeneficiary.setOnClickListener(v -> beneficiaryListListener.onAddNewClicked());

        ArrayList<BeneficiaryModel> beneficiaries = args.getParcelableArrayList(ARGS_BENEFICIARIES_LIST);
        ArrayList<CountryLookupModel> countries = args.getParcelableArrayList(ARGS_COUNTRY_LIST);
        BeneficiariesRecyclerAdapter adapter = new BeneficiariesRecyclerAdapter(getContext(), countries);
        // Copies the field's current value, so a listener set after this point reaches the add
        // button but not the rows.
        adapter.setBeneficiaryListListener(beneficiaryListListener);
        // Example: five beneficiaries with two inactive and showOnlyActive true give three rows.
        adapter.setItems(beneficiaries, args.getBoolean(ARGS_SHOW_ONLY_ACTIVE),
                args.getBoolean(ARGS_SHOW_CARD_ACTIONS), args.getBoolean(ARGS_SELECTABLE));
        RecyclerView recyclerView = view.findViewById(R.id.rv_beneficiaries);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Evaluated once, after the active-only step; later searches that match nothing do not
        // show this label.
        view.findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including deletion back to empty, which brings back every
                // row. Each call gets a new Filter from getFilter, and results are published
                // asynchronously on the main thread.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}
