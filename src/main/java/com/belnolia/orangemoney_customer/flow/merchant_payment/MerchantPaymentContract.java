/*
 * Declares the four roles of the merchant-payment screen: the view that reads form input and shows
 * dialogs, the listener that receives user actions, the data manager that issues network calls,
 * and the callback that reports their results. The presenter implements both the listener and the
 * callback and registers itself on the view and the data manager. Control therefore runs view →
 * presenter → data manager → presenter → view.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyQRResponse;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;

public interface MerchantPaymentContract {


    interface MoneyTransferViewInterface extends ViewInterface{

        String getPhoneNumberText();

        String getAmountText();

        String getNotesText();

        void showPhoneNumberError(String error);

        void showAmountError(String error);

        /**
         * The three amounts come from the unconfirmed check result. The total is passed on as the
         * server returned it, not computed.
         */
        void showConfirmTransferDialog(double transactionAmount, double transactionFees, double transactionTotalAmount);

        void showOtpError(String error);

        void showOtp();

        void setActionsListener(MoneyTransferActionsListener actionsListener);

        void showTransferMoneySuccessMessage();

        void showPaymentData(double transactionAmount, double transactionFees, double transactionTotalAmount, String partnerName, String reference);

        void showQrReaderActivity();

        void  pickImageFromGallery();

        void showNewOtpRequestSuccessful();

        public void showHome();

        void showQrPurchaseSuccessMessage();
    }

    interface MoneyTransferActionsListener{

        void onSubmitClicked();

        void onQrFilesClicked();

        void onSendOtpClicked(String otp);

        void onQrCameraClicked();

        /**
         * Receives only RESULT_OK results. Request code 2 means an image picked from the gallery;
         * any other code means a camera scan that carries the code in an extra.
         */
        void onQrReaderActivityResult(int requestCode, Intent data);

        void onResendOtpClicked();

        void onQRPositiveButton();

        void onFinishClicked();

        void onConfirmClicked();
    }

    interface MoneyTransferDataManagerInterface extends DataManagerInterface{

        /**
         * Sends the unconfirmed first pass. The confirm calls later resend the same stored request
         * with its flag set.
         */
        void postCheckTransferMoneyTransactionCall(String transferMoneyPhoneNumber, String amount, String notes);

        void postConfirmedTransferMoneyTransactionCall();

        void postConfirmedTransferMoneyTransactionCallWithOtp(String otp);

        void setMoneyTransferCallbacks(MoneyTransferCallback moneyTransferCallback);

        /**
         * The first of two QR steps. It fetches the payment details that are shown before the user
         * confirms.
         */
        void postQrPaymentCall(String value);

        void onQrPaymentCloseWallet();
    }

    interface MoneyTransferCallback extends BaseCallback{

        void onCheckMoneyTransferSuccess(ReceiveMoneyQRResponse response);

        void onPerformMoneyTransferSuccess(ReceiveMoneyQRResponse response);

        /**
         * This overload, with a response, reports the first QR step along with the details to
         * show. The overload without arguments reports the confirmed second step.
         */
        void onQrPaymentSuccess(QrPaymentResponseModel response);

        void onQrPaymentSuccess();

        void onQrPaymentError();
    }
}
