/*
 * Covers the remittances hub from two entry points. One is a full start from SplashActivity
 * through the app terms, log in and the Remittances action on Home; the other is a direct launch
 * through RemittanceSteps.hub. The hub first shows its own terms, then a dynamic form of profile
 * fields whose submit stores the profile on the backend. RemittanceSteps.row searches only the
 * rows that are laid out, and the h2000dp qualifier gives the screen enough height for every form
 * row to be laid out.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.fill;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.SplashActivity;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Store;

/** The hub makes a new user accept the terms and fill in the remittance profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RemittancesActivityTest {
    /** A new user from the app's start: the app's terms, log in, then Remittances on Home. */
    @Test
    public void acceptsTheTermsThenSavesTheProfile() {
        Store store = RemittanceSteps.boot();
        AppHost.launch(SplashActivity.class);
        Activity start = AppHost.follow();
        // The app's own terms are accepted and confirmed before LoginActivity is reached.
        click(start.findViewById(R.id.btn_accept));
        press(AlertDialog.BUTTON_POSITIVE);
        Activity login = AppHost.follow();
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_phone)).getEditText(), "0790000002");
        AppHost.type(((TextInputLayout) login.findViewById(R.id.til_password)).getEditText(), "Pass@5678");
        click(login.findViewById(R.id.fab_login));
        Activity home = AppHost.follow();
        click(MoneyKit.withText(home.getWindow().getDecorView(), "Remittances"));
        RemittancesActivity hub = (RemittancesActivity) AppHost.follow();
        // Before any form, the hub shows the user's name and the text of the remittance terms.
        assertTrue(texts(hub).contains("Sara Omar"));
        assertTrue(texts(hub).stream().anyMatch(t -> t.startsWith("Remittances are sent through licensed suppliers")));

        click(hub.findViewById(R.id.btn_accept));
        // Accepting removes the terms button and leaves the dynamic form.
        assertNull(hub.findViewById(R.id.btn_accept));
        fill(hub.getWindow().getDecorView(), "Occupation", "Teacher");
        fill(hub.getWindow().getDecorView(), "National ID number", "9907654321");
        // The submit button is itself a row of the dynamic list, found by its text.
        click(row(hub.getWindow().getDecorView(), R.id.rv_dynamic_fields, "Submit").findViewById(R.id.fab_dynamic_button));

        assertTrue(dialogTexts().contains("Your remittance information was updated"));
        assertFalse(hub.isFinishing());
        // After the update the hub stays open and the form is gone.
        assertNull(hub.findViewById(R.id.rv_dynamic_fields));
        // The backend profile of 0790000002 now has status 2.
        assertEquals(2, store.section("remittance").getAsJsonObject("profiles").getAsJsonObject("0790000002").get("status").getAsInt());
    }

    /** Closing the terms leaves the hub; an approved profile marked arabic is sent to the call centre. */
    @Test
    public void closingTheTermsAndTheCallCentre() {
        RemittanceSteps.boot();
        RemittancesActivity hub = RemittanceSteps.hub("0790000002", "Pass@5678");
        // Closing the terms instead of accepting them finishes the hub.
        click(hub.findViewById(R.id.iv_close));
        assertTrue(hub.isFinishing());

        // Wallet 0790000006 gets a call-centre dialog. Its positive button starts a dial intent to
        // R.string.title_phone_two and finishes the hub.
        hub = RemittanceSteps.hub("0790000006", "Pass@6666");
        assertTrue(dialogTexts().contains("Please call the call centre to use this service"));
        press(AlertDialog.BUTTON_POSITIVE);
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + hub.getString(R.string.title_phone_two), dial.getDataString());
        assertTrue(hub.isFinishing());
    }
}
