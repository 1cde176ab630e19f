/*
 * Drives a two-step password reset. The view reports user actions through
 * ForgotPasswordActionsListener, the presenter asks the data manager to call the API, and results
 * come back through ForgotPasswordCallback. Step one requests an OTP for a phone number and, on
 * success, swaps in the new-password form. Step two sends the OTP and new password, and success
 * returns to the landing screen. Every result callback dismisses the loading indicator that either
 * request showed.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView
        , ForgotPasswordDataManager> implements ForgotPasswordContract.ForgotPasswordCallback
        , ForgotPasswordContract.ForgotPasswordActionsListener {

    /**
     * Phone number saved in step one, because the step-two form asks only for the OTP and
     * passwords; onRequestNewPassword relies on onRequestChangePasswordClicked having stored it
     * first.
     */
    private String phoneNumber;

    /**
     * The actions listener is attached before the OTP form is shown, so the fragment already has
     * its submit callback when it appears.
     */
    public ForgetPasswordPresenter(ForgetPasswordView view, ForgotPasswordDataManager dataModel) {
        super(view, dataModel);
        view.setActionsListener(this);
        view.showRequestOtpForm();
        dataModel.setForgotPasswordCallback(this);
    }

    private void sendOtpRequest(ForgetPasswordRequestModel forgetPasswordRequestModel) {
        view.showLoading();
        dataManager.sendOtpRequest(forgetPasswordRequestModel);
    }

    private void sendNewPasswordRequest(String otp, String newPassword) {
        dataManager.sendNewPasswordRequest(phoneNumber, otp, newPassword);
    }

    @Override
    public void onOtpSuccess(ForgetPasswordModel data) {
        view.dismissLoading();
        view.showRequestChangePassword();
    }

    @Override
    public void onNewPasswordSuccess(BaseApiModel baseApiModel) {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onUserOrWalletNotFoundError() {
        view.dismissLoading();
        view.showUserNotFoundError();
    }

    @Override
    public void onUserNotVerifiedError() {
        view.dismissLoading();
        view.showUserNotVerifiedError();
    }

    @Override
    public void onRequestChangePasswordClicked(ForgetPasswordRequestModel forgetPasswordRequestModel) {
        this.phoneNumber = forgetPasswordRequestModel.getCustomerPhoneNumber();
        sendOtpRequest(forgetPasswordRequestModel);
    }

    @Override
    public void onRequestNewPassword(String otp, String newPassword) {
        view.showLoading();
        sendNewPasswordRequest(otp, newPassword);
    }

    @Override
    public void onAccountLockedError() {
        view.dismissLoading();
        view.showAccountLockedError();
    }
}
