package com.belnolia.orangemoney_customer.flow.about_us;

import static org.junit.Assert.assertTrue;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.MoreTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    /** The screen shows the app's versionName (the manifest's 1.0.0). */
    @Test
    public void showsTheVersionName() {
        AppHost.boot();
        assertTrue(AppHost.texts(MoreTab.row(R.id.ll_about_us)).contains("1.0.0"));
    }
}
