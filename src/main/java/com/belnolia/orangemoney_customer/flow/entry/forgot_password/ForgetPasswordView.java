/*
 * Builds the forgot-password layout and swaps two forms into its container: the phone-number form
 * that requests an OTP, then the OTP-and-new-password form. Both fragment instances are created
 * once in the constructor and reused. setActionsListener forwards their submit events to the
 * presenter's listener. The error methods show a dialog whose button leads onward:
 * self-registration, first-time login, or the phone dialer for support.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletActivity;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class ForgetPasswordView extends BaseView implements ForgotPasswordContract.ForgotPasswordViewInterface {

    private ForgotPasswordRequestOtpFragment firstLoginPhoneNumberFragment;
    private ForgotPasswordNewPasswordFragment forgotPasswordNewPasswordFragment;
    private ForgotPasswordContract.ForgotPasswordActionsListener actionsListener;

    /**
     * Tags passed to replace, so the fragment manager can find each form by name.
     */
    public static String REQUEST_CHANGE_PASSWORD_FRAGMENTS_TAG = "request_change_password_fragment";
    public static String REQUEST_NEW_PASSWORD_FRAGMENTS_TAG = "request_new_password_fragment";


    public ForgetPasswordView(ContextInterface context) {
        super(context);
        // Inflated with no parent. The layout must contain R.id.container, which both fragment
        // transactions target.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_forgot_password, null);
        firstLoginPhoneNumberFragment = new ForgotPasswordRequestOtpFragment();
        forgotPasswordNewPasswordFragment = new ForgotPasswordNewPasswordFragment();
    }

    @Override
    public void setActionsListener(ForgotPasswordContract.ForgotPasswordActionsListener actionsListener) {
        this.actionsListener = actionsListener;
        // The method references bind to the listener passed here. This call must therefore come
        // before either form is submitted, because the fragments call their listeners with no null
        // check.
        firstLoginPhoneNumberFragment.setRequestChangePasswordListener(this.actionsListener::onRequestChangePasswordClicked);
        forgotPasswordNewPasswordFragment.setRequestNewPasswordListener(this.actionsListener::onRequestNewPassword);
    }

    @Override
    public void showRequestOtpForm() {
        // replace removes whatever form is in the container, so showing one form hides the other.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,firstLoginPhoneNumberFragment,REQUEST_CHANGE_PASSWORD_FRAGMENTS_TAG)
                .commit();
    }

    @Override
    public void showRequestChangePassword() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,forgotPasswordNewPasswordFragment,REQUEST_NEW_PASSWORD_FRAGMENTS_TAG)
                .commit();
    }

    @Override
    public void showUserNotFoundError() {
        // The dialog button opens self-registration for a phone number that has no user or wallet.
        showErrorMessage(
                (dialog, which) -> {
                    SelfCreateWalletActivity.lunchActivity(getContext());
                },
                getContext().getString(R.string.error_user_not_found),
                contextInterface.getContext().getString(R.string.dialog_button_self_reg));
    }

    @Override
    public void showUserNotVerifiedError() {
        // The button sends the user to first-time login; the presenter shows this for an account
        // that is not active.
        showErrorMessage(
                (dialog, which) -> {
                    FirstLoginActivity.lunchActivity(getContext());
                },
                getContext().getString(R.string.error_must_go_to_first_login),
                contextInterface.getContext().getString(R.string.dialog_button_first_time_login));
    }

    @Override
    public void showAccountLockedError() {
        showErrorMessage(
                (dialog, which) -> {
                    callSupport(dialog, which);
                },
                contextInterface.getContext().getString(R.string.dialog_account_locked_msg),
                contextInterface.getContext().getString(R.string.dialog_button_call_support));
    }


    /**
     * ACTION_DIAL with a tel: URI opens the dialer already filled with the call-centre number
     * stored in AppPreferences; the user still has to place the call.
     */
    private void callSupport(DialogInterface dialog, int which) {
        Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
        getActivity().startActivity(dialIntent);
    }
}
