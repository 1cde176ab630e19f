package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.adapters.BeneficiariesRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments.AddEditBeneficiaryFragment;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;

import java.util.ArrayList;

/**
 * MVP contract for managing the remittance beneficiaries: list, add, edit and delete.
 */
public interface BeneficiaryManagementContract {
    interface BeneficiaryManagementView extends ViewInterface {
        void setActionsListener(BeneficiaryManagementActionsListener actionsListener);

        void showBeneficiaries(GetBeneficiaryResponseModel beneficiaries, ArrayList<CountryLookupModel> countries);

        /**
         * beneficiary is null to add a new one.
         */
        void showAddEditBeneficiary(BeneficiaryModel beneficiary, ArrayList<CountryLookupModel> countries);

        void hideAddEditBeneficiary();

        /**
         * Asks to confirm; Yes reports onDeleteConfirmed with the id.
         */
        void showDeleteDialog(int id);

        void showBeneficiarySavedMessage(boolean isNew);
    }

    /**
     * Also receives the list's and the form's events.
     */
    interface BeneficiaryManagementActionsListener extends BeneficiariesRecyclerAdapter.BeneficiaryListListener, AddEditBeneficiaryFragment.OnSaveClickListener {
        void onDeleteConfirmed(int id);
    }

    interface BeneficiaryManagementCallback extends BaseCallback {
        void onGetAllLookups(AllRemittancesLookupsResponseModel response);

        void onGetBeneficiariesListSuccess(GetBeneficiaryResponseModel response);

        void onSaveBeneficiarySuccess(boolean isNew);

        void onDeleteBeneficiarySuccess();
    }

    interface BeneficiaryManagementDataManagerInterface extends DataManagerInterface {
        /**
         * Must be set before any request, because every response handler uses it.
         */
        void setBeneficiaryManagementCallBack(BeneficiaryManagementCallback callBack);

        void getAllLookups();

        void getBeneficiaries();

        /**
         * Adds the beneficiary when the request has no id, else edits it.
         */
        void saveBeneficiary(AddEditRemittanceBeneficiaryRequestModel request);

        void deleteBeneficiary(int id);
    }
}
