/*
 * Drives the navigation screen by registering itself as both the view's actions listener and the
 * data manager's callback. Tab taps map straight to view calls. Each network action shows loading
 * and makes a data manager request, and a later callback dismisses loading and shows the outcome.
 * On start it shows the home tab and offers the biometric prompt only once the alias is
 * authorized. Closing the wallet runs in steps: request a code, show the OTP screen, submit the
 * code, and, when a warning arrives, confirm it to reach the OTP screen again.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class NavigationPresenter extends BasePresenter<NavigationView, NavDataManager>
        implements NavigationContract.NavigationActionsListener, NavigationContract.NavCallback {

    private boolean isEditing = false;

    public NavigationPresenter(NavigationView view, NavDataManager dataManager) {
        super(view, dataManager);
        // Both registrations come before any view call so that taps and callbacks already reach
        // this presenter.
        this.view.setActionsListener(this);
        this.dataManager.setNavCallback(this);

        view.showHome();

        // Authorization wins: if it is missing, the bio prompt waits until
        // onAliasAuthorizationSuccess checks the flag again.
        if(!dataManager.isAliasAuthorized())
            view.showAliasAuthorizationDialog();
        else if(dataManager.getIsShowBioDialog()){
            view.showEnableBioLoginDialog();
        }
    }

    @Override
    public void onHomeClicked() {
        view.showHome();
    }

    @Override
    public void onMoneyTransferClicked() {
        view.showMoneyTransfer();
    }

    @Override
    public void onMoreClicked() {
        view.showMore();
    }

    @Override
    public void onEnableBioClicked() {
        // The flag is cleared on both answers, so the prompt is offered only until the user
        // chooses.
        dataManager.setIsShowBioDialog(false);
        dataManager.enableBioLogin();
    }

    @Override
    public void onDisableBioClicked() {
        dataManager.setIsShowBioDialog(false);
    }

    @Override
    public void onAtmOtpClicked() {
        view.showLoading();
        dataManager.requestAtmOtp();
    }

    @Override
    public void onBillsClicked() {
        view.showBills();
    }

    @Override
    public void onTransactionHistoryClicked() {
        view.showTransactionHistory();
    }

    @Override
    public void onLogoutClicked() {
        view.showLogoutDialog();
    }

    @Override
    public void onSubmitCloseWalletOtp(String cardPhoneNumber) {
        view.showLoading();
        dataManager.postCloseWalletRequest(cardPhoneNumber);
    }


    @Override
    public void onCloseWalletClicked() {
        view.showLoading();
        dataManager.postRequestCloseWalletOtp();
    }

    @Override
    public void onResendCloseWalletOtpClicked() {
        // Resending uses the same request as the first close-wallet step.
        view.showLoading();
        dataManager.postRequestCloseWalletOtp();
    }

    @Override
    public void logout() {
        view.showLoading();
        dataManager.logout();
    }

    @Override
    public void onConfirmClicked() {
        view.showOtp();
    }

    @Override
    public void onAuthorizationAcceptClicked() {
        view.showLoading();
        dataManager.authorize();
    }

    @Override
    public void onCancelAuthorizationClicked() {
        // Declining authorization logs out: loading shows, and onLogoutSuccess later returns to
        // the landing screen.
        logout();
    }

    @Override
    public void onAtmOtpSuccess() {
        view.dismissLoading();
        view.showAtmOtpSuccess();
    }

    @Override
    public void onCloseWalletOtpSentSuccess() {
        view.dismissLoading();
        view.showOtp();
    }

    @Override
    public void onLogoutSuccess() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onShowWarningMessage(CloseWalletResponseModel responseModel) {
        view.dismissLoading();
        view.showWarningMessage(responseModel);
    }

    @Override
    public void onAliasAuthorizationSuccess() {
        view.dismissLoading();
        // Marks the alias authorized, then offers the bio prompt that the constructor held back.
        dataManager.setAliasAuthorized();

        if(dataManager.getIsShowBioDialog())
            view.showEnableBioLoginDialog();

    }

    @Override
    public void onSessionTimeout() {
        // A timed-out session ends the same way as a successful logout.
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }
}
