/*
 * Declares the four roles of the money transfer landing screen's MVP wiring. The view shows
 * buttons and dialogs, the actions listener receives user events, the data manager issues network
 * calls, and the callback receives their results. The presenter implements both the actions
 * listener and the callback. User events therefore flow from the view to the presenter to the
 * manager, and results flow back from the manager to the presenter to the view.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;

public interface MoneyTransferLandingContract {

    interface MoneyTransferViewInterface extends ViewInterface {
        void setActionsListener(MoneyTransferActionsListener actionsListener);

        void pickImageFromGallery();

        void showQrReaderActivity();

        void setActivityForResultListener(MoneyTransferLandingView.ActivityForResultListener activityForResultListener);

        void setP2PQRButtonsVisibility(boolean isP2PQREnable);

        void setLandingMoneyTransferClickListener(MoneyTransferLandingView.LandingMoneyTransferClickListener listener);

        /**
         * Takes both an English and an Arabic transaction type name, and the view picks one
         * according to the preferred language.
         */
        void showPaymentData(double amount, double fees, double totalAmount, String englishNature, String arabicNature);

        void showQrPurchaseSuccessMessage();
    }

    interface MoneyTransferActionsListener {
        void onReceiveMoneyClicked();

        void onSendMoneyClicked();

        void onQrFilesClicked();

        void onQrCameraClicked();

        void onQrReaderActivityResult(int requestCode, Intent data);

        void onQRPositiveButton();
    }

    interface MoneyTransferDataManagerInterface extends DataManagerInterface {
        void setMoneyTransferCallbacks(MoneyTransferLandingContract.MoneyTransferCallback callbacks);

        /**
         * Starts the first step of a QR payment, whose successful result arrives through the
         * onQrPaymentSuccess overload that carries a response model.
         */
        void postQrPaymentCall(String qrHashCode);

        void getIsP2PQREnable();

        void onQrPaymentCloseWallet();
    }

    interface MoneyTransferCallback extends BaseCallback {
       void onQrPaymentSuccess(QrPaymentResponseModel qrPaymentResponseModel);

       void onQrPaymentSuccess();

       void onQrPaymentError();

       void onGetIsP2PQREnableSuccess(boolean isP2PQREnable);
    }
}
