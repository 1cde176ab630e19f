package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusResponseModel;

/**
 * MVP contract for receiving a remittance: the user checks a reference number, then receives the
 * remittance into the wallet.
 */
public interface ReceiveRemittanceContract {
    interface ReceiveRemittanceView extends ViewInterface {
        void setActionsListener(ReceiveRemittanceActionsListener actionsListener);

        void showReferenceNumberError();

        void showNotAprovedMessage();

        /**
         * Shows the checked remittance; the receive button only when it can be received.
         */
        void showRemittanceStatus(String referenceNumber, CheckRemittanceStatusResponseModel status);

        /**
         * Tells the user the amount reached the wallet and closes the screen.
         */
        void showReceivedMessage(double amount, String currency);
    }

    interface ReceiveRemittanceActionsListener {
        void onCheckStatusClicked(String referenceNumber);

        void onReceiveClicked();
    }

    interface ReceiveRemittanceCallback extends BaseCallback {
        void onCheckStatusSuccess(CheckRemittanceStatusResponseModel response);

        void onReceiveSuccess();
    }

    interface ReceiveRemittanceDataManagerInterface extends DataManagerInterface {
        /**
         * Must be set before any request, because every response handler uses it.
         */
        void setReceiveRemittanceCallBack(ReceiveRemittanceCallback callBack);

        void checkRemittanceStatus(String referenceNumber);

        void receiveRemittance(String referenceNumber);
    }
}
