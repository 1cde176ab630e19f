/*
 * Shows the saved beneficiaries in a vertical RecyclerView and hands row picks, add and cancel to
 * one listener. The list arrives through newInstance as a parcelable argument, is read in
 * onCreate, and goes to BeneficiariesRecyclerAdapter together with the listener, which receives
 * the row taps. The add and cancel buttons read the listener field when clicked.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;

import java.util.ArrayList;

/**
 * The saved beneficiaries, one row each. Picking a row, adding a new one and cancelling are all
 * reported to the BeneficiaryListListener.
 */
public class BeneficiariesListFragment extends Fragment {

    /**
     * Bundle key for the beneficiaries list.
     */
    public static final String ARGS_BENEFICIARIES = "args_beneficiaries";

    private ArrayList<BeneficiaryDetailsModel> beneficiaries;
    private RequestExternalMoneyTransferViewInterface.BeneficiaryListListener beneficiaryListListener;

    public BeneficiariesListFragment() {
        // Required empty public constructor
    }

    /**
     * Keeping the list in the arguments lets the framework rebuild the fragment with it.
     */
    public static BeneficiariesListFragment newInstance(ArrayList<BeneficiaryDetailsModel> beneficiaries) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_BENEFICIARIES, beneficiaries);
        BeneficiariesListFragment fragment = new BeneficiariesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here so the list is ready when onCreateView builds the adapter.
            beneficiaries = getArguments().getParcelableArrayList(ARGS_BENEFICIARIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficiaries_list, container, false);
        RecyclerView rvBeneficiaries = view.findViewById(R.id.rv_beneficiaries);
        Button btnAddNew = view.findViewById(R.id.btn_add_new_beneficiary);
        ImageButton cancelImageButton = view.findViewById(R.id.btn_beneficiaries_discard_task);

        // The adapter gets the listener now, so setBeneficiaryListListener must run before the
        // view is created.
        BeneficiariesRecyclerAdapter adapter = new BeneficiariesRecyclerAdapter(getContext());
        adapter.setItems(beneficiaries);
        adapter.setBeneficiaryListListener(beneficiaryListListener);
        // LinearLayoutManager's default orientation gives one vertical row per beneficiary.
        rvBeneficiaries.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBeneficiaries.setAdapter(adapter);

        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries no data; the listener gets only the click.
                beneficiaryListListener.onAddNewClicked();
            }
        });
        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiaryListListener.onCancelClicked();
            }
        });
        return view;
    }

    /**
     * The buttons read this field at click time, but the adapter was given its value in
     * onCreateView, so a later change does not reach that adapter's rows.
     */
    public void setBeneficiaryListListener(RequestExternalMoneyTransferViewInterface.BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }
}
