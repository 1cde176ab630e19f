package com.belnolia.orangemoney_customer.flow.navigation;

import static org.junit.Assert.assertTrue;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J49: the FAQ screen opens, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    @Test
    public void opensAndBackCloses() {
        AppHost.boot();
        try (ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class).setup()) {
            FaqActivity activity = controller.get();
            activity.findViewById(R.id.btn_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
