/*
 * Declares the four roles of the send-money flow. The view exposes form text and screens, the
 * actions listener receives user taps, the callback receives server results, and the data manager
 * sends transfer requests. A transfer runs as an unconfirmed check, then a confirmed send with or
 * without an OTP. The callback reports the check as a check success and reports either confirmed
 * send as a perform success.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyResponseModel;

public interface SendMoneyContract {

    interface MoneyTransferViewInterface extends ViewInterface {

        /**
         * Every widget handler in the view calls this listener, so it must be set before the
         * screen takes input.
         */
        void setActionsListener(MoneyTransferActionsListener actionsListener);

        String getPhoneNumberText();

        String getAmountText();

        String getNotesText();

        void setPhoneNumber(String phoneNumber);

        void showPhoneNumberError(String error);

        void showAmountError(String error);

        void showOtpError(String error);

        void showConfirmTransferDialog(TransferMoneyResponseModel model);

        void showOtp();

        void showTransferMoneySuccessMessage();

        void showHome();

        void showNewOtpRequestSuccessful();

        void chooseContact();
    }

    interface MoneyTransferActionsListener {

        void onSubmitClicked();

        void onConfirmClicked();

        /**
         * May receive an empty string; the presenter validates it before sending.
         */
        void onSendOtpClicked(String otp);

        void onFinishClicked();

        void onResendOtpClicked();

        void onContactIconClicked();
    }

    interface MoneyTransferCallback extends BaseCallback {

        void onCheckMoneyTransferSuccess(TransferMoneyResponseModel responseModel);

        void onPerformMoneyTransferSuccess(TransferMoneyResponseModel responseModel);
    }

    interface MoneyTransferDataManagerInterface extends DataManagerInterface{

        void setMoneyTransferCallbacks(MoneyTransferCallback transferCallbacks);

        /**
         * Sends the unconfirmed check; the data manager keeps these three values for the later
         * confirmed calls.
         */
        void postCheckTransferMoneyTransactionCall(String receiverWallet,String amount,String notes);

        void postConfirmedTransferMoneyTransactionCall();

        /**
         * Same as the confirmed call, with the OTP added to the stored request.
         */
        void postConfirmedTransferMoneyTransactionCallWithOtp(String otp);

    }
}
