/*
 * Drives the QR payment flow. A scan click opens the scanner, the scanned code goes to the first
 * server call, and the returned amounts appear in a confirmation dialog. Confirming sends the
 * second call. The constructor registers the presenter as both the view's listener and the data
 * manager's callback, so both links exist before any click or response arrives.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class QrPaymentPresenter extends BasePresenter<QrPaymentView, QrPaymentDataManager>
        implements QrPaymentContract.QrPaymentActionsListener, QrPaymentContract.QrPaymentCallback {

    /**
     * Set by the scanner result and reused by the confirm button, so the second call carries the
     * code from the most recent scan.
     */
    private String qrCode;

    public QrPaymentPresenter(QrPaymentView view, QrPaymentDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        dataManager.setQrPaymentCallBack(this);
    }

    @Override
    public void onScanQrClicked() {
        view.showQrReaderActivity();
    }

    @Override
    public void onQRPositiveButton() {
        dataManager.postQrPaymentCallStep2(qrCode);
    }

    @Override
    public void onQrReaderActivityResult(int resultCode, Intent data) {
        Bundle extras;
        // A cancelled scan or a result without extras does nothing, so no loading indicator is
        // left showing.
        if (resultCode == Activity.RESULT_OK) {
            extras = data.getExtras();
            if (extras != null) {
                qrCode = extras.getString("QrHashCode");
                view.showLoading();
                dataManager.postQrPaymentCall(qrCode);
            }
        }
    }

    @Override
    public void onQrPaymentSuccess(QrPaymentResponseModel qrPaymentResponseModel) {
        view.dismissLoading();
        view.showPaymentData(qrPaymentResponseModel.getTransactionAmount(),
                qrPaymentResponseModel.getTotalFeesAmount(),
                qrPaymentResponseModel.getTotalTransactionAmount(),
                qrPaymentResponseModel.getTransactionTypeName(),
                qrPaymentResponseModel.getTransactionTypeName());
    }

    @Override
    public void onQrPaymentStep2Success() {
        view.showQrToast();
    }

    @Override
    public void onQrPaymentError() {
        view.dismissLoading();
    }

    @Override
    public void onSessionTimeout() {
        // Sends the user to the landing screen after an expired session.
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.showErrorMessage(message);
    }
}
