/*
 * Runs the receive-money flow: it validates the typed amount, fills a request model, asks the data
 * manager for a QR code, and then shows the result or an error. The constructor registers this
 * presenter as both the view's actions listener and the data manager's callback before it shows
 * the amount form. Every later step depends on those two registrations. The three error overrides
 * all dismiss the loading indicator before showing the landing screen or a message.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyRequestModel;

public class ReceiveMoneyPresenter extends BasePresenter<ReceiveMoneyView, ReceiveMoneyDataManager>
        implements ReceiveMoneyContract.MerchantPaymentActionsListener,
        ReceiveMoneyContract.MerchantPaymentCallback {

    private double amount;
    private String notes;
    /**
     * Created once and reused, so each click overwrites the same fields before posting.
     */
    private ReceiveMoneyRequestModel receiveMoneyRequestModel;

    public ReceiveMoneyPresenter(ReceiveMoneyView view, ReceiveMoneyDataManager dataManager) {
        super(view, dataManager);
        dataManager.setMerchantPaymentCallback(this);
        view.setActionsListener(this);
        receiveMoneyRequestModel = new ReceiveMoneyRequestModel();
        view.showAmountForm();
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
    public void onClearApiErrorMessage(String error) {
        view.dismissLoading();
        view.showErrorMessage(error);
    }

    @Override
    public void onGenerateQrClicked() {
        receiveMoneyRequestModel.setTransactionTypeCode(84);
        if (TextUtils.isEmpty(view.getAmount())) {
            view.showAmountError(dataManager.getErrorMessageFieldMandatory());
        } else {
            view.removeAmountError();
            try {
                // Input such as "abc" throws here. The mandatory-field message is shown and
                // nothing is sent.
                amount = Double.valueOf(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError(dataManager.getErrorMessageFieldMandatory());
                return;
            }
            notes = view.getNotes();
            receiveMoneyRequestModel.setOTPRequired(false);
            receiveMoneyRequestModel.setGenerateQR(true);
            receiveMoneyRequestModel.setAmount(amount);
            receiveMoneyRequestModel.setConfirmed(false);
            receiveMoneyRequestModel.setTransactionNote(notes);

            // The loading indicator stays visible until onQrSuccess or one of the error callbacks
            // dismisses it.
            view.showLoading();
            dataManager.postMerchantPaymentRequestWithQR(receiveMoneyRequestModel);
        }
    }

    @Override
    public void onQrSuccess(String encryptedTransaction) {
        view.dismissLoading();
        view.generateQrCode(encryptedTransaction);
    }
}
