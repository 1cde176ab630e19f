/*
 * Declares the three-way contract of the navigation screen. The view shows tabs and dialogs and
 * forwards taps to an actions listener. The presenter, as that listener, turns taps into view
 * changes or data manager requests, and the data manager reports results back through a
 * NavCallback. Both links are set after construction, so neither direction works until
 * setActionsListener and setNavCallback have been called.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface NavigationContract {
    interface NavigationViewInterface extends ViewInterface {

        void setActionsListener(NavigationActionsListener actionsListener);

        void showHome();

        void showMoneyTransfer();

        void showBills();

        void showTransactionHistory();

        void showMore();

        void showEnableBioLoginDialog();

        void showAtmOtpSuccess();

        void showLogoutDialog();

        void showWarningMessage(CloseWalletResponseModel responseModel);

        void showAliasAuthorizationDialog();

        void showIban();

        void showCardTransfer();

        void showOtp();
    }

    interface NavigationActionsListener {

        /* Logout Actions. */
        void logout();

        void onLogoutClicked();

        /* Bio Actions. */
        void onEnableBioClicked();

        void onDisableBioClicked();

        /* Close Wallet Actions */
        void onSubmitCloseWalletOtp(String cardPhoneNumber);

        void onCloseWalletClicked();

        void onResendCloseWalletOtpClicked();

        /* Tabs Actions. */
        void onHomeClicked();

        void onMoneyTransferClicked();

        void onBillsClicked();

        void onTransactionHistoryClicked();

        void onMoreClicked();

        /* Atm Otp Actions. */
        void onAtmOtpClicked();

        void onConfirmClicked();

        void onAuthorizationAcceptClicked();

        void onCancelAuthorizationClicked();
    }

    interface NavDataManagerInterface extends DataManagerInterface {

        void enableBioLogin();

        /**
         * Whether the prompt to enable biometric login should still be offered; the presenter
         * clears it after either answer.
         */
        boolean getIsShowBioDialog();

        void setIsShowBioDialog(boolean value);

        void logout();

        boolean isAliasAuthorized();

        void setAliasAuthorized();

        void authorize();

        /* Atm Otp Data Manager. */
        void requestAtmOtp();

        /* Close Wallet Data Manager*/
        void postCloseWalletRequest(String cardPhoneNumber);

        void postRequestCloseWalletOtp();

        /**
         * Results of the requests above are reported through this callback, so it is set before
         * any of them is made.
         */
        void setNavCallback(NavCallback callback);
    }

    interface NavCallback extends BaseCallback {

        /* Atm Otp */
        void onAtmOtpSuccess();

        /* Logout. */
        void onLogoutSuccess();

        /* Close Wallet CallBacks. */
        void onCloseWalletOtpSentSuccess();

        /**
         * Carries both Arabic and English warning texts; the view picks one by the preferred
         * language.
         */
        void onShowWarningMessage(CloseWalletResponseModel responseModel);

        void onAliasAuthorizationSuccess();
    }

}
