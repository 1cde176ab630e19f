/*
 * Declares the contracts that join the login screen's layers: the view exposes form fields and
 * screens, the actions listener receives user events from the view, the data manager runs requests
 * and language changes, and the callback carries their results back. The presenter implements both
 * the actions listener and the callback, so a tap flows from view to listener to data manager, and
 * the result returns through the callback to the view.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.flow.settings.LanguageItemModel;

import java.util.ArrayList;

public interface LoginContract {

    interface LoginViewInterface extends ViewInterface {
        void setUsername(String phoneNumber);

        String getUsername();

        String getPassword();

        void showLanguageDialog(ArrayList<LanguageItemModel> languageList);

        void callSupport();

        void showUsernameEmptyError();

        void removeUsernameError();

        void showPasswordEmptyError();

        void removePasswordError();

        void showIncorrectCredentialsError();

        void showUpdateInfoDialog(int walletId);

        void showUserNotFoundError();

        void showUserNotVerifiedError();

        void showWalletAndAgentNotMatchError();

        void showAccountLockedError();

        void showFirstTimeLogin();

        void showSelfRegistration();

        void showForgotPassword();

        void showHomePage();

        void setActionsListener(LoginActionsListener listener);

        void showHelpDialog();

        void showBioPrompt();

        void showWalletIsPendingError(String message, String messageAr);
    }

    interface LoginActionsListener {
        void onFirstTimeLoginClicked();

        void onSelfRegistrationClicked();

        /**
         * Implementations may ignore these arguments; the presenter re-reads both fields from the
         * view.
         */
        void onLoginClicked(String username, String password);

        void onForgetPasswordClicked();

        void onHelpClicked();

        void onLanguageChanged(String language);

        void onCallSupportClicked();

        void onBioAuthSuccess();

        void onBioLoginCLicked();

        void onLanguageClicked();
    }

    /**
     * Receives the results of data manager calls; the named error methods are chosen by server
     * error code, and onChangeLanguageSuccess fires only when the language really changes.
     */
    interface LoginCallback extends BaseCallback {
        void onSuccess(LoginResponseModel model);

        void onIncorrectCredentialsError();

        void onUserOrWalletNotFoundError();

        void onUserNotVerifiedError();

        void onWalletAndAgentNotMatchError();

        void onAccountLockedError();

        void onChangeLanguageSuccess(String language);

        void onGetLanguagesList(ArrayList<LanguageItemModel> list);
    }

    interface LoginDataManagerInterface extends DataManagerInterface {

        void postLogin(String username, String password);

        void setLoginCallback(LoginContract.LoginCallback loginCallback);

        void changeLanguage(String language);

        void getLanguagesList();

        /**
         * True when a hashed code is stored, which the biometric login request sends in place of a
         * username and password.
         */
        boolean isBioLoginAvilable();

        void postBioLogin();

        /**
         * Separate from availability: reflects the user's stored biometric login setting.
         */
        boolean isBioLoginEnabled();
    }
}
