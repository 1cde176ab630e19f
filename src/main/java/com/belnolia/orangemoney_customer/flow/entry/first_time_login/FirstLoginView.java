/*
 * Hosts the first-login screens as three fragments swapped in one container, and shows the dialogs
 * and screens that end or redirect the flow. It creates each fragment once. When given the
 * presenter's action listeners, it points each fragment's listener at the matching presenter
 * method, so the fragments never hold the presenter itself. A missing user or a locked account
 * shows a message dialog whose button opens self wallet creation or the phone dialer. After the
 * last step, it opens the home screen, the wallet update screen, or a pending-wallet notice that
 * returns to login.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletActivity;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.UpdateWalletActivity;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginContract.FirstLoginActionsListeners;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class FirstLoginView extends BaseView implements FirstLoginContract.FirstLoginViewInterface {

    private FirstLoginActionsListeners actionsListeners;

    public static final String TAG_FRAGMENT_PHONE_NUMBER = "phone_number_fragment";
    public static final String TAG_FRAGMENT_OTP = "phone_number_fragment";
    public static final String TAG_FRAGMENT_NEW_PASSWORD = "new_password_fragment";
    public static final String DIALOG_TAG_PIN_ERROR = "pin number dialog tag";
    public static final String DIALOG_TAG_USER_EXISTS_ERROR = "user already exists dialog tag";

    /**
     * Created once in the constructor and reused, so returning to a step shows the same fragment
     * instance with its listener still set.
     */
    FirstLoginPhoneNumberFragment firstLoginPhoneNumberFragment;
    FirstLoginOtpVerificationFragment firstLoginOtpVerificationFragment;
    FirstLoginNewPasswordFragment firstLoginNewPasswordFragment;

    public FirstLoginView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_first_login, null);
        firstLoginPhoneNumberFragment = new FirstLoginPhoneNumberFragment();
        firstLoginOtpVerificationFragment = new FirstLoginOtpVerificationFragment();
        firstLoginNewPasswordFragment = new FirstLoginNewPasswordFragment();
    }

    @Override
    public void setViewActions(FirstLoginActionsListeners actionsListeners) {
        this.actionsListeners = actionsListeners;
        // Each method reference is bound to the listener passed in here. Calling this again
        // rewires all three fragments to the new listener.
        firstLoginPhoneNumberFragment.setSendPhoneNumberClickListener(actionsListeners::onSendPhoneNumberClicked);
        firstLoginOtpVerificationFragment.setSendOtpClickListener(this.actionsListeners::onSendOtpClicked);
        firstLoginNewPasswordFragment.setSendNewPasswordClickListener(this.actionsListeners::onSendNewPasswordClicked);
    }

    @Override
    public void showPhoneNumberField() {
        // replace removes whichever step fragment is currently in the container before adding this
        // one, so only one step is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, firstLoginPhoneNumberFragment, TAG_FRAGMENT_PHONE_NUMBER).commit();
    }

    @Override
    public void showOtpField() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, firstLoginOtpVerificationFragment, TAG_FRAGMENT_PHONE_NUMBER).commit();
    }

    @Override
    public void showNewPasswordFields() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, firstLoginNewPasswordFragment, TAG_FRAGMENT_NEW_PASSWORD).commit();
    }

    @Override
    public void showHomePage() {
        NavigationActivity.lunchActivity(getContext());
    }

    @Override
    public void showUserNotFoundError() {
        // The positive button starts self wallet creation, for a user the server could not find.
        showErrorMessage(
                (dialog, which) -> SelfCreateWalletActivity.lunchActivity(getContext()),
                getContext().getString(R.string.error_user_not_found),
                contextInterface.getContext().getString(R.string.dialog_button_self_reg)
        );
    }

    @Override
    public void showAccountLockedError() {
        // The positive button goes to callSupport, which opens the dialer with the call-center
        // number.
        showErrorMessage(
                this::callSupport,
                contextInterface.getContext().getString(R.string.dialog_account_locked_msg),
                contextInterface.getContext().getString(R.string.dialog_button_call_support)
        );
    }

    @Override
    public void showWalletIsPendingError(String pendingTxtEn, String pendingTxtAr) {
        // Shows the Arabic text when Arabic is the preferred language, and the English text
        // otherwise.
        boolean isArabicMode = AppPreferences.isArabicPreferredLanguage(contextInterface.getContext());
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder()
                .setMessage(isArabicMode ? pendingTxtAr : pendingTxtEn)
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialogInterface, i) -> {
                    // OK sends the user to the regular login screen rather than the home page.
                    LoginActivity.lunchActivity(getContext());
                });
        showDialog(dialogBuilder, false, "pending wallet");
    }

    private void callSupport(DialogInterface dialog, int i) {
        // ACTION_DIAL only opens the dialer with the stored call-center number filled in; the user
        // still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
        getActivity().startActivity(intent);
    }

    /**
     * Not part of the view interface. The presenter can call it because its view is typed as
     * FirstLoginView. Continue opens the wallet update screen for the given wallet ID.
     */
    public void showUpdateInfoDialog(int walletId) {
        SimpleMessageAlertDialog.Builder dialogBuilder = new SimpleMessageAlertDialog.Builder()
                .setMessage(getString(R.string.msg_update_info_dialog))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_continue), (dialogInterface, i) -> {
                    showUpdateWalletActivityActivity(walletId);
                });
        showDialog(dialogBuilder, false, "missing info");
    }

    private void showUpdateWalletActivityActivity(int walletId) {
        UpdateWalletActivity.lunchActivity(getContext(), walletId);
    }
}
