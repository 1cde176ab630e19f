/*
 * Walks the send flow that starts at the remittances hub: the terms sheet, a beneficiary, an
 * amount and Get quotes, a supplier picked from the quotes, the fraud warnings sheet, the
 * supplier's dynamic fields and the confirmation dialog. The tests always take these steps in this
 * order. accept clears the two bottom sheets by their fragment tags. Rows of the beneficiary,
 * quote, bank, branch and field lists are found by their text with RemittanceSteps.row, and fields
 * are filled with fill. The h2000dp qualifier keeps all of those rows laid out. The Store returned
 * by boot gives the balance afterwards.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.AppHost.type;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.fill;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps;
import com.belnolia.orangemoney_customer.flow.remittance.RemittancesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.Store;

/** Send a remittance from the hub, through the terms, the quotes, the supplier's fields and the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SendRemittanceActivityTest {
    @Test
    public void sendsToABankAccountFoundByIfsc() {
        Store store = RemittanceSteps.boot();
        SendRemittanceActivity send = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_send_remittance);
        // The terms sheet is accepted first, as in every test here.
        accept(send, "send_remittance_terms");
        View screen = send.getWindow().getDecorView();
        // Jose Santos is not among the beneficiaries offered for this wallet.
        assertFalse(texts(screen).contains("Jose Santos"));

        click(row(screen, R.id.rv_beneficiaries, "Ravi Kumar"));
        type(send.findViewById(R.id.et_amount), "100");
        click(send.findViewById(R.id.btn_get_quotes));
        // Each quote row is a single multi-line text. For 100 JOD, Cash Express charges 2.000, so
        // its total is 100.000 + 2.000 = 102.000 JOD.
        assertTrue(texts(screen).contains("Cash Express\nThe beneficiary receives 11,690.000 INR\nFees: 2.000 JOD\nTotal: 102.000 JOD"));
        click(row(screen, R.id.rv_items, "Indus Bank Transfer"));
        // Choosing Indus Bank Transfer brings up the fraud warnings sheet, and the fields are
        // filled only after it is accepted.
        accept(send, "send_remittance_fraud_warnings");

        fill(screen, "Account number", "123456789012");
        // Find manually shows a bank list and then a branch list in the same rv_items list; the
        // branch that is picked fills the IFSC code.
        click(row(screen, R.id.rv_dynamic_fields, "IFSC code").findViewById(R.id.tv_find_manually));
        click(row(screen, R.id.rv_items, "State Bank of India"));
        click(row(screen, R.id.rv_items, "Kochi Ernakulam"));
        assertEquals("SBIN0001234", ((TextView) row(screen, R.id.rv_dynamic_fields, "IFSC code").findViewById(R.id.et_value)).getText().toString());
        // Next is a row of the dynamic fields list, so its button is found inside that row.
        click(row(screen, R.id.rv_dynamic_fields, "Next").findViewById(R.id.fab_dynamic_button));
        // The confirmation text goes on after its first sentence, hence startsWith; the dialog
        // texts serve as the failure message, so a mismatch shows what was on screen.
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.startsWith("Send 100.000 JOD to Ravi Kumar through Indus Bank Transfer?")));
        press(AlertDialog.BUTTON_POSITIVE);

        // The reference number is created when the remittance is sent, so only its RM prefix and
        // digits are matched.
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.matches("(?s)The remittance was sent\nReference number: RM\\d+")));
        // 396.500 is 500.000 − 103.500: the 100.000 sent plus the 3.500 that Indus Bank Transfer
        // adds, where Cash Express would have added 2.000.
        assertEquals("396.500", RemittanceSteps.balance(store, "0790000001"));
    }

    /** Over a supplier's limit that supplier is left out with a warning; a send over the balance moves nothing. */
    @Test
    public void limitWarningAndBalanceTooLow() {
        Store store = RemittanceSteps.boot();
        SendRemittanceActivity send = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_send_remittance);
        accept(send, "send_remittance_terms");
        View screen = send.getWindow().getDecorView();
        click(row(screen, R.id.rv_beneficiaries, "Ravi Kumar"));
        click(send.findViewById(R.id.btn_get_quotes));
        // Get quotes with no amount is stopped on the field. String.valueOf turns a missing error
        // into "null", so the assertion fails instead of throwing.
        assertEquals("Please enter the amount", String.valueOf(((TextView) send.findViewById(R.id.et_amount)).getError()));
        // 600 is above Cash Express's 300.000 limit and also above the 500.000 balance; the two
        // halves of this test use these limits in turn.
        type(send.findViewById(R.id.et_amount), "600");
        click(send.findViewById(R.id.btn_get_quotes));
        assertTrue(dialogTexts().contains("The amount is above the limit of Cash Express (300.000 JOD)"));
        press(AlertDialog.BUTTON_NEGATIVE);
        // After the warning, the quotes list holds no Cash Express row, while Indus Bank Transfer
        // is still offered.
        assertFalse(texts(screen).stream().anyMatch(t -> t.startsWith("Cash Express")));

        click(row(screen, R.id.rv_items, "Indus Bank Transfer"));
        accept(send, "send_remittance_fraud_warnings");
        fill(screen, "Account number", "123456789012");
        // HDFC0000001 fits the IFSC pattern, so Next goes on to the confirmation.
        fill(screen, "IFSC code", "HDFC0000001");
        click(row(screen, R.id.rv_dynamic_fields, "Next").findViewById(R.id.fab_dynamic_button));
        press(AlertDialog.BUTTON_POSITIVE);
        // 600 plus fees is more than the 500.000 balance; the refusal comes only after confirming,
        // and the balance stays the same.
        assertTrue(dialogTexts().contains("Your balance is not enough"));
        assertEquals("500.000", RemittanceSteps.balance(store, "0790000001"));
    }

    /** The supplier's fields: required, shortest length, pattern with its example; the bank search. */
    @Test
    public void fieldChecksAndBankSearch() {
        RemittanceSteps.boot();
        SendRemittanceActivity send = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_send_remittance);
        accept(send, "send_remittance_terms");
        View screen = send.getWindow().getDecorView();
        click(row(screen, R.id.rv_beneficiaries, "Anil Nair"));
        type(send.findViewById(R.id.et_amount), "10");
        click(send.findViewById(R.id.btn_get_quotes));
        click(row(screen, R.id.rv_items, "Indus Bank Transfer"));
        accept(send, "send_remittance_fraud_warnings");
        // The Next button is looked up once and pressed twice below.
        View next = row(screen, R.id.rv_dynamic_fields, "Next").findViewById(R.id.fab_dynamic_button);

        click(next);
        // An empty required field is reported in a dialog, with its label and message joined
        // without a space.
        assertTrue(dialogTexts().contains("Account numberPlease fill this field"));
        press(AlertDialog.BUTTON_NEGATIVE);
        fill(screen, "Account number", "1234");
        // The length is checked as the field is filled: 4 characters against a shortest length of
        // 9 raise the error without pressing Next.
        assertEquals("At least 9 characters", String.valueOf(((TextView) row(screen, R.id.rv_dynamic_fields, "Account number")
                .findViewById(R.id.et_value)).getError()));
        // 123456789 is exactly 9 characters, the shortest length accepted.
        fill(screen, "Account number", "123456789");
        // SBIN1234567 has 1 where the pattern wants 0 after the four letters, so Next reports the
        // pattern together with its example.
        fill(screen, "IFSC code", "SBIN1234567");
        click(next);
        assertTrue(dialogTexts().contains("IFSC code: 4 letters, 0, 6 letters or digits (SBIN0001234)"));
        press(AlertDialog.BUTTON_NEGATIVE);

        click(row(screen, R.id.rv_dynamic_fields, "IFSC code").findViewById(R.id.tv_find_manually));
        type(send.findViewById(R.id.et_search), "hdfc");
        // The search matches without regard to case: "hdfc" leaves only HDFC Bank.
        assertEquals(List.of("HDFC Bank"), texts(send.findViewById(R.id.rv_items)));
    }

    /** A beneficiary added from the send screen can be chosen at once; a profile waiting for approval gets no quotes. */
    @Test
    public void addsABeneficiaryButMayNotSendBeforeApproval() {
        RemittanceSteps.boot();
        RemittancesActivity hub = RemittanceSteps.hub("0790000005", "Pass@5555");
        // Dismisses the not-approved warning the hub shows for this profile, before the send
        // screen is opened.
        press(AlertDialog.BUTTON_NEGATIVE);
        SendRemittanceActivity send = RemittanceSteps.open(hub, R.id.cv_send_remittance);
        accept(send, "send_remittance_terms");
        // This profile starts with no beneficiaries.
        assertTrue(texts(send).contains("You have no beneficiaries yet"));
        click(send.findViewById(R.id.btn_add_beneficiary));
        type(send.findViewById(R.id.et_first_name), "Maria");
        type(send.findViewById(R.id.et_last_name), "Cruz");
        type(send.findViewById(R.id.et_phone_number), "+639170000002");
        ((Spinner) send.findViewById(R.id.sp_country)).setSelection(3);
        click(send.findViewById(R.id.btn_save));
        assertTrue(dialogTexts().contains("The beneficiary was added"));
        press(AlertDialog.BUTTON_NEGATIVE);

        // Maria Cruz is picked from the same send screen she was saved on, without reopening it.
        click(row(send.getWindow().getDecorView(), R.id.rv_beneficiaries, "Maria Cruz"));
        type(send.findViewById(R.id.et_amount), "20");
        click(send.findViewById(R.id.btn_get_quotes));
        // Even with a beneficiary and an amount, Get quotes stops at the approval warning and
        // shows no quotes.
        assertTrue(dialogTexts().contains("Your remittance data is not approved yet"));
    }

    /** Accepts the terms or warnings sheet shown under tag. */
    static void accept(SendRemittanceActivity send, String tag) {
        // requireView throws if the sheet has no view, and a tag that is not found fails on the
        // null fragment, so the test stops at the sheet that was not shown.
        click(send.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.btn_accept));
    }
}
