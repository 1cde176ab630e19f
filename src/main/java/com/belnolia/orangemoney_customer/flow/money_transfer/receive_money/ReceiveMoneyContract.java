/*
 * Interfaces that connect the receive-money screen. The view reads the amount and notes and shows
 * the QR code. The listener reports the generate click. The data manager posts the request, and
 * the callback returns the encrypted QR text.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyRequestModel;

public interface ReceiveMoneyContract {
    interface MerchantPaymentViewInterface extends ViewInterface {

        void showAmountForm();

        String getAmount();

        void showAmountError(String errorMessage);

        void removeAmountError();

        String getNotes();

        void setActionsListener(MerchantPaymentActionsListener actionsListener);

        void onFinish();

        void generateQrCode(String encryptedTransaction);

    }

    interface MerchantPaymentActionsListener {
        void onGenerateQrClicked();
    }

    interface MerchantPaymentDataManagerInterface extends DataManagerInterface {

        /**
         * Results arrive only through the callback given to setMerchantPaymentCallback, so that
         * callback must be set before this is called.
         */
        void postMerchantPaymentRequestWithQR(ReceiveMoneyRequestModel model);

        void setMerchantPaymentCallback(MerchantPaymentCallback merchantPaymentCallback);

    }

    interface MerchantPaymentCallback extends BaseCallback {
        /**
         * Receives the encrypted text that the view turns into a QR code.
         */
        void onQrSuccess(String encryptedTransaction);
    }

}
