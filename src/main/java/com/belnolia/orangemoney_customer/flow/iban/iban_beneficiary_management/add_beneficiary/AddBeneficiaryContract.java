/*
 * Declares the interfaces that connect the pieces of the add-beneficiary screen. The view reports
 * confirm clicks to an action listener, and the presenter implements both that listener and the
 * callback. The data manager reports the save result through the callback it is given, so the
 * listener and the callback must both be set before the first click or save call.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;

public interface AddBeneficiaryContract {

    public interface AddBeneficiaryViewInterface extends ViewInterface {
        void setAddBeneficiaryActionListener(AddBeneficiaryActionListener addBeneficiaryActionListener);

        String getIbanValidationError();

        void fillData(IbanListItem ibanListItem);

        /**
         * Id of the beneficiary being edited, or null when the form was not filled from an
         * existing item.
         */
        Integer getID();

        void finish();
    }

    public interface AddBeneficiaryActionListener {
        void onConfirmClicked();
    }

    public interface AddBeneficiaryCallback extends BaseCallback {
        void onAddIBANBeneficiarSuccess();
    }

    public interface AddBeneficiaryDataManager extends DataManagerInterface {
        void setAddBeneficiaryCallback(AddBeneficiaryCallback addBeneficiaryCallback);

        void postSaveIBANBeneficiaryCall(
                String iban,
                String beneficiaryNameArabic,
                String beneficiaryNameEnglish,
                String bankName,
                String branchName,
                Integer id,
                String address);
    }
}
