/*
 * Resets a password through the forgot-password screen. setUp types the phone and requests the
 * code, then each test sends a code and a new password through reset. The right code leads to the
 * log-in screen, where the new password logs in. A wrong code leaves the old password working,
 * which AppHost.logIn checks.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password with the code the SMS brings; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = AppHost.boot();
        AppPreferences.setHasAcceptedTermsAndConditions(app, true);
        screen = AppHost.launch(ForgetPasswordActivity.class);
        fill(R.id.til_phone_number, "0790000002");
        // The code is requested before each test, so reset only fills the code and the two
        // password fields.
        AppHost.click(screen.findViewById(R.id.btn_request_otp));
    }

    private void fill(int id, String text) {
        AppHost.type(((TextInputLayout) screen.findViewById(id)).getEditText(), text);
    }

    /**
     * The same password goes into both fields, so only the code decides the outcome.
     */
    private void reset(String otp, String password) {
        fill(R.id.til_otp, otp);
        fill(R.id.til_new_password, password);
        fill(R.id.til_confirm_new_password, password);
        AppHost.click(screen.findViewById(R.id.btn_reset_password));
    }

    @Test
    public void theNewPasswordLogsIn() {
        // "234567" is the accepted code, and success opens the log-in screen.
        reset("234567", "Fresh@2026");
        Activity login = AppHost.follow();
        assertEquals(LoginActivity.class, login.getClass());
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_phone)).getEditText(), "0790000002");
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_password)).getEditText(), "Fresh@2026");
        AppHost.click(login.findViewById(R.id.fab_login));
        // The saved phone shows that the log in with the new password succeeded.
        assertEquals("0790000002", AppPreferences.getPhoneNumber(app));
    }

    @Test
    public void aWrongCodeChangesNothing() {
        reset("000000", "Fresh@2026");
        assertTrue(AppHost.dialogTexts().contains("The code is wrong"));
        // After the refused reset, the old password "Pass@5678" is the one passed to
        // AppHost.logIn.
        AppHost.logIn("0790000002", "Pass@5678");
    }
}
