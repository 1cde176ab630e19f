/*
 * Defines the four roles of the IBAN transfer screen and how they talk. The view forwards button
 * taps to the actions listener, the data manager sends requests and answers through the callback,
 * and the presenter sits between them. A transfer takes two steps: a check call whose response
 * feeds a confirmation dialog, then a confirm click.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models.TransferToIbanResponse;

public interface TransferToIbanContract {

    interface TransferToIbanViewInterface extends ViewInterface {
        void setTransferToIbanActionsListener(TransferToIbanActionsListener transferToIbanActionsListener);

        void onTransferSuccess(String transactionReference);

        void finish();

        void setIbanBeneficiaryData(IbanListItem ibanListItem);
        void showConfirmTransferDialog(String ibanNumber, TransferToIbanResponse response);
    }

    interface TransferToIbanActionsListener {
        void onTransferClicked();

        void onConfirmClicked();
    }

    interface TransferToIbanDataManager extends DataManagerInterface{
        void setTransferToIbanCallback(TransferToIbanCallback transferToIbanCallback);

        /**
         * Starts only the check step; its result arrives through onCheckIbanTransferSuccess, not
         * onTransferToIbanSuccses.
         */
        void postCheckTransferIbanCall(String amount,int ibanId, String ibanName);
    }

    interface TransferToIbanCallback extends BaseCallback {
        /**
         * Receives the server's transaction reference once the confirmed transfer succeeds.
         */
        void onTransferToIbanSuccses(String transRef);

        void onCheckIbanTransferSuccess(TransferToIbanResponse body);
    }
}
