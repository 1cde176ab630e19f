/*
 * Drives the add-beneficiary form: it validates the fields read from the view, normalizes the
 * IBAN, asks the data manager to save, then reacts to the result. The constructor registers itself
 * as the data manager's callback and as the view's confirm listener, and it prefills the view when
 * an existing item is given. A confirm click shows loading before the request is sent. Each result
 * callback, success or error, dismisses the loading, and success also closes the screen.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;

import java.util.regex.Pattern;

public class AddBeneficiaryPresenter extends BasePresenter<AddBeneficiaryView, AddBeneficiaryDataManager> implements AddBeneficiaryContract.AddBeneficiaryCallback, AddBeneficiaryContract.AddBeneficiaryActionListener {

    public AddBeneficiaryPresenter(AddBeneficiaryView view, AddBeneficiaryDataManager dataManager, IbanListItem ibanListItem) {
        super(view, dataManager);
        dataManager.setAddBeneficiaryCallback(this);
        view.setAddBeneficiaryActionListener(this);
        if (ibanListItem != null) {
            view.fillData(ibanListItem);
        }
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String s) {
        view.dismissLoading();
        view.showErrorMessage(s);
    }

    @Override
    public void onConfirmClicked() {
        if (isInputValid()) {
            // Validation has already passed, so this only cleans the text. For example, "jo12 abcd
            // 1234 5678 9012 3456 7890 12" becomes "JO12ABCD1234567890123456789012", with every
            // space, hyphen and pipe character removed.
            String iban = getIban().toUpperCase().replaceAll("[ |-]", "");
            view.showLoading();
            dataManager.postSaveIBANBeneficiaryCall(
                    iban,
                    getBeneficiaryNameArabic(),
                    getBeneficiaryNameEnglish(),
                    getBankName(),
                    getBranchName(),
                    getID(),
                    getAddress());
        }
    }

    /**
     * Null unless fillData ran with an existing item, so a fresh form sends a null id.
     */
    private Integer getID() {
        return view.getID();
    }

    /**
     * Checks every field rather than stopping at the first failure, so all errors show at once,
     * and each valid field has its error cleared with null.
     */
    private boolean isInputValid() {
        String iban = getIban();
        // Accepts JO in either case, then two digits, four letters and 22 digits. One optional
        // space, hyphen or pipe is allowed before the letter group and before each digit of the
        // last group, as in "JO12 ABCD 1234 5678 9012 3456 7890 12".
        Pattern pattern = Pattern.compile("^([Jj]{1}[Oo]{1})[0-9]{2}(?:[-| ]?[A-Za-z]{4})(?:[-| ]?[0-9]){22}$");
        // Set only by the IBAN branch, and later checks can only turn it false, so it ends true
        // only when all six fields pass.
        boolean userFlag;
        if (iban.isEmpty()) {
            view.showIbanError(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else if (pattern.matcher(iban).matches()) {
            view.showIbanError(null);
            userFlag = true;
        } else {
            view.showIbanError(view.getIbanValidationError());
            userFlag = false;
        }
        if (getBankName().isEmpty()) {
            view.showBankNameError(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else {
            view.showBankNameError(null);
        }

        if (getBranchName().isEmpty()) {
            view.showBranchNameError(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else {
            view.showBranchNameError(null);
        }

        if (getBeneficiaryNameArabic().isEmpty()) {
            view.showBeneficiaryNameArabic(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else {
            view.showBeneficiaryNameArabic(null);
        }

        if (getBeneficiaryNameEnglish().isEmpty()) {
            view.showBeneficiaryNameEnglishError(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else {
            view.showBeneficiaryNameEnglishError(null);
        }
        if (getAddress().isEmpty()) {
            view.showAddressError(view.getErrorMessageFieldMandatory());
            userFlag = false;
        } else {
            view.showAddressError(null);
        }

        return userFlag;
    }

    private String getAddress() {
        return view.getAddress();
    }

    private String getBeneficiaryNameEnglish() {
        return view.getBeneficiaryNameEnglish();
    }

    private String getBeneficiaryNameArabic() {
        return view.getBeneficiaryNameArabic();
    }

    private String getBranchName() {
        return view.getBranchName();
    }

    private String getBankName() {
        return view.getBankName();
    }

    private String getIban() {
        return view.getIban();
    }

    @Override
    public void onAddIBANBeneficiarSuccess() {
        view.dismissLoading();
        view.finish();
    }
}
