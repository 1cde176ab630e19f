/*
 * Stores two phone numbers and then opens Contact us from the More tab. It checks that both
 * numbers are shown and that each number row starts a dial intent for its own number. It also
 * checks that the email row starts a chooser around a send intent.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.MoreTab;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact us from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    /** The phones the splash screen stored show and open the dialer; the email row opens a mail chooser. */
    @Test
    public void dialsTheStoredPhonesAndWritesAnEmail() {
        Application app = AppHost.boot();
        // The numbers are stored before the screen is opened, so the screen shows these values.
        AppPreferences.saveOfficePhone(app, "065000001");
        AppPreferences.saveCallCenterPhone(app, "065000002");
        ContactUsActivity contact = (ContactUsActivity) MoreTab.row(R.id.ll_contact_us);
        assertTrue(AppHost.texts(contact).containsAll(java.util.List.of("065000001", "065000002")));

        // Each click is followed by nextStarted, which reads the intent that click started.
        AppHost.click(contact.findViewById(R.id.tv_phone_1));
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:065000001", dial.getDataString());
        AppHost.click(contact.findViewById(R.id.tv_phone_2));
        assertEquals("tel:065000002", AppHost.nextStarted().getDataString());

        AppHost.click(contact.findViewById(R.id.tv_email));
        // The email row starts a chooser; the send intent it offers travels in EXTRA_INTENT, and
        // its single recipient is the title_email string.
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{contact.getString(R.string.title_email)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
