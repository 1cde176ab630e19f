/*
 * Runs the first-time log-in screen through its three stages, phone, PIN and new password, all
 * advanced by the same fab_next button. The terms are marked accepted before the screen launches.
 * field looks up a TextInputLayout by id on the one screen, and fill types into its EditText.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First-time log in: phone, then the PIN, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = AppHost.boot();
        AppPreferences.setHasAcceptedTermsAndConditions(app, true);
        screen = AppHost.launch(FirstLoginActivity.class);
    }

    /**
     * findViewById is generic, so the id must name a TextInputLayout or the assignment throws
     * ClassCastException.
     */
    private TextInputLayout field(int id) {
        return screen.findViewById(id);
    }

    private void fill(int id, String text) {
        AppHost.type(field(id).getEditText(), text);
    }

    @Test
    public void phonePinAndNewPasswordOpenHome() {
        // "0790000003" is the wallet that LoginActivityTest expects to be sent to the first log
        // in, and "1111" is the PIN accepted for it.
        fill(R.id.til_phone_number, "0790000003");
        AppHost.click(screen.findViewById(R.id.fab_next));
        fill(R.id.til_otp, "1111");
        AppHost.click(screen.findViewById(R.id.fab_next));
        // Passwords that differ by one digit are refused on the screen itself: the repeat field
        // gets the mismatch error and no activity is started.
        fill(R.id.til_password, "New@2024");
        fill(R.id.til_re_password, "New@2025");
        AppHost.click(screen.findViewById(R.id.fab_next));
        assertEquals(app.getString(R.string.title_error_passwords_must_match), field(R.id.til_re_password).getError().toString());
        assertNull(AppHost.nextStarted());

        fill(R.id.til_re_password, "New@2024");
        AppHost.click(screen.findViewById(R.id.fab_next));
        // Matching passwords lead to home, and the phone is saved in the preferences.
        assertEquals(NavigationActivity.class, AppHost.follow().getClass());
        assertEquals("0790000003", AppPreferences.getPhoneNumber(app));
    }

    @Test
    public void aWrongPinStaysOnThePinStep() {
        fill(R.id.til_phone_number, "0790000003");
        AppHost.click(screen.findViewById(R.id.fab_next));
        // "9999" is not the accepted "1111", so a dialog reports the wrong PIN and the PIN field
        // stays shown.
        fill(R.id.til_otp, "9999");
        AppHost.click(screen.findViewById(R.id.fab_next));
        assertTrue(AppHost.dialogTexts().contains("The PIN code is wrong"));
        assertTrue(screen.findViewById(R.id.til_otp).isShown());
    }
}
