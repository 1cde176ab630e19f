/*
 * Drives the first run from the splash screen to the terms screen and checks both answers to the
 * confirmation dialog that the accept button opens. The @Before method leaves every test with that
 * dialog showing, so each test presses one of its buttons and then reads the acceptance flag saved
 * in AppPreferences.
 */
package com.belnolia.orangemoney_customer.flow.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms on the first run. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {
    private Application app;
    private Activity terms;

    /**
     * Runs before each test on a freshly booted app. Setup fails here unless the splash screen
     * leads to TermsAndConditionsActivity and its accept button asks for confirmation before
     * storing anything.
     */
    @Before
    public void firstRun() {
        app = AppHost.boot();
        AppHost.launch(SplashActivity.class);
        terms = AppHost.follow();
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());
        AppHost.click(terms.findViewById(R.id.btn_accept));
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.confirm_terms_and_conditions)));
    }

    @Test
    public void acceptingLeadsToLogIn() {
        // The positive button both stores the acceptance and starts the log-in screen.
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppPreferences.getHasAcceptedTermsAndConditions(app));
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
    }

    @Test
    public void cancellingLeavesTheTermsUnacceptedAndCloses() {
        // The negative button stores no acceptance and finishes the terms screen.
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(AppPreferences.getHasAcceptedTermsAndConditions(app));
        assertTrue(terms.isFinishing());
    }
}
