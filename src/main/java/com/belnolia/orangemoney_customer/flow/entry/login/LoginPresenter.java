/*
 * Drives the login screen: it registers itself as both the view's action listener and the data
 * manager's callback, then prefills the username from stored preferences. User actions either open
 * other screens through the view or start data manager requests after showing loading. Login
 * results return through the callback methods, each of which dismisses loading and picks the
 * screen or error to show; a language change ends by restarting the activity.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.flow.settings.LanguageItemModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginView, LoginDataManager> implements
        LoginContract.LoginActionsListener,
        LoginContract.LoginCallback {

    public LoginPresenter(LoginView view, LoginDataManager dataManager) {
        super(view, dataManager);
        dataManager.setLoginCallback(this);
        view.setActionsListener(this);
        view.setUsername(AppPreferences.getLoginCridintial(view.getContext()));
    }

    @Override
    public void onLoginClicked(String username, String password) {
        // Validation runs first, so empty fields show their errors without loading being shown or
        // a request sent.
        if (isLoginFormValid()) {
            view.showLoading();
            view.removeUsernameError();
            view.removePasswordError();
            // The passed arguments are replaced by fresh reads from the view, so the values sent
            // are what the fields hold now.
            username = view.getUsername();
            password = view.getPassword();
            this.dataManager.postLogin(username, password);
        }
    }

    @Override
    public void onFirstTimeLoginClicked() {
        view.showFirstTimeLogin();
    }

    @Override
    public void onForgetPasswordClicked() {
        view.showForgotPassword();
    }

    @Override
    public void onHelpClicked() {
        view.showHelpDialog();
    }

    @Override
    public void onLanguageChanged(String language) {
        dataManager.changeLanguage(language);
    }

    @Override
    public void onSelfRegistrationClicked() {
        view.showSelfRegistration();
    }

    @Override
    public void onCallSupportClicked() {
        view.callSupport();
    }

    @Override
    public void onBioAuthSuccess() {
        // Called after the biometric prompt succeeds; loading shown here is dismissed by whichever
        // callback the biometric login request reaches.
        view.showLoading();
        dataManager.postBioLogin();
    }

    @Override
    public void onBioLoginCLicked() {
        // Two checks in order: with no stored hashed code the user is told to log in first; with
        // one but biometrics disabled, the disabled message is shown; the prompt appears only when
        // both pass.
        if(dataManager.isBioLoginAvilable()) {
            if(dataManager.isBioLoginEnabled())
                view.showBioPrompt();
            else view.showErrorMessage(view.getString(R.string.bio_login_disabled));
        }
        else view.showErrorMessage(view.getString(R.string.login_first_to_activate_login));
    }

    private boolean isLoginFormValid() {
        // Both fields are always checked, so an empty username and an empty password report two
        // errors at once.
        boolean isValid = true;

        if (TextUtils.isEmpty(view.getUsername())) {
            isValid = false;
            view.showUsernameEmptyError();
        }

        if (TextUtils.isEmpty(view.getPassword())) {
            isValid = false;
            view.showPasswordEmptyError();
        }

        return isValid;
    }

    @Override
    public void onSuccess(LoginResponseModel model) {
        view.dismissLoading();

        // Priority order: a required KYC update beats a pending wallet, which beats going home; a
        // response with both flags set shows only the update dialog.
        if (model.isRequiredUpdateKYC())
            view.showUpdateInfoDialog(model.getWalletId());
        else if(model.isWalletPending()){
            view.showWalletIsPendingError(model.getWalletPendingtxt(), model.getWalletPendingtxtAr() );
        }else view.showHomePage();
    }

    @Override
    public void onIncorrectCredentialsError() {
        view.dismissLoading();
        view.showIncorrectCredentialsError();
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
    public void onWalletAndAgentNotMatchError() {
        view.dismissLoading();
        view.showWalletAndAgentNotMatchError();
    }

    @Override
    public void onAccountLockedError() {
        view.dismissLoading();
        view.showAccountLockedError();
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

    @Override
    public void onGetLanguagesList(ArrayList<LanguageItemModel> list) { view.showLanguageDialog(list);
    }

    @Override
    public void onLanguageClicked() {
        dataManager.getLanguagesList();
    }

    @Override
    public void onChangeLanguageSuccess(String language) {
        // Restarting recreates the screen under the locale just applied.
        view.restartActivity();
    }
}
