/*
 * Defines the three roles of the QR payment flow. The view reports clicks and scanner results to
 * an actions listener, the data manager sends the server calls, and the data manager reports their
 * outcome through the callback.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface QrPaymentContract {

    interface QrPaymentView extends ViewInterface {

        void setActionsListener(QrPaymentActionsListener qrPaymentPresenter);

        void showPaymentData(double transactionAmount, double totalFees, double totalAmount, String serviceNameEn, String serviceNameAr);

        void showQrToast();

        void showQrReaderActivity();
    }

    interface QrPaymentActionsListener {

        void onScanQrClicked();

        void onQRPositiveButton();

        void onQrReaderActivityResult(int resultCode, Intent data);

    }

    interface QrPaymentDataManagerInterface extends DataManagerInterface {

        void setQrPaymentCallBack(QrPaymentCallback qrPaymentCallback);

        void onQrPaymentCloseWallet();

        /**
         * Makes the first call with the scanned code; on success it returns the response model
         * whose amounts the view shows for confirmation.
         */
        void postQrPaymentCall(String qrCode);

        /**
         * Makes the second call with the same code after the user confirms.
         */
        void postQrPaymentCallStep2(String qrCode);
    }

    interface QrPaymentCallback extends BaseCallback {

        void onQrPaymentSuccess(QrPaymentResponseModel qrPaymentResponseModel);

        void onQrPaymentStep2Success();

        void onQrPaymentError();
    }
}
