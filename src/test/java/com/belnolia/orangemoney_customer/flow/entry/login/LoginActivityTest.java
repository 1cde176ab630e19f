/*
 * Exercises the log-in screen: a password log in, validation of empty fields, the refusal dialog
 * for each kind of wallet, biometric log in and the language switch. Each test gets a freshly
 * booted app with the terms already accepted. logIn takes the screen as an argument, so one screen
 * can receive several attempts in a row.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.forgot_password.ForgetPasswordActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** Log in with phone and password or with a fingerprint, and change the language. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** The log in button's text in Arabic (res/values-ar). */
    private static final String ARABIC_LOG_IN = "تسجيل الدخول";
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.boot();
        AppPreferences.setHasAcceptedTermsAndConditions(app, true);
    }

    private static void logIn(Activity login, String phone, String password) {
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_phone)).getEditText(), phone);
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_password)).getEditText(), password);
        AppHost.click(login.findViewById(R.id.fab_login));
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        logIn(AppHost.launch(LoginActivity.class), "0790000001", "Pass@1234");
        Activity home = AppHost.follow();
        assertEquals(NavigationActivity.class, home.getClass());
        // The balance shows with three decimals and the currency, "500.000 JOD", for this wallet.
        assertEquals("500.000 JOD", ((TextView) home.findViewById(R.id.tv_wallet_balance)).getText().toString());
    }

    @Test
    public void emptyFieldsAreFlaggedBeforeAnyRequest() {
        Activity login = AppHost.launch(LoginActivity.class);
        // With both fields empty each layout gets its own error, and the absence of both a dialog
        // and an activity start shows no request was sent.
        logIn(login, "", "");
        assertEquals(app.getString(R.string.error_field_username_empty),
                ((TextInputLayout) login.findViewById(R.id.til_phone)).getError().toString());
        assertEquals(app.getString(R.string.error_field_password_empty),
                ((TextInputLayout) login.findViewById(R.id.til_password)).getError().toString());
        assertNull(AppHost.dialog());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void refusalsShowTheDialogOfTheirCode() {
        Activity login = AppHost.launch(LoginActivity.class);
        // Four attempts on one screen each get a different dialog: an unknown phone, a wallet that
        // must do the first log in, a locked wallet, and a wrong password.
        logIn(login, "0790000009", "Pass@1234");
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.error_user_not_found)));
        logIn(login, "0790000003", "anything");
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.error_must_go_to_first_login)));
        logIn(login, "0790000004", "Pass@4444");
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.dialog_account_locked_msg)));
        logIn(login, "0790000001", "wrong");
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.error_inconrrect_login_credentials)));
        // Only the wrong-password dialog is answered, and its positive button opens
        // ForgetPasswordActivity.
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ForgetPasswordActivity.class, AppHost.follow().getClass());
    }

    @Test
    public void fingerprintLogsInOnlyAfterAPasswordLogIn() {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // With biometrics available the label and the icon show. Before any password log in,
        // though, the button only shows a dialog saying one is needed first.
        Activity login = AppHost.launch(LoginActivity.class);
        assertTrue(AppHost.texts(login).contains(app.getString(R.string.label_bio_login)));
        assertNotNull(((ImageView) login.findViewById(R.id.fab_bio_login)).getDrawable());
        AppHost.click(login.findViewById(R.id.fab_bio_login));
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.login_first_to_activate_login)));

        // After a password log in, the user data is removed and the biometric flag is set, so the
        // relaunched screen has no typed credentials. A successful prompt must still reach home
        // and save the phone.
        logIn(login, "0790000001", "Pass@1234");
        AppHost.follow();
        AppPreferences.removeUserData(app);
        AppPreferences.setLoginWithBiometrics(app, true);
        login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.fab_bio_login));
        // Robolectric's biometric shadow completes the pending prompt as a success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(NavigationActivity.class, AppHost.follow().getClass());
        assertEquals("0790000001", AppPreferences.getPhoneNumber(app));
    }

    @Test
    public void choosingALanguageRestartsLogInInIt() {
        // FragmentActivity gives access to the support fragment manager, which finds the language
        // dialog by its "LanguageDialog" tag.
        FragmentActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.btn_change_language));
        RecyclerView languages = login.getSupportFragmentManager().findFragmentByTag("LanguageDialog")
                .requireView().findViewById(R.id.recycler_view);
        // Item 0 of the list sets the preferred language to "ar". Choosing it finishes this screen
        // and starts a new log-in screen.
        AppHost.click(languages.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("ar", AppPreferences.getPreferredLanguage(app));
        assertTrue(login.isFinishing());
        Activity restarted = AppHost.follow();
        assertEquals(LoginActivity.class, restarted.getClass());
        // The restarted screen must use the Arabic locale, show the Arabic button text and lay out
        // right to left.
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(ARABIC_LOG_IN, ((TextView) restarted.findViewById(R.id.fab_login)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.getWindow().getDecorView().getLayoutDirection());
    }
}
