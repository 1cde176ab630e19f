/*
 * Checks what NavigationActivity asks on entry and how log out ends the session, against a freshly
 * booted app and backend in each test. Wallet 0790000006 gets the alias authorization prompt:
 * accept stores the authorization and cancel returns to LoginActivity. Wallet 0790000001, with
 * biometrics reported available, gets the fingerprint prompt. The More tab's logout row, confirmed
 * in its dialog, clears the logged-in state.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

/** Alias authorization on first entry, the enable-fingerprint prompt, and log out. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.boot();
    }

    @Test
    public void acceptingTheAliasAuthorizationIsAskedOnce() {
        AppHost.logIn("0790000006", "Pass@6666");
        Activity home = AppHost.launch(NavigationActivity.class);
        AppHost.click(home.findViewById(R.id.btn_accept));
        assertTrue(AppPreferences.isAliasAuthorized(app));
        // A second launch finds no accept button, so the prompt appears only while the
        // authorization is not yet stored.
        assertNull(AppHost.launch(NavigationActivity.class).findViewById(R.id.btn_accept));
    }

    @Test
    public void cancellingTheAliasAuthorizationLogsOut() {
        AppHost.logIn("0790000006", "Pass@6666");
        Activity home = AppHost.launch(NavigationActivity.class);
        AppHost.click(home.findViewById(R.id.btn_cancel));
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
    }

    @Test
    public void theFingerprintPromptEnablesItAndIsNotShownAgain() {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // The shadowed BiometricManager is set on the line above to report that it can
        // authenticate, before the launch; this is the condition under which the test expects the
        // prompt.
        AppHost.logIn("0790000001", "Pass@1234");
        AppHost.launch(NavigationActivity.class);
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.pref_summary_fingerprint)));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppPreferences.getLoginWithBiometrics(app));
        // Accepting turns biometric login on and clears the show flag, which keeps the prompt from
        // returning.
        assertFalse(AppPreferences.getIsShowBioDialog(app));
    }

    @Test
    public void loggingOutClearsTheUserAndReturnsToLogIn() {
        AppHost.logIn("0790000001", "Pass@1234");
        Activity home = AppHost.launch(NavigationActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_more);
        // settle runs the fragment work queued by selecting More, so the logout row exists before
        // it is clicked.
        AppHost.settle();
        AppHost.click(home.findViewById(R.id.ll_logout));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
        assertFalse(AppPreferences.isLoggedIn(app));
    }
}
