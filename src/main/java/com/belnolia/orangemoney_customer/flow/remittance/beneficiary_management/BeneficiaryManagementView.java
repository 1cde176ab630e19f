/*
 * View for the beneficiary screen, built from an inflated layout with a toolbar. The list fragment
 * is shown without a back stack entry and the add/edit form with one, so hideAddEditBeneficiary
 * can pop the form off and uncover the list. Every fragment and the delete dialog report to the
 * actions listener, which the presenter sets in its constructor before any data arrives.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.AddEditBeneficiaryFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.BeneficiariesListFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;

import java.util.ArrayList;

/**
 * Shows the beneficiaries list in the container, and the add/edit form over it on the back
 * stack. The list's and the form's events go to the actions listener.
 */
public class BeneficiaryManagementView extends BaseView implements BeneficiaryManagementContract.BeneficiaryManagementView {
    /**
     * Tag passed to showDialog for the delete confirmation.
     */
    private static final String DIALOG_DELETE_BENEFICIARY = "dialog.delete.remittance_beneficiary";
    /**
     * Set by the presenter's constructor; each fragment created afterwards receives this listener.
     */
    private BeneficiaryManagementContract.BeneficiaryManagementActionsListener actionsListener;

    public BeneficiaryManagementView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent; the root is kept as rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_beneficiary_management, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
    }

    @Override
    public void setActionsListener(BeneficiaryManagementContract.BeneficiaryManagementActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showBeneficiaries(GetBeneficiaryResponseModel beneficiaries, ArrayList<CountryLookupModel> countries) {
        // Each reload creates a new list fragment from the latest response, with the boolean flags
        // passed as they stand.
        BeneficiariesListFragment fragment = BeneficiariesListFragment.newInstance(beneficiaries, countries, true, false, true, false);
        fragment.setBeneficiaryListListener(actionsListener);
        // false here and true for the form; the back stack entry the form adds is what
        // hideAddEditBeneficiary pops.
        showFragment(fragment, false);
    }

    @Override
    public void showAddEditBeneficiary(BeneficiaryModel beneficiary, ArrayList<CountryLookupModel> countries) {
        AddEditBeneficiaryFragment fragment = AddEditBeneficiaryFragment.newInstance(beneficiary, countries);
        fragment.setOnSaveClickListener(actionsListener);
        showFragment(fragment, true);
    }

    @Override
    public void hideAddEditBeneficiary() {
        // Pops the top back stack entry, which is the form after a save.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showDeleteDialog(int id) {
        // No only dismisses the dialog; Yes passes the captured id to onDeleteConfirmed.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setTitle(getString(R.string.title_delete_beneficiary))
                .setMessage(getString(R.string.mesg_delete))
                .setNegativeButton(getString(R.string.btn_no), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.btn_yes), (dialog, which) -> actionsListener.onDeleteConfirmed(id));
        showDialog(builder, true, DIALOG_DELETE_BENEFICIARY);
    }

    @Override
    public void showBeneficiarySavedMessage(boolean isNew) {
        // isNew chooses between the "added" message and the "updated" message.
        showSuccessMessage(getString(isNew ? R.string.message_beneficiary_added_success : R.string.message_beneficiary_updated_success));
    }
}
