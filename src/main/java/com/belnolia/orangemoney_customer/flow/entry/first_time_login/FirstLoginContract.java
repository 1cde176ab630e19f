/*
 * Defines the four roles of the first-login flow. The presenter drives the view, the view reports
 * user input through the action listeners, the presenter asks the manager for requests, and the
 * manager answers through the callback. The steps run in order: phone number, then one-time code,
 * then new password. The second and third requests also carry the phone number entered in the
 * first step.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;

public interface FirstLoginContract {

    interface FirstLoginViewInterface extends ViewInterface {

        void setViewActions(FirstLoginActionsListeners actionsListeners);

        void showPhoneNumberField();

        void showOtpField();

        void showNewPasswordFields();

        void showHomePage();

        void showUserNotFoundError();

        void showAccountLockedError();

        /**
         * Takes both the English and the Arabic text, so the view can choose which one to show
         * from the language setting.
         */
        void showWalletIsPendingError(String pendingTxtEn, String pendingTxtAr);

    }

    interface FirstLoginActionsListeners {

        void onSendPhoneNumberClicked(String phoneNumber);

        void onSendOtpClicked(String otp);

        void onSendNewPasswordClicked(String password);
    }

    interface FirstLoginManagerInterface extends DataManagerInterface {

        void setFirstLoginCallback(FirstLoginCallback firstLoginCallback);

        void sendFirstStepRequest(String phoneNumber);

        void sendSecondStepRequest(String phoneNumber, String otp);

        void sendThirdStepRequest(String phoneNumber, String password);
    }

    /**
     * Adds step successes and two specific server errors on top of BaseCallback. Generic errors
     * arrive through the inherited methods, which the presenter also implements.
     */
    interface FirstLoginCallback extends BaseCallback {

        void onFirstStepSuccess(LoginResponseModel loginResponseModel);

        void onSecondStepSuccess(LoginResponseModel loginResponseModel);

        void onThirdStepSuccess(LoginResponseModel loginResponseModel);

        void onUserOrWalletNotFoundError();

        void onAccountLockedError();
    }

}
