/*
 * Declares the four roles of the card-transfer screen: actions the view reports to the presenter,
 * results the data manager reports back, operations the view must offer, and calls the data
 * manager must offer. The flow runs as submit, then a check request, then a confirm dialog showing
 * amount, fees and total, then confirm, then the confirmed request, then a success message.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface CardTransferContract {

    /**
     * Implemented by the presenter and registered on the view, which calls these when the user
     * taps submit or confirm in the dialog.
     */
    interface CardTransferActionsListener {
        void onSubmitClicked();
        void onConfirmClicked();
    }

    /**
     * Extends BaseCallback, so the error callbacks implemented by the presenter come from there;
     * these two report the success of each step.
     */
    interface CardTransferCallback extends BaseCallback{
        void onCheckCardTransferSuccess(CardTransferResponse cardTransferResponse);

        void onPerformCardTransferSuccess(CardTransferResponse cardTransferResponse);
    }

    interface MoneyTransferViewInterface extends ViewInterface {
        void setActionsListener(CardTransferActionsListener actionListener);

        String getCardNumberText();

        void setPhoneNumber(String phoneNumber);

        void showPhoneNumberError(String message);

        String getAmountText();

        void showAmountError(String message);

        /**
         * amount is what the user typed; the fees and total come from the check response.
         */
        void showConfirmTransferDialog(double amount, double sharedFees, double totalAmount);

        void showTransferMoneySuccessMessage();
    }

    interface MoneyTransferDataManagerInterface extends DataManagerInterface{

        void setCardTransferCallbacks(CardTransferCallback callback);

        /**
         * Both requests take the same card number and amount; the check must succeed before the
         * confirmed one is sent.
         */
        void postCheckCardTransferTransactionCall(String cardNumber, String amount);

        void postConfirmedCardTransferTransactionCall(String cardNumber, String amount);

        String getInValidCardNumberErrorMessage();

    }


}
