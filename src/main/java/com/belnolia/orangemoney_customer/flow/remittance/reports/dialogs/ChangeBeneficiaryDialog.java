/*
 * Shows a searchable list of beneficiaries inside an AlertDialog. newInstance packs two lists and
 * three display flags into the fragment arguments. onCreate reads them back into fields, and
 * onCreateDialog builds the view from those fields. One BeneficiariesRecyclerAdapter is made per
 * dialog, filled from those fields and then narrowed by the search box on each edit. The caller's
 * listener goes to both the adapter and the add button, so it has to be set before the dialog is
 * built.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseDialogFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;

import java.util.ArrayList;

public class ChangeBeneficiaryDialog extends BaseDialogFragment {
    public static final String ARGS_BENEFICIARIES_LIST = "args_beneficiaries_list";
    public static final String ARGS_SHOW_ADD_NEW_BUTTON = "args_show_add_new_button";
    public static final String ARGS_SHOW_ONLY_ACTIVE = "args_show_only_active";
    public static final String ARGS_SHOW_CARD_ACTIONS = "args_show_card_actions";
    public static final String ARGS_COUNTRY_LIST = "args_country_list";
    /**
     * Kept only in memory, not in the arguments. It is handed to the adapter when onCreateDialog
     * runs, and the add button reads it when clicked.
     */
    private BeneficiariesRecyclerAdapter.BeneficiaryListListener beneficiaryListListener;

    private ArrayList<BeneficiaryModel> beneficiariesList;
    private ArrayList<CountryLookupModel> countryLookupModels;
    private RecyclerView recyclerView;
    private Button btnAddBeneficiary;
    private EditText etSearch;
    /**
     * These defaults match the fallbacks used in onCreate, so a missing argument gives the same
     * result as no arguments at all.
     */
    private boolean showAddNewButton = true;
    private boolean showOnlyActive = false;
    private boolean showCardActions = true;


    /**
     * putParcelableArrayList requires Parcelable element types. A null list is stored as null and
     * comes back as null in onCreate.
     */
    public static ChangeBeneficiaryDialog newInstance(ArrayList<BeneficiaryModel> beneficiaryModels,
                                                      ArrayList<CountryLookupModel> countryLookupModels,
                                                      boolean showAddNewButton,
                                                      boolean showOnlyActive, boolean showCardActions) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_BENEFICIARIES_LIST, beneficiaryModels);
        args.putParcelableArrayList(ARGS_COUNTRY_LIST, countryLookupModels);
        args.putBoolean(ARGS_SHOW_ADD_NEW_BUTTON, showAddNewButton);
        args.putBoolean(ARGS_SHOW_ONLY_ACTIVE, showOnlyActive);
        args.putBoolean(ARGS_SHOW_CARD_ACTIONS, showCardActions);
        ChangeBeneficiaryDialog fragment = new ChangeBeneficiaryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Either list can come back null here; a null beneficiaries list leaves the adapter
            // empty.
            beneficiariesList = getArguments().getParcelableArrayList(ARGS_BENEFICIARIES_LIST);
            countryLookupModels = getArguments().getParcelableArrayList(ARGS_COUNTRY_LIST);
            showAddNewButton = getArguments().getBoolean(ARGS_SHOW_ADD_NEW_BUTTON, true);
            showOnlyActive = getArguments().getBoolean(ARGS_SHOW_ONLY_ACTIVE, false);
            showCardActions = getArguments().getBoolean(ARGS_SHOW_CARD_ACTIONS, true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because AlertDialog supplies the parent once setView attaches this
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_beneficiary_list, null);
        btnAddBeneficiary = view.findViewById(R.id.ib_add_beneficiary);
        // GONE rather than INVISIBLE, so a hidden button takes no room in the layout.
        if (showAddNewButton)
            btnAddBeneficiary.setVisibility(View.VISIBLE);
        else
            btnAddBeneficiary.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BeneficiariesRecyclerAdapter adapter = new BeneficiariesRecyclerAdapter(getContext(), countryLookupModels);
        // The listener field is read once here. A listener set after this reaches the add button
        // but not the adapter.
        adapter.setBeneficiaryListListener(beneficiaryListListener);
        if (beneficiariesList != null)
            adapter.setItems(beneficiariesList, showOnlyActive, showCardActions, false);
        recyclerView.setAdapter(adapter);
        etSearch = view.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gets the whole current text, not just the edit, so typing "a" then "ab" filters
                // by "a" and then by "ab". Android's Filter does the work off the main thread and
                // posts the results back to it.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must come after btnAddBeneficiary is looked up, since the click handler is attached to
        // that field.
        setViewsCLickListeners();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    private void setViewsCLickListeners() {
        setAddBeneficiaryClickListener();
    }

    private void setAddBeneficiaryClickListener() {
        // The field is read at press time, so whichever listener is set at that moment gets
        // onAddNewClicked.
        btnAddBeneficiary.setOnClickListener(view -> {
            beneficiaryListListener.onAddNewClicked();
        });
    }

    public void setBeneficiaryListListener(BeneficiariesRecyclerAdapter.BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }
}
