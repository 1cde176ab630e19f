/*
 * Drives the card-transfer screen. On submit it checks the form, stores the card number and
 * amount, and asks the data manager for a check. When the check succeeds it shows a dialog with
 * amount, fees and total. On confirm it sends the confirmed transfer with the stored values. The
 * constructor registers itself as the view's action listener and the data manager's callback. Each
 * error callback hides the loading indicator before showing a message or the landing screen.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class CardTransferPresenter
        extends BasePresenter<CardTransferView, CardTransferDataManager>
        implements CardTransferContract.CardTransferActionsListener, CardTransferContract.CardTransferCallback{

    /**
     * The card number is accepted only when its trimmed length is exactly this; the characters
     * themselves are not checked.
     */
    private static final int CARD_NUMBER_DIGITS = 16;

    /**
     * Set only after a valid submit, and reused by onConfirmClicked, so confirm sends exactly what
     * was checked even if the fields changed meanwhile.
     */
    private String cardNumber;
    private String amount;

    public CardTransferPresenter(CardTransferView view, CardTransferDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        dataManager.setCardTransferCallbacks(this);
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
    public void onClearApiErrorMessage(String apiErrorMessage) {
        view.dismissLoading();
        view.showErrorMessage(apiErrorMessage);
    }

    @Override
    public void onSubmitClicked() {
        if (isFormValid()){

            cardNumber = view.getCardNumberText().trim();
            // Stored as typed; validation trims it, but this value is not trimmed.
            amount = view.getAmountText();

            view.showLoading();
            postCheckTransferMoneyTransactionCall();
        }
    }

    private void postCheckTransferMoneyTransactionCall() {
        dataManager.postCheckCardTransferTransactionCall(cardNumber, amount);
    }

    @Override
    public void onConfirmClicked() {

        view.showLoading();
        // Depends on onSubmitClicked having stored cardNumber and amount first.
        dataManager.postConfirmedCardTransferTransactionCall(cardNumber, amount);

    }

    /**
     * Both fields are checked before returning, so both errors appear at once; passing null clears
     * an earlier error. For example, "1234" shows the invalid-card message, and any 16-character
     * trimmed text passes.
     */
    private boolean isFormValid() {

        boolean isValid = true;

        if (TextUtils.isEmpty( view.getCardNumberText().trim())) {
            view.showPhoneNumberError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }else if (view.getCardNumberText().trim().length() == CARD_NUMBER_DIGITS) {
            view.showPhoneNumberError(null);
        }else{
            view.showPhoneNumberError(dataManager.getInValidCardNumberErrorMessage());
            isValid = false;
        }

        if (TextUtils.isEmpty( view.getAmountText().trim())) {
            view.showAmountError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        }else{
            view.showAmountError(null);
        }

        return isValid;
    }

    @Override
    public void onCheckCardTransferSuccess(CardTransferResponse cardTransferResponse) {
        view.dismissLoading();
        // The stored amount text is parsed as a float and widened to double, so "10" shows as
        // 10.0. The Double fee and total are unboxed, so the response must carry both, or a
        // NullPointerException follows.
        view.showConfirmTransferDialog(Float.parseFloat( amount),
                cardTransferResponse.getSharedFees(),
                cardTransferResponse.getTotalAmount());
    }

    @Override
    public void onPerformCardTransferSuccess(CardTransferResponse cardTransferResponse) {
        view.dismissLoading();
        view.showTransferMoneySuccessMessage();
    }
}
