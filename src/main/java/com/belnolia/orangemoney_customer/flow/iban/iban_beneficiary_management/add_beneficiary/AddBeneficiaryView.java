/*
 * Builds the add-beneficiary form from the activity_add_beneficiary layout and exposes its six
 * text fields to the presenter as trimmed strings, error setters and a prefill method. Confirm
 * clicks are forwarded to the action listener the presenter registers, and back clicks go to the
 * activity's onBackPressed. The view also keeps the id of a prefilled beneficiary so the presenter
 * can send it with the save request.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary;

import android.view.LayoutInflater;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;

public class AddBeneficiaryView extends BaseView implements AddBeneficiaryContract.AddBeneficiaryViewInterface {

    private AddBeneficiaryContract.AddBeneficiaryActionListener addBeneficiaryActionListener;
    private TextInputLayout tilBeneficiaryNameEnglish, tilIban, tilBeneficiaryNameArabic, tilBankName,tilAddress, tilBranchName;
    private MaterialButton btnConfirm;
    /**
     * Set only by fillData, it stays null for a new beneficiary and is what getID returns.
     */
    private Integer beneficiaryId;

    public AddBeneficiaryView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent, and initViews looks up every field in this rootView, so it must
        // run after this line.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_add_beneficiary, null);
        initViews();
    }

    private void initViews() {
        tilBeneficiaryNameEnglish = rootView.findViewById(R.id.til_beneficiary_name_english);
        tilIban = rootView.findViewById(R.id.til_iban);
        tilBeneficiaryNameArabic = rootView.findViewById(R.id.til_beneficiary_name_arabic);
        tilBankName = rootView.findViewById(R.id.til_bank_name);
        tilAddress = rootView.findViewById(R.id.til_address);
        tilBranchName = rootView.findViewById(R.id.til_branch_name);
        btnConfirm = rootView.findViewById(R.id.btn_submit);
        // The listener is read at click time, so setAddBeneficiaryActionListener must have been
        // called first, which the presenter's constructor does right after creating this view.
        btnConfirm.setOnClickListener(view -> {
            addBeneficiaryActionListener.onConfirmClicked();
        });
        MaterialButton btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });
    }

    /**
     * Each getter trims the field text, so whitespace-only input reads as empty and the presenter
     * reports it as mandatory. The IBAN keeps its inner spaces for the pattern check.
     */
    public String getBeneficiaryNameEnglish() {
        return tilBeneficiaryNameEnglish.getEditText().getText().toString().trim();
    }

    public String getIban() {
        return tilIban.getEditText().getText().toString().trim();
    }

    public String getAddress (){ return tilAddress.getEditText().getText().toString().trim(); }

    public String getBeneficiaryNameArabic() {
        return tilBeneficiaryNameArabic.getEditText().getText().toString().trim();
    }

    public String getBankName() {
        return tilBankName.getEditText().getText().toString().trim();
    }

    public String getBranchName() {
        return tilBranchName.getEditText().getText().toString().trim();
    }

    /**
     * Shared message the presenter shows under any empty mandatory field.
     */
    public String getErrorMessageFieldMandatory() {
        return getContext().getString(R.string.error_message_field_mandatory);
    }

    /**
     * Each show method passes its argument to setError, and passing null clears the message under
     * that field.
     */
    public void showBeneficiaryNameArabic(String error) {
        tilBeneficiaryNameArabic.setError(error);
    }

    public void showBeneficiaryNameEnglishError(String error) {
        tilBeneficiaryNameEnglish.setError(error);
    }

    public void showIbanError(String error) {
        tilIban.setError(error);
    }
    public void showAddressError(String error) {tilAddress.setError(error);}

    public void showBankNameError(String error) {
        tilBankName.setError(error);
    }

    public void showBranchNameError(String error) {
        tilBranchName.setError(error);
    }

    @Override
    public void setAddBeneficiaryActionListener(AddBeneficiaryContract.AddBeneficiaryActionListener addBeneficiaryActionListener) {
        this.addBeneficiaryActionListener = addBeneficiaryActionListener;
    }

    @Override
    public String getIbanValidationError() {
        return getString(R.string.error_invalid_iban);
    }

    @Override
    public void fillData(IbanListItem ibanListItem) {
        // Copies each item field into the matching input, and later edits are read back from the
        // inputs rather than from the item.
        tilBeneficiaryNameEnglish.getEditText().setText(ibanListItem.getBeneficiaryNameEn());
        tilIban.getEditText().setText(ibanListItem.getIbanNumber());
        tilBeneficiaryNameArabic.getEditText().setText(ibanListItem.getBeneficiaryNameAr());
        tilBankName.getEditText().setText(ibanListItem.getBankName());
        tilBranchName.getEditText().setText(ibanListItem.getBranchName());
        tilAddress.getEditText().setText(ibanListItem.getAddress());
        beneficiaryId = ibanListItem.getId();
    }

    @Override
    public Integer getID() {
        return beneficiaryId;
    }

    @Override
    public void finish() {
        getActivity().finish();
    }
}
