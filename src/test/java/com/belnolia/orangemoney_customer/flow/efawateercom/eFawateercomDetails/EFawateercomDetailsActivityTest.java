/*
 * Tests bill payment from a service's details screen. A reference is inquired, the dialog shows
 * the due amount and fee, and confirming pays from the logged-in wallet, whose balance is read
 * from the server's store. Every expected balance implies a start of 500.000, less the payment
 * plus its fee. The tests cover part payment of a postpaid bill, a prepaid category, prepaid
 * amounts that must be above zero, and unknown, whole-only and already paid bills.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import static com.belnolia.orangemoney_customer.flow.efawateercom.EFawateercomFragmentTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.flow.efawateercom.EFawateercomFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stub.backend.Store;
import stub.backend.WalletServer;

/** Inquire a bill from the details screen, then pay it from the inquiry dialog. */
@RunWith(RobolectricTestRunner.class)
public class EFawateercomDetailsActivityTest {
    private Store store;

    @Before
    public void setUp() {
        // A user who has answered the fingerprint prompt before: no dialog but the bill's.
        AppPreferences.setIsShowBioDialog(AppHost.boot(), false);
        // The store is read after boot and before login; balance reads this wallet from it after
        // payments.
        store = WalletServer.current().store();
        AppHost.logIn("0790000001", "Pass@1234");
    }

    /**
     * Leaves whatever the inquiry opens, a bill dialog or an error, for the caller to check.
     */
    private static void inquire(Activity details, String reference) {
        AppHost.type(details.findViewById(R.id.et_reference_number), reference);
        AppHost.click(details.findViewById(R.id.btn_inquiry));
    }

    /** Types an amount into the inquiry dialog and confirms; returns the amount field. */
    private static EditText confirm(String amount) {
        // The amount field lives in the dialog shown now; an invalid amount leaves the dialog open
        // with the error on this field, so confirm can be called again.
        EditText field = AppHost.dialog().findViewById(R.id.et_amount);
        AppHost.type(field, amount);
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        return field;
    }

    private BigDecimal balance() {
        return store.wallet("0790000001").balance();
    }

    @Test
    public void paysPartOfAPostpaidBill() {
        Activity details = details("water", "amman", "water bill");
        inquire(details, "100200300");
        assertTrue(AppHost.dialogTexts().contains("Due amount: 42.5 JOD\nFees: 0.5 JOD"));
        // Empty input and a lone dot ask for an amount; 50 is above the 42.5 due, so it is out of
        // range.
        assertEquals(details.getString(R.string.error_enter_amount), confirm("").getError().toString());
        assertEquals(details.getString(R.string.error_enter_amount), confirm(".").getError().toString());
        assertEquals(details.getString(R.string.error_value_must_be_between_min_max), confirm("50").getError().toString());

        // Paying 20 of 42.5 takes 20 plus the 0.5 fee: 500.000 - 20.5 = 479.500, and the next
        // inquiry shows 22.5 still due.
        confirm("20");
        assertTrue(String.join(" ", AppHost.dialogTexts()).matches(".*The bill was paid, transaction \\d+.*"));
        assertEquals(new BigDecimal("479.500"), balance());
        // The negative button closes the result and finishes the details screen, so the second
        // inquiry needs a new one.
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(details.isFinishing());

        inquire(details("water", "amman", "water bill"), "100200300");
        assertTrue(AppHost.dialogTexts().contains("Due amount: 22.5 JOD\nFees: 0.5 JOD"));
    }

    @Test
    public void topsUpAPrepaidCategory() {
        Activity details = details("telecom", "petra", "top-up");
        // A prepaid category hides the amount field; the amount comes from the 10 JOD item, and 10
        // plus the 0.1 fee leaves 489.900.
        assertEquals(View.GONE, details.findViewById(R.id.et_amount).getVisibility());
        EFawateercomFragmentTest.pick(details, R.id.spinner_category, "10 JOD");
        inquire(details, "0791112222");
        assertTrue(AppHost.dialogTexts().contains("Due amount: 10.0 JOD\nFees: 0.1 JOD"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(new BigDecimal("489.900"), balance());
    }

    @Test
    public void prepaidAmountMustBeMoreThanZero() {
        Activity details = details("water", "electricity", "meter");
        EditText amount = details.findViewById(R.id.et_amount);
        // 0 and a lone dot are both refused on the field with no dialog shown; 15 is then accepted
        // and costs 15.25 with its fee, leaving 484.750.
        for (String zero : new String[]{"0", "."}) {
            AppHost.type(amount, zero);
            inquire(details, "MTR-7");
            assertEquals(details.getString(R.string.error_amount_must_be_more_than_zero), amount.getError().toString());
            assertEquals(null, AppHost.dialog());
        }

        AppHost.type(amount, "15");
        inquire(details, "MTR-7");
        assertTrue(AppHost.dialogTexts().contains("Due amount: 15.0 JOD\nFees: 0.25 JOD"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(new BigDecimal("484.750"), balance());
    }

    /** A reference the biller doesn't know, a bill that can't be paid in part, then the same bill once paid. */
    @Test
    public void billRules() {
        Activity details = details("water", "electricity", "electricity bill");
        AppHost.click(details.findViewById(R.id.btn_inquiry));
        assertEquals(details.getString(R.string.error_enter_ref_no),
                ((EditText) details.findViewById(R.id.et_reference_number)).getError().toString());
        inquire(details, "999");
        assertTrue(AppHost.dialogTexts().contains("No bill was found for this reference number"));
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);

        inquire(details, "500600700");
        // This bill hides the amount row, so only the whole amount can be paid; the balance drops
        // by 19.000 in all, due amount and fee together.
        assertEquals(View.GONE, AppHost.dialog().findViewById(R.id.ll_amount).getVisibility());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(new BigDecimal("481.000"), balance());
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);

        // Once paid, the same reference inquired from a fresh details screen reports nothing due.
        inquire(details("water", "electricity", "electricity bill"), "500600700");
        assertTrue(AppHost.dialogTexts().contains("This bill has nothing due"));
    }
}
