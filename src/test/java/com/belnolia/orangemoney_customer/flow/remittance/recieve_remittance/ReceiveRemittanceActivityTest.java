/*
 * Drives the receive screen end to end under Robolectric. Each test boots the stub backend with
 * RemittanceSteps.boot, logs in through the remittances hub and opens this screen from its
 * received-remittance card. Every lookup goes through the check helper, which types a reference
 * and presses Check, so all cases take the same path. Outcomes are read from the screen's visible
 * texts, from the texts of the dialog on top, and from the wallet balance in the Store that boot
 * returned.
 */
package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.RemittancesActivity;
import com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;

/** Receive a remittance by its reference number; the amount reaches the wallet. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveRemittanceActivityTest {
    @Test
    public void receivesIntoTheWallet() {
        Store store = RemittanceSteps.boot();
        // hub logs in with this phone number and password; open takes the hub and the card's id
        // and hands back the receive screen.
        ReceiveRemittanceActivity receive = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_received_remittance);
        check(receive, "IN20001");
        // IN20001 is waiting to be received by this wallet, so the details block shows its sender,
        // amount and status.
        assertTrue(texts(receive).containsAll(java.util.List.of("Sender: Khalid Mansour", "Amount: 150.000 JOD", "Status: Waiting to be received")));

        click(receive.findViewById(R.id.btn_receive));
        assertTrue(dialogTexts().contains("150.000 JOD was added to your wallet"));
        // 650.000 is the 500.000 the seeded wallet holds plus the 150.000 just received; balance
        // reads the Store, not the screen.
        assertEquals("650.000", RemittanceSteps.balance(store, "0790000001"));
        // Dismissing the success dialog with its negative button also closes the receive screen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(receive.isFinishing());
    }

    /** A second check that fails leaves the first, checked remittance the one the Receive button takes. */
    @Test
    public void receivesTheCheckedRemittanceAfterAFailedCheck() {
        Store store = RemittanceSteps.boot();
        ReceiveRemittanceActivity receive = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_received_remittance);
        check(receive, "IN20001");
        // This lookup fails after IN20001 was already shown, and the rest of the test checks that
        // the failure did not drop the remittance held for Receive.
        check(receive, "IN99999");
        assertTrue(dialogTexts().contains("There is no remittance with this reference number"));
        press(AlertDialog.BUTTON_NEGATIVE);
        // Receive still credits IN20001, the same 150.000 as in the first test.
        click(receive.findViewById(R.id.btn_receive));
        assertTrue(dialogTexts().contains("150.000 JOD was added to your wallet"));
        assertEquals("650.000", RemittanceSteps.balance(store, "0790000001"));
    }

    /** What the screen says for a missing, a received, an unknown and another wallet's reference. */
    @Test
    public void checksTheReference() {
        RemittanceSteps.boot();
        ReceiveRemittanceActivity receive = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_received_remittance);
        // An empty reference is stopped on the field itself with an error, before any dialog
        // appears.
        check(receive, "");
        assertEquals("Please enter the reference number", ((EditText) receive.findViewById(R.id.et_reference_number)).getError().toString());

        // IN20002 has already been received, so its status is shown but the Receive button is
        // hidden.
        check(receive, "IN20002");
        assertTrue(texts(receive).contains("Status: Received"));
        assertEquals(View.GONE, receive.findViewById(R.id.btn_receive).getVisibility());

        // IN20003 belongs to another wallet, yet it gets the same message as a reference that does
        // not exist, so the screen does not tell the two apart.
        for (String unknown : new String[]{"IN99999", "IN20003"}) {
            check(receive, unknown);
            assertTrue(dialogTexts().contains("There is no remittance with this reference number"));
            press(AlertDialog.BUTTON_NEGATIVE);
        }
    }

    /** A profile that is not approved yet may not receive: the app says so without asking the server. */
    @Test
    public void notApprovedProfileMayNotReceive() {
        RemittanceSteps.boot();
        // 0790000005 is a profile whose remittance data is not approved; the hub warns about this
        // as soon as it opens.
        RemittancesActivity hub = RemittanceSteps.hub("0790000005", "Pass@5555");
        assertTrue(dialogTexts().contains("Your remittance data is not approved yet"));
        press(AlertDialog.BUTTON_NEGATIVE);
        ReceiveRemittanceActivity receive = RemittanceSteps.open(hub, R.id.cv_received_remittance);
        check(receive, "IN20001");
        // Check repeats the same warning, and the details block stays hidden.
        assertTrue(dialogTexts().contains("Your remittance data is not approved yet"));
        assertEquals(View.GONE, receive.findViewById(R.id.ll_remittance_details).getVisibility());
    }

    /**
     * The reference is typed before Check is clicked, so the field holds it when Check reads it;
     * an empty string takes the same path.
     */
    private static void check(ReceiveRemittanceActivity receive, String reference) {
        type(receive.findViewById(R.id.et_reference_number), reference);
        click(receive.findViewById(R.id.btn_check));
    }
}
