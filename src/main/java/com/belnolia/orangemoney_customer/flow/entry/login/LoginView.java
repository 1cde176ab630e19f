/*
 * Builds the login screen from activity_login and acts as the passive view of an MVP pair: clicks
 * are read and forwarded to a LoginContract.LoginActionsListener, and the listener calls back into
 * the show*, error and field methods to update inputs, open dialogs or launch other activities.
 * setActionsListener must run before the user can interact, because the click handlers and dialog
 * callbacks call the listener directly. Biometric login runs from the listener to showBioPrompt,
 * through the prompt on the background executor, and back to onBioAuthSuccess on the UI thread.
 * Most error dialogs pair a failure with a button that opens the screen that can resolve it.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletActivity;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.UpdateWalletActivity;
import com.belnolia.orangemoney_customer.flow.entry.first_time_login.FirstLoginActivity;
import com.belnolia.orangemoney_customer.flow.entry.forgot_password.ForgetPasswordActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.flow.settings.LanguageDialogFragment;
import com.belnolia.orangemoney_customer.flow.settings.LanguageItemModel;
import com.belnolia.orangemoney_customer.flow.update_missing_info.MissingInfoActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.HardwareUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoginView extends BaseView implements LoginContract.LoginViewInterface {

    /**
     * Bound to til_phone; read by the login click and getUsername, written by setUsername, and
     * carries the empty-username error.
     */
    private TextInputLayout tilUsername;
    /**
     * Bound to til_password; read by the login click and getPassword, and carries the
     * empty-password error.
     */
    private TextInputLayout tilPassword;
    private MaterialButton fabLogin;
    /**
     * Shown only when HardwareUtils reports a fingerprint sensor, and hidden together with
     * tvBioLoginTitle otherwise.
     */
    private ImageView fabBioLogin;
    private TextView tvBioLoginTitle;
    private MaterialButton btnFirstTimeLogin;
    private MaterialButton btnChangeLanguage;
    private MaterialButton btnSelfRegistration;
    private TextView btnForgotPassword;


    /**
     * Presenter side of the contract, set through setActionsListener; it must be non-null before
     * any click or dialog callback fires, since none of them check it.
     */
    private LoginContract.LoginActionsListener actionsListener;
    /**
     * Biometric callbacks run one at a time on a background thread, not on the UI thread. The
     * thread ends when no callback is waiting.
     */
    private Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    /**
     * Fragment tag under which showHelpDialog adds the help dialog to the support fragment
     * manager.
     */
    private static final String TAG_HELP_DIALOG="tag.help_dialog";


    public LoginView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent, so nothing is attached here; findViews and initActions both
        // need rootView to be set first.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_login, null);
        findViews();
        // Runs after findViews because it attaches listeners to the views that findViews looks up.
        initActions();
    }


    private void findViews() {

        tilUsername = rootView.findViewById(R.id.til_phone);
        tilPassword = rootView.findViewById(R.id.til_password);
        fabLogin = rootView.findViewById(R.id.fab_login);
        btnFirstTimeLogin = rootView.findViewById(R.id.btn_first_time_login);
        btnChangeLanguage = rootView.findViewById(R.id.btn_change_language);
        btnSelfRegistration = rootView.findViewById(R.id.btn_self_registration);
        fabBioLogin = rootView.findViewById(R.id.fab_bio_login);
        tvBioLoginTitle = rootView.findViewById(R.id.tv_bio_login_title);
        btnForgotPassword = rootView.findViewById(R.id.btn_forgot_password);


        // underline forgot password
        SpannableString content = new SpannableString(btnForgotPassword.getText().toString());
        // The span covers the whole text, from 0 to its length, and the styled copy replaces the
        // plain text through setText.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        btnForgotPassword.setText(content);

        // Biometric controls follow hardware support: without a fingerprint sensor both the button
        // and its title are set to GONE, so they take no layout space.
        if (!HardwareUtils.isFingerPrintSensorAvailable(getContext())) {
            fabBioLogin.setVisibility(View.GONE);
            tvBioLoginTitle.setVisibility(View.GONE);
        } else {
            fabBioLogin.setVisibility(View.VISIBLE);
            tvBioLoginTitle.setVisibility(View.VISIBLE);
        }

    }

    private void initActions() {

        btnChangeLanguage.setOnClickListener(v -> actionsListener.onLanguageClicked());
        fabLogin.setOnClickListener((v) -> {
            // Both values are trimmed before they reach the listener, so " abc " arrives as "abc";
            // the password loses its outer spaces in the same way.
            String username = tilUsername.getEditText().getText().toString().trim();
            String password = tilPassword.getEditText().getText().toString().trim();

            actionsListener.onLoginClicked(username, password);
        });

        fabBioLogin.setOnClickListener((v) -> {
            // The view only reports the tap; showing the prompt is left to the listener, which
            // calls showBioPrompt.
            actionsListener.onBioLoginCLicked();
        });

        btnFirstTimeLogin.setOnClickListener(v -> actionsListener.onFirstTimeLoginClicked());
        btnSelfRegistration.setOnClickListener(v -> actionsListener.onSelfRegistrationClicked());
        btnForgotPassword.setOnClickListener(v -> actionsListener.onForgetPasswordClicked());

    }

    @Override
    public void setActionsListener(LoginContract.LoginActionsListener listener) {
        this.actionsListener = listener;
    }

    @Override
    public void showHomePage() {
        NavigationActivity.lunchActivity(getContext());
    }

    @Override
    public String getUsername() {
        // Returns the same trimmed text that the login click sends, so the presenter gets a
        // matching value either way.
        return tilUsername.getEditText().getText().toString().trim();
    }

    @Override
    public void showBioPrompt() {

        // A new prompt is built on each call and uses the shared single-thread executor, so its
        // callbacks never run on the UI thread.
        BiometricPrompt biometricPrompt = new BiometricPrompt(getActivity(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Errors, including a tap on the negative button, only reach the super
                // implementation; nothing is forwarded to the listener.
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // This callback runs on the executor thread, so the listener call is posted back
                // to the UI thread before it can touch views or start activities.
                getActivity().runOnUiThread(() -> actionsListener.onBioAuthSuccess());
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that is not recognized leaves the prompt open for another try;
                // nothing is reported to the listener.
                super.onAuthenticationFailed();
            }
        });

        // The builder requires negative button text when device credentials are not allowed, so
        // build() would throw without the cancel label.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_authentication))
                .setSubtitle(getString(R.string.auth_is_required))
                .setDescription(getString(R.string.auth_desc))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();

        biometricPrompt.authenticate(promptInfo);

    }

    @Override
    public void showLanguageDialog(ArrayList<LanguageItemModel> languages) {
        LanguageDialogFragment languageDialogFragment = LanguageDialogFragment.newInstance(languages);
        // This view only forwards the chosen language to onLanguageChanged and changes nothing
        // itself.
        languageDialogFragment.setLanguageListListener(language -> {
            actionsListener.onLanguageChanged(language);
        });
        languageDialogFragment.show(getSupportFragmentManager(), "LanguageDialog");
    }

    @Override
    public void showUpdateInfoDialog(int walletId) {
        // The single continue button opens UpdateWalletActivity for walletId; for example,
        // walletId 42 starts the update flow for wallet 42.
        SimpleMessageAlertDialog.Builder updateInfoDialog = new SimpleMessageAlertDialog.Builder()
                .setMessage(getString(R.string.msg_update_info_dialog))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_continue), (dialog, which) -> {
                    showUpdateWalletActivityActivity(walletId);
                });
        showDialog(updateInfoDialog, false, "missing info");
    }

    @Override
    public void showWalletIsPendingError( String pendingMessage,String pendingMessageAr) {

        SimpleMessageAlertDialog.Builder pendingWalletDialog = new SimpleMessageAlertDialog.
                Builder()
                .setMessage(AppPreferences.isArabicPreferredLanguage(contextInterface.getContext()) ? pendingMessageAr : pendingMessage)
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {
                    dialog.dismiss();
                });

        showDialog(pendingWalletDialog, false, "pending wallet");
    }

    private void showUpdateWalletActivityActivity(int walletId) {
        UpdateWalletActivity.lunchActivity(getContext(), walletId);
    }

    public void showMissingInfoActivity() {
        MissingInfoActivity.lunchActivity(getContext());
    }

    @Override
    public void showUsernameEmptyError() {
        tilUsername.setError(getContext().getString(R.string.error_field_username_empty));
    }

    @Override
    public void removeUsernameError() {
        tilUsername.setError(null);
    }

    @Override
    public String getPassword() {
        return tilPassword.getEditText().getText().toString().trim();
    }

    @Override
    public void showPasswordEmptyError() {
        tilPassword.setError(getContext().getString(R.string.error_field_password_empty));
    }

    @Override
    public void removePasswordError() {
        tilPassword.setError(null);
    }


    @Override
    public void showIncorrectCredentialsError() {
        // Incorrect credentials get a button that opens the forgot-password screen.
        showErrorMessage((dialog, which) -> ForgetPasswordActivity.lunchActivity(getContext()), getContext().getString(R.string.error_inconrrect_login_credentials), contextInterface.getContext().getString(R.string.dialog_button_forgot_password));
    }

    @Override
    public void showUserNotFoundError() {
        // An unknown user is offered self registration through SelfCreateWalletActivity.
        showErrorMessage((dialog, which) -> SelfCreateWalletActivity.lunchActivity(getContext()), getContext().getString(R.string.error_user_not_found), contextInterface.getContext().getString(R.string.dialog_button_self_reg));
    }

    @Override
    public void showUserNotVerifiedError() {
        // An unverified user is sent to FirstLoginActivity.
        showErrorMessage((dialog, which) -> FirstLoginActivity.lunchActivity(getContext()), getContext().getString(R.string.error_must_go_to_first_login), contextInterface.getContext().getString(R.string.dialog_button_first_time_login));
    }

    @Override
    public void showAccountLockedError() {
        // A locked account gets a button that opens the dialer with the support number.
        showErrorMessage((dialog, which) -> callSupport(dialog, which), contextInterface.getContext().getString(R.string.dialog_account_locked_msg), contextInterface.getContext().getString(R.string.dialog_button_call_support));
    }

    /**
     * This overload matches a dialog click listener's signature; it ignores dialog and which and
     * does the same as callSupport().
     */
    private void callSupport(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills the number into the dialer and places no call; the number is read
        // from AppPreferences at click time.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
        getActivity().startActivity(callIntent);
    }

    @Override
    public void showWalletAndAgentNotMatchError() {
        // This error offers no action button, only the message.
        showErrorMessage(getContext().getString(R.string.error_wrong_agent_app));
    }

    @Override
    public void showFirstTimeLogin() {
        FirstLoginActivity.lunchActivity(getContext());
    }

    @Override
    public void showForgotPassword() {
        ForgetPasswordActivity.lunchActivity(getContext());
    }

    @Override
    public void showSelfRegistration() {
        SelfCreateWalletActivity.lunchActivity(getContext());
    }

    @Override
    public void callSupport() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getCallCenterPhone(getContext())));
        getActivity().startActivity(callIntent);
    }


    @Override
    public void setUsername(String username) {
        // requireNonNull makes a TextInputLayout without an EditText fail here with a
        // NullPointerException.
        Objects.requireNonNull(tilUsername.getEditText()).setText(username);
    }

    @Override
    public void showHelpDialog() {
        HelpDialog helpDialog=new HelpDialog();
        // Both help choices go to the same listener methods that the screen's own buttons use, so
        // the presenter handles them the same way.
        helpDialog.setHelpListener(new HelpDialog.HelpListener() {
            @Override
            public void onForgotPasswordClicked() {
                actionsListener.onForgetPasswordClicked();
            }

            @Override
            public void onCallUsClicked() {
                actionsListener.onCallSupportClicked();
            }
        });
        helpDialog.show(getSupportFragmentManager(),TAG_HELP_DIALOG);
    }

    public void restartActivity() {
        // Starts a fresh LoginActivity and finishes the current one, so the whole screen is
        // rebuilt with a new view and listener.
        Intent restartIntent=new Intent(getContext(),LoginActivity.class);
        getContext().startActivity(restartIntent);
        getActivity().finish();
    }
}
