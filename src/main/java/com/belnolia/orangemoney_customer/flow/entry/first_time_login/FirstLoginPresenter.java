/*
 * Runs the three-step first login. It receives user input from the view, asks the data manager for
 * the matching request, and on each response either moves the view to the next screen or shows an
 * error. The constructor registers itself as the view's action listener and as the manager's
 * callback, then shows the phone-number screen. The phone number from step one is kept and reused
 * for steps two and three, so those steps depend on step one having run.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginContract.FirstLoginActionsListeners;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginContract.FirstLoginCallback;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;

public class FirstLoginPresenter extends BasePresenter<FirstLoginView, FirstLoginDataManager> implements
        FirstLoginActionsListeners, FirstLoginCallback {

    /**
     * Set in step one and null before it; steps two and three send whatever it holds.
     */
    private String phoneNumber;

    public FirstLoginPresenter(FirstLoginView view, FirstLoginDataManager dataManager) {
        super(view, dataManager);
        this.view.setViewActions(this);
        this.view.showPhoneNumberField();
        this.dataManager.setFirstLoginCallback(this);
    }

    @Override
    protected void onApiCallCanceled() {
        // A cancelled request sends the user back to the phone-number screen to start over.
        view.showPhoneNumberField();
    }

    @Override
    public void onSendPhoneNumberClicked(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Loading is shown before each request, and every success and error callback in this class
        // dismisses it.
        view.showLoading();
        dataManager.sendFirstStepRequest(phoneNumber);
    }

    @Override
    public void onSendOtpClicked(String otp) {
        view.showLoading();
        dataManager.sendSecondStepRequest(phoneNumber, otp);
    }

    @Override
    public void onSendNewPasswordClicked(String password) {
        view.showLoading();
        dataManager.sendThirdStepRequest(phoneNumber, password);
    }

    @Override
    public void onFirstStepSuccess(LoginResponseModel loginResponseModel) {
        view.dismissLoading();
        view.showOtpField();
    }

    @Override
    public void onSecondStepSuccess(LoginResponseModel loginResponseModel) {
        view.dismissLoading();
        view.showNewPasswordFields();
    }

    @Override
    public void onThirdStepSuccess(LoginResponseModel loginResponseModel) {
        view.dismissLoading();
        // The KYC check comes first: a response flagged both for a KYC update and as a pending
        // wallet opens only the update dialog. The home page opens only when neither flag is set.
        if (loginResponseModel.isRequiredUpdateKYC()) {
            view.showUpdateInfoDialog(loginResponseModel.getWalletId());
        } else if (loginResponseModel.isWalletPending()) {
            view.showWalletIsPendingError(loginResponseModel.getWalletPendingtxt(),
                    loginResponseModel.getWalletPendingtxtAr());
        } else {
            view.showHomePage();
        }
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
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

    public static final int ERROR_CODE_INVALID_PIN = 17;
    public static final int ERROR_CODE_USER_ALREADY_VERIFIED = 16;
    public static final int ERROR_CODE_PIN_EXPIRED = 18;
    public static final int ERROR_CODE_PHONE_NUMBER_NOT_FOUND = 6;

    @Override
    public void onUserOrWalletNotFoundError() {
        view.dismissLoading();
        view.showUserNotFoundError();
    }
    @Override
    public void onAccountLockedError() {
        view.dismissLoading();
        view.showAccountLockedError();
    }

}
