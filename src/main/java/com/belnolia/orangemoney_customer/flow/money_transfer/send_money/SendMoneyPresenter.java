/*
 * Drives the send-money form. It registers itself as both the view's actions listener and the data
 * manager's callback, validates input, and moves the transfer through check, confirmation and an
 * optional OTP. Submit validates the phone and amount fields, stores their text with the notes,
 * and sends an unconfirmed check. A successful check shows a confirmation dialog whose positive
 * button sends the confirmed transfer. The isResendPassword flag lets the same check call serve an
 * OTP resend, and in that case success shows a new-OTP message instead of the dialog.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyResponseModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferActionsListener;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferCallback;

public class SendMoneyPresenter extends BasePresenter<SendMoneyView, SendMoneyDataManager> implements
        MoneyTransferActionsListener, MoneyTransferCallback {

    /**
     * Snapshot of the form at the last valid submit. A resend reuses these values, not the current
     * field text.
     */
    private String phoneNumber;
    private String amount;
    private String notes;
    /**
     * Tells onCheckMoneyTransferSuccess whether the check came from submit or from an OTP resend.
     */
    private boolean isResendPassword = false;

    public SendMoneyPresenter(SendMoneyView view, SendMoneyDataManager dataManager) {
        super(view, dataManager);
        // Both registrations happen here, so the presenter must exist before any tap or response.
        view.setActionsListener(this);
        dataManager.setMoneyTransferCallbacks(this);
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
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onSubmitClicked() {
        if (isFormValid()) {
            // Validation trims the text, but the stored values are not trimmed, so " 079 " is sent
            // with its spaces.
            phoneNumber = view.getPhoneNumberText();
            amount = view.getAmountText();
            notes = view.getNotesText();
            view.showLoading();
            // Cleared so the result of this check opens the confirmation dialog.
            isResendPassword = false;
            postCheckTransferMoneyTransactionCall();
        }
    }

    private void postCheckTransferMoneyTransactionCall() {
        dataManager.postCheckTransferMoneyTransactionCall(phoneNumber, amount, notes);
    }

    @Override
    public void onConfirmClicked() {
        view.showLoading();
        dataManager.postConfirmedTransferMoneyTransactionCall();
    }

    private boolean isFormValid() {
        boolean isFormValid = true;
        // Both fields are checked without an early return, so each field shows or clears its own
        // error; passing null clears it. Text of only spaces, such as "   ", counts as missing.
        if (TextUtils.isEmpty(view.getPhoneNumberText().trim())) {
            isFormValid = false;
            view.showPhoneNumberError(dataManager.getErrorMessageFieldMandatory());
        } else
            view.showPhoneNumberError(null);

        if (TextUtils.isEmpty((view.getAmountText().trim()))) {
            isFormValid = false;
            view.showAmountError(dataManager.getErrorMessageFieldMandatory());
        } else
            view.showAmountError(null);

        return isFormValid;
    }

    @Override
    public void onSendOtpClicked(String otp) {
        if (isOtpValid(otp)) {
            view.showLoading();
            dataManager.postConfirmedTransferMoneyTransactionCallWithOtp(otp);
        }
    }

    @Override
    public void onResendOtpClicked() {
        view.showLoading();
        // Re-sends the check with the stored values. The flag makes its success show the new-OTP
        // message.
        isResendPassword = true;
        postCheckTransferMoneyTransactionCall();
    }

    private boolean isOtpValid(String otp) {
        boolean isValid = true;
        // TextUtils.isEmpty treats only null or "" as empty, and the OTP is not trimmed first.
        if (TextUtils.isEmpty(otp)) {
            isValid = false;
            view.showOtpError(dataManager.getErrorMessageFieldMandatory());
        } else
            view.showOtpError(null);

        return isValid;
    }

    @Override
    public void onFinishClicked() {
        view.showHome();
    }

    @Override
    public void onCheckMoneyTransferSuccess(TransferMoneyResponseModel responseModel) {
        view.dismissLoading();
        if (!isResendPassword)
            view.showConfirmTransferDialog(responseModel);
        else
            view.showNewOtpRequestSuccessful();
    }

    @Override
    public void onPerformMoneyTransferSuccess(TransferMoneyResponseModel responseModel) {
        view.dismissLoading();
        view.showTransferMoneySuccessMessage();
    }

    @Override
    public void onContactIconClicked() {
        view.chooseContact();
    }

    public void onActivityResult(Intent data, ContentResolver reslover) {
        // Reads the first row of the picked phone URI. NUMBER holds the number as stored, which
        // may contain spaces and a country prefix.
        Cursor cursor = reslover.query(data.getData(), null, null, null, null);
        cursor.moveToFirst();
        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.close();
        // Turn the Jordanian international prefix into a local leading zero
        number = number.replaceAll("(^(\\+962|00962))", "0");
        // Runs after the prefix swap, which is anchored at the start. So "+962 79 000 0000"
        // becomes "0 79 000 0000" and then "0790000000".
        number = number.replaceAll("\\s+", "");
        view.setPhoneNumber(number);
    }
}
