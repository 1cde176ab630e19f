/*
 * Inflates the beneficiary list layout, binds its buttons and recycler, and forwards every tap to
 * the action listener that the presenter installs. The presenter calls back into it to render the
 * list and toggle the empty state. It also uses it to show the delete confirmation or open the
 * transfer, add, edit and history screens.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.CustomRecyclerView;
import com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary.AddBeneficiaryActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.IbanRequestsActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.TransferToIbanActivity;

import java.util.ArrayList;

public class BeneficiaryListView extends BaseView implements BeneficiaryListContract.BeneficiaryListViewInterface {
    /**
     * Null until the presenter's constructor sets it. The click lambdas read this field at tap
     * time, so they can be created before it is assigned.
     */
    private BeneficiaryListContract.BeneficiaryListActionListener beneficiaryListActionListener;
    /**
     * Tag passed to showDialog to identify the delete confirmation.
     */
    private static final String DIALOG_IBAN_DELETE = "dialog.delete.iban";
    private CustomRecyclerView rvIbanBeneficiary;
    private LinearLayout llEmptyData;
    private BeneficiaryRecyclerAdapter adapter;

    public BeneficiaryListView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // here.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_iban_beneficiary_list, null);
        initViews();
        initIbanBeneficiaryRecycler();
    }

    private void initViews() {
        rvIbanBeneficiary = rootView.findViewById(R.id.rv_iban_beneficiary);
        ((MaterialButton) rootView.findViewById(R.id.btn_add_iban)).setOnClickListener(view -> beneficiaryListActionListener.onAddIbanClicked());
        ((MaterialButton) rootView.findViewById(R.id.btn_history)).setOnClickListener(v -> beneficiaryListActionListener.onHistoryClicked());
        llEmptyData = rootView.findViewById(R.id.ll_empty_data);
        ((MaterialButton) rootView.findViewById(R.id.btn_back)).setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void initIbanBeneficiaryRecycler() {
        // Adapter callbacks are relayed one to one to the presenter's listener, so the adapter
        // itself never refers to the presenter.
        adapter = new BeneficiaryRecyclerAdapter(new BeneficiaryRecyclerAdapter.BeneficiaryListListener() {
            @Override
            public void onBeneficiaryClicked(IbanListItem data) {
                beneficiaryListActionListener.onBeneficiaryClicked(data);
            }

            @Override
            public void onEditClicked(IbanListItem data) {
                beneficiaryListActionListener.onEditIbanClicked(data);

            }

            @Override
            public void onDeleteClicked(int id) {
               beneficiaryListActionListener.onDeleteIbanClicked(id);

            }
        });
        rvIbanBeneficiary.setLayoutManager(new LinearLayoutManager(getContext()));
        rvIbanBeneficiary.setAdapter(adapter);

    }

    @Override
    public void showTransferScreen(IbanListItem data) {
         TransferToIbanActivity.launchActivity(getContext(),data);
    }

    @Override
    public void showAddBeneficiaryScreen(IbanListItem data) {
        // The add screen is also used for editing, launched with the selected item;
        // showAddBeneficiaryScreen() launches it without one.
        AddBeneficiaryActivity.launchActivity(getContext(),data);

    }

    /**
     * Deletion starts only from the positive button, which calls onDeleteConfirmed with the id
     * captured here. The negative button just closes the dialog.
     */
    @Override
    public void showDeleteDialog(final int id) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setTitle(getString(R.string.title_delete_beneficiary))
                .setMessage(getString(R.string.mesg_delete))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_no), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_yes), (dialog, which) -> beneficiaryListActionListener.onDeleteConfirmed(id));
        showDialog(builder, true, DIALOG_IBAN_DELETE);
    }
    @Override
    public void setBeneficiaryListActionListener(BeneficiaryListContract.BeneficiaryListActionListener beneficiaryListActionListener) {
        this.beneficiaryListActionListener =  beneficiaryListActionListener;
    }

    @Override
    public void showListOfIBANBeneficiary(ArrayList<IbanListItem> ibanlist) {
        adapter.setItems(ibanlist);
        // The list goes to the adapter as is, and the empty-data layout shows only for an empty
        // list: zero beneficiaries shows it and three hides it.
        llEmptyData.setVisibility(ibanlist.isEmpty()? View.VISIBLE:View.GONE);

    }

    @Override
    public void showAddBeneficiaryScreen() {
                AddBeneficiaryActivity.launchActivity(getContext());
    }

    @Override
    public void showIBANHistoryScreen() {
        IbanRequestsActivity.launchActivity(getContext());
    }

}
