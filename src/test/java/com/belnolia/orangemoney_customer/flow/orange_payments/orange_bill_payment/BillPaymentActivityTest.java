/*
 * Drives BillPaymentActivity against the backend Store, whose wallet balances are read directly to
 * see what a payment moved. setUp boots, logs in 0790000001 with 500.000 JOD and launches the
 * screen. inquire picks a bill type, settles, types the number and taps next. The tests cover a
 * partial payment, whose note is then found in the transaction history, a payment the server
 * refuses for a short balance, and the form and lookup errors.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.Store;
import stub.backend.WalletServer;

/** Pay an Orange bill, in part, from BillPaymentActivity; the history shows its note. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentActivityTest {
    /**
     * Backend state of the current WalletServer, taken after boot so that it is the store this
     * test's app talks to.
     */
    private Store store;
    private AppCompatActivity screen;

    @Before
    public void setUp() {
        AppHost.boot();
        store = WalletServer.current().store();
        AppHost.logIn("0790000001", "Pass@1234");
        screen = AppHost.launch(BillPaymentActivity.class);
    }

    private void inquire(int billType, String phone) {
        ((Spinner) screen.findViewById(R.id.sp_bill_type)).setSelection(billType);
        // settle lets the spinner's selection handling run before the number is typed and next is
        // tapped.
        AppHost.settle();
        AppHost.type(screen.findViewById(R.id.et_phone_number), phone);
        AppHost.click(screen.findViewById(R.id.btn_next));
    }

    @Test
    public void paysPartOfABill() {
        // The bill type spinner has three entries. As the tests show, index 1 has a bill for
        // 0771234567 and index 2 has none.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.sp_bill_type)).getCount());
        inquire(1, "0771234567");
        // The quote gives a due amount of 30.0 and a fee of 0.2; only 12 of the due amount is then
        // paid.
        assertTrue(AppHost.dialogTexts().contains("Due amount: 30.0 JOD\nFees: 0.2 JOD"));
        AppHost.type(AppHost.dialog().findViewById(R.id.et_amount), "12");
        AppHost.type(((TextInputLayout) AppHost.dialog().findViewById(R.id.til_notes)).getEditText(), "March bill");
        AppHost.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(List.of("Your request was completed", "OK"), AppHost.texts(screen.findViewById(R.id.container)));
        // 487.800 = 500.000 − 12 paid − 0.2 fee, so the full fee is charged on a partial payment
        // too.
        assertEquals(new BigDecimal("487.800"), store.wallet("0790000001").balance());
        AppHost.click(screen.findViewById(R.id.btn_ok));
        assertTrue(screen.isFinishing());

        // The history lists the payment with its note.
        NavigationActivity nav = AppHost.launch(NavigationActivity.class);
        AppHost.click(nav.findViewById(R.id.nav_transaction_history));
        assertTrue(AppHost.texts(nav.findViewById(R.id.rv_transactions)).contains("March bill"));
    }

    /** A payment the server refuses (the balance is short) ends on the failure screen; nothing moves. */
    @Test
    public void refusedPaymentShowsTheFailureScreen() {
        // Logging in 0790000007 replaces the session opened in setUp, so the screen is launched
        // again for that wallet.
        AppHost.logIn("0790000007", "Pass@7777");
        screen = AppHost.launch(BillPaymentActivity.class);
        inquire(1, "0771234567");
        AppHost.type(AppHost.dialog().findViewById(R.id.et_amount), "12");
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Your request was not completed", "Submit"), AppHost.texts(screen.findViewById(R.id.container)));
        // The balance stays at 10.000: 12 plus the fee is more than the wallet holds, and nothing
        // is debited.
        assertEquals(new BigDecimal("10.000"), store.wallet("0790000007").balance());
        AppHost.click(screen.findViewById(R.id.btn_submit));
        assertTrue(screen.isFinishing());
    }

    /** The form's checks, then a number that has no bill of that type. */
    @Test
    public void formAndServerErrors() {
        // Tapping next with no number and no bill type flags both the phone field and the
        // bill-type error at once.
        AppHost.click(screen.findViewById(R.id.btn_next));
        assertEquals(screen.getString(R.string.error_message_field_mandatory),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.til_phone_number)).getError()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error_bill_types).getVisibility());

        inquire(2, "0771234567");
        assertTrue(AppHost.dialogTexts().contains("No bill was found for this number"));
        // The failed lookup leaves the balance at 500.000.
        assertEquals(new BigDecimal("500.000"), store.wallet("0790000001").balance());
    }
}
