package com.belnolia.orangemoney_customer.flow.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.MoreTab;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

/** Settings from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The language sheet lists the languages; picking the one in use closes it and changes nothing,
     * picking Arabic stores it and restarts Settings.
     */
    @Test
    public void changingTheLanguageRestartsSettings() {
        Application app = AppHost.boot();
        SettingsActivity settings = (SettingsActivity) MoreTab.row(R.id.ll_settings);
        AppHost.click(settings.findViewById(R.id.tvLanguage));
        RecyclerView list = AppHost.dialog().findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        AppHost.click(list.getChildAt(1));
        assertNull(AppHost.dialog());
        assertNull(AppHost.nextStarted());

        AppHost.click(settings.findViewById(R.id.tvLanguage));
        list = AppHost.dialog().findViewById(R.id.recycler_view);
        View arabic = list.getChildAt(0);
        assertEquals(app.getString(R.string.arabic), ((TextView) arabic.findViewById(R.id.tvLanguage)).getText().toString());
        AppHost.click(arabic);
        assertEquals("ar", AppPreferences.getPreferredLanguage(app));
        assertEquals(SettingsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** With a fingerprint sensor, the switch turns fingerprint log in on and "clear" drops it. */
    @Test
    public void biometricSwitchAndClearChangeTheSettings() {
        Application app = AppHost.boot();
        sensor(app, true);
        SettingsActivity settings = (SettingsActivity) MoreTab.row(R.id.ll_settings);
        settings.findViewById(R.id.sUseBio).performClick(); // a switch toggles itself; no click listener
        AppHost.settle();
        assertTrue(AppPreferences.getLoginWithBiometrics(app));
        assertEquals(app.getString(R.string.bio_enabled), ShadowToast.getTextOfLatestToast());
        AppHost.click(settings.findViewById(R.id.tvClearBiometric));
        assertFalse(AppPreferences.getLoginWithBiometrics(app));
        assertEquals(app.getString(R.string.bio_cleared_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Without a sensor, both controls are disabled. */
    @Test
    public void noSensorDisablesTheBiometricControls() {
        Application app = AppHost.boot();
        sensor(app, false);
        SettingsActivity settings = (SettingsActivity) MoreTab.row(R.id.ll_settings);
        assertFalse(settings.findViewById(R.id.sUseBio).isEnabled());
        assertFalse(settings.findViewById(R.id.tvClearBiometric).isEnabled());
    }

    /** Whether the device has a fingerprint sensor (Robolectric's biometric manager has one unless told). */
    private static void sensor(Application app, boolean present) {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(present);
    }
}
