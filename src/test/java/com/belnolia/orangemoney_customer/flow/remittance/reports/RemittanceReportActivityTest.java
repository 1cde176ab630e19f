/*
 * Exercises the sent-remittances report for wallet 0790000001: reading a row, changing its
 * beneficiary, cancelling, asking for a cancellation and copying a reference. Rows are found by
 * their visible text through RemittanceSteps.row. The h2000dp qualifier gives a tall screen, so
 * the history and beneficiary lists lay out all their rows at once. Results are read back from the
 * row texts, from the Store balance and from the system clipboard.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.Store;

/** The sent remittances, amended, cancelled, with a cancellation asked for, the reference copied. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RemittanceReportActivityTest {
    @Test
    public void amendsCancelsRequestsCancelAndCopies() {
        Store store = RemittanceSteps.boot();
        RemittanceReportActivity history = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_history);
        // RM10503 has already been received; it is used here for its texts and later for the copy.
        assertTrue(texts(remittance(history, "RM10503")).containsAll(List.of("Beneficiary: Mona Hassan", "Status: Received")));

        // Amend opens the beneficiary list inside the report screen, which is why that list is
        // searched from the decor view.
        click(remittance(history, "RM10501").findViewById(R.id.btn_amend));
        // Jose Santos is not offered as a choice here, just as on the send screen.
        assertFalse(texts(history.findViewById(R.id.rv_beneficiaries)).contains("Jose Santos"));
        click(row(history.getWindow().getDecorView(), R.id.rv_beneficiaries, "Anil Nair"));
        // Picking Anil Nair replaces Ravi Kumar on RM10501.
        assertTrue(texts(remittance(history, "RM10501")).contains("Beneficiary: Anil Nair"));

        click(remittance(history, "RM10501").findViewById(R.id.btn_cancel));
        assertTrue(dialogTexts().contains("Are you sure?"));
        // Only the positive answer cancels; the other test presses the negative one.
        press(AlertDialog.BUTTON_POSITIVE);
        // The row is looked up again rather than kept, so the checks read it as the list shows it
        // now.
        View cancelled = remittance(history, "RM10501");
        assertTrue(texts(cancelled).contains("Status: Cancelled"));
        // A cancelled remittance can no longer be amended, so its Amend button is gone.
        assertEquals(View.GONE, cancelled.findViewById(R.id.btn_amend).getVisibility());
        // 552.000 is the seeded 500.000 plus the 52.000 the cancellation gave back to the wallet.
        assertEquals("552.000", RemittanceSteps.balance(store, "0790000001"));

        // RM10502 offers a cancellation request instead of a direct cancel, and the request
        // changes only its status.
        click(remittance(history, "RM10502").findViewById(R.id.btn_request_cancel));
        assertTrue(texts(remittance(history, "RM10502")).contains("Status: Cancellation requested"));

        click(remittance(history, "RM10503").findViewById(R.id.btn_copy));
        // The copy button puts only the reference, without its label, in the first item of the
        // primary clip.
        assertEquals("RM10503", ((ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** No keeps the remittance; a beneficiary of another country is refused with the server's reason. */
    @Test
    public void cancelNoAndAmendToAnotherCountry() {
        RemittanceSteps.boot();
        RemittanceReportActivity history = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_history);
        click(remittance(history, "RM10501").findViewById(R.id.btn_cancel));
        press(AlertDialog.BUTTON_NEGATIVE);
        // No leaves RM10501 waiting, with Ravi Kumar still as its beneficiary.
        assertTrue(texts(remittance(history, "RM10501")).contains("Status: Waiting to be received"));

        click(remittance(history, "RM10501").findViewById(R.id.btn_amend));
        click(row(history.getWindow().getDecorView(), R.id.rv_beneficiaries, "Mona Hassan"));
        // The refusal text comes from the server, and the row keeps its old beneficiary.
        assertTrue(dialogTexts().contains("The beneficiary must be in India"));
        assertTrue(texts(remittance(history, "RM10501")).contains("Beneficiary: Ravi Kumar"));
    }

    /**
     * Rows are matched on the full reference line the report shows, not on the bare reference.
     */
    private static View remittance(RemittanceReportActivity history, String reference) {
        return row(history.getWindow().getDecorView(), R.id.rv_history, "Reference number: " + reference);
    }
}
