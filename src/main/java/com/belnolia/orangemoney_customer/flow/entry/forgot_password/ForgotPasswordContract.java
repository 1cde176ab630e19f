/*
 * Defines the four roles of the forgot-password flow. ForgetPasswordView implements the view
 * interface, ForgotPasswordDataManager implements the data-manager interface, and
 * ForgetPasswordPresenter implements both the result callbacks and the user-action listener.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;

public interface ForgotPasswordContract {
    interface ForgotPasswordViewInterface {
        void setActionsListener(ForgotPasswordActionsListener actionsListener);
        void showRequestOtpForm();
        void showRequestChangePassword();
        void showUserNotFoundError();
        void showUserNotVerifiedError();
        void showAccountLockedError();
    }

    interface ForgotPasswordDataManagerInterface extends DataManagerInterface {
        void setForgotPasswordCallback(ForgotPasswordCallback forgotPasswordCallback);
        void sendOtpRequest(ForgetPasswordRequestModel forgetPasswordRequestModel);
        void sendNewPasswordRequest(String phoneNumber, String otp, String newPassword);
    }

    /**
     * Adds this flow's outcomes to BaseCallback. The three error methods match the three error
     * codes that the data manager handles itself.
     */
    interface ForgotPasswordCallback extends BaseCallback {
        void onOtpSuccess(ForgetPasswordModel data);
        void onNewPasswordSuccess(BaseApiModel baseApiModel);
        void onUserOrWalletNotFoundError();
        void onUserNotVerifiedError();
        void onAccountLockedError();
    }

    /**
     * Each method has the same signature as one fragment's submit listener, which lets the view
     * pass these methods as method references.
     */
    interface ForgotPasswordActionsListener {
        void onRequestChangePasswordClicked(ForgetPasswordRequestModel forgetPasswordRequestModel);
        void onRequestNewPassword(String otp, String newPassword);
    }

}
