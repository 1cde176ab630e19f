/*
 * Drives the More tab of the main screen through MoreTab and AppHost. The terms and fees rows each
 * open a WebView screen, and the test checks the URL that screen loaded last. The close-wallet row
 * is followed through its balance warning, its OTP entry and the server's answer. A fresh app and
 * backend are booted before each test. Wallet 0790000001 holds 500.000 JOD and gets the warning
 * dialog; wallet 0790000011 has no money and goes straight to the OTP.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.TermsAndConditionsActivity;
import com.belnolia.orangemoney_customer.flow.entry.fees.FeesActivity;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab's terms, fees and close-wallet rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * The Application returned by AppHost.boot, used for preference checks and getString, so it
     * must be the one booted for the current test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.boot();
    }

    /** The terms open read-only (no accept or reject) on the English terms page. */
    @Test
    public void termsAreReadOnly() {
        TermsAndConditionsActivity terms = (TermsAndConditionsActivity) MoreTab.row(R.id.ll_terms_and_conditions);
        // Both buttons being GONE is what marks the terms as read-only when they are opened from
        // More rather than at first entry.
        assertEquals(View.GONE, terms.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.btn_reject).getVisibility());
        assertEquals("http://terms.example/TermsConditions/Termsenglish.html",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The fees page of the preferred language opens in the WebView. */
    @Test
    public void feesOpenTheFeesPage() {
        FeesActivity fees = (FeesActivity) MoreTab.row(R.id.ll_fees);
        assertEquals("http://fees.example/TermsConditions/englishFees.html",
                shadowOf((WebView) fees.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A wallet with money is warned; an empty OTP is refused; the right one closes it and it can't log in again. */
    @Test
    public void closesTheWalletAfterTheWarningAndOtp() {
        NavigationActivity nav = MoreTab.open("0790000001", "Pass@1234");
        AppHost.click(nav.findViewById(R.id.ll_delete_wallet));
        // The warning quotes the wallet's own balance of 500.000 JOD, and only its positive button
        // continues to the OTP field.
        assertTrue(AppHost.dialogTexts().contains("Your balance of 500.000 JOD will be lost when the wallet is closed"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);

        EditText otp = nav.findViewById(R.id.et_otp);
        // Tapping done with the OTP field empty must set the field error and go no further; the
        // later tap with 123456 is the accepted code.
        AppHost.click(nav.findViewById(R.id.btn_done));
        assertEquals(app.getString(R.string.title_error_fill_the_field), String.valueOf(otp.getError()));
        AppHost.type(otp, "123456");
        AppHost.click(nav.findViewById(R.id.btn_done));

        // After the close the session is cleared and LoginActivity is the next screen started.
        assertFalse(AppPreferences.isLoggedIn(app));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // AppHost.logIn reports a refusal as an AssertionError with "log in refused" in its
        // message. The IllegalStateException is not caught by this catch, so a closed wallet that
        // logs in fails the test.
        try {
            AppHost.logIn("0790000001", "Pass@1234");
            throw new IllegalStateException("the closed wallet logged in");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("log in refused"));
        }
    }

    /** A wallet without money goes straight to the OTP; a wrong OTP is refused and the wallet stays open. */
    @Test
    public void emptyWalletGoesToTheOtpAndAWrongOneIsRefused() {
        NavigationActivity nav = MoreTab.open("0790000011", "Pass@1111");
        AppHost.click(nav.findViewById(R.id.ll_delete_wallet));
        // A null dialog shows that with no balance the warning is skipped and the OTP field is
        // reached directly.
        assertNull(AppHost.dialog());
        AppHost.type(nav.findViewById(R.id.et_otp), "000000");
        AppHost.click(nav.findViewById(R.id.btn_done));
        // 000000 is refused with "The code is wrong". The wallet stays logged in, and the logIn
        // below completing without an AssertionError shows it was not closed.
        assertTrue(AppHost.dialogTexts().contains("The code is wrong"));
        assertTrue(AppPreferences.isLoggedIn(app));
        AppHost.logIn("0790000011", "Pass@1111");
    }
}
