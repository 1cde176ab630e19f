/*
 * Drives the send-money screen end to end. One test starts from the Money tab, goes through the
 * confirmation dialog to a finished transfer, and checks balances and the saved note in the Store.
 * The other launches the screen directly and checks that blank fields, an unknown number and an
 * amount above the balance are each refused, with no balance change. Both tests use fill to type a
 * phone and amount and submit, and text to read a field back.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;

/** Ahmad sends money with a note to Sara's wallet from the Money tab. */
@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest {
    @Test
    public void sendsMoneyToAnotherWallet() {
        Store store = MoneyKit.bootAsAhmad();
        AppHost.click(MoneyKit.moneyTab().findViewById(R.id.btn_send_money));
        Activity screen = AppHost.follow();
        ((TextInputLayout) screen.findViewById(R.id.text_input_notes)).getEditText().setText("Rent");
        fill(screen, MoneyKit.SARA, "20");
        // The confirmation adds a 0.250 fee to the 20.000 typed, so the total is 20.000 + 0.250 =
        // 20.250. This text is the second entry that dialogTexts returns.
        assertEquals("Send 20.000 JOD to 0790000002 (Sara Omar)?\nFees: 0.250 JOD\nTotal: 20.250 JOD",
                AppHost.dialogTexts().get(1));
        // This is checked before the positive press, so the later 479.750 (500.000 - 20.250)
        // proves that money moves only on confirmation.
        assertEquals("500.000", MoneyKit.balance(store, MoneyKit.AHMAD));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("The money was sent"));
        assertEquals("479.750", MoneyKit.balance(store, MoneyKit.AHMAD));
        // The recipient gets the 20.000 without the fee, ending at 120.000.
        assertEquals("120.000", MoneyKit.balance(store, MoneyKit.SARA));
        JsonArray made = store.wallet(MoneyKit.AHMAD).transactions();
        // The note typed before fill is stored on the sender's newest transaction, the last
        // element of its list.
        assertEquals("Rent", made.get(made.size() - 1).getAsJsonObject().get("transactionNote").getAsString());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        // After the success dialog closes, phone and amount must both be empty. Joining them means
        // a leftover in either field fails the check.
        assertEquals("", text(screen, R.id.til_phone) + text(screen, R.id.text_input_amount));
    }

    /** Empty fields stop at the form; an unknown wallet or too big an amount gets the server's text; nothing moves. */
    @Test
    public void refusesWhatCannotBeSent() {
        Store store = MoneyKit.bootAsAhmad();
        SendMoneyActivity screen = AppHost.launch(SendMoneyActivity.class);
        fill(screen, "", "");
        // Each blank field carries its own error on its TextInputLayout.
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.til_phone)).getError());
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getError());
        fill(screen, "0799999999", "5");
        assertTrue(AppHost.dialogTexts().contains("No wallet was found for this number"));
        fill(screen, MoneyKit.SARA, "500");
        assertTrue(AppHost.dialogTexts().contains("Your balance is not enough"));
        // After both server refusals the sender still has 500.000, so a refused send takes
        // nothing.
        assertEquals("500.000", MoneyKit.balance(store, MoneyKit.AHMAD));
    }

    /**
     * Both values are set before the submit click, so the click reads the phone and amount given
     * here.
     */
    private static void fill(Activity screen, String phone, String amount) {
        ((TextInputLayout) screen.findViewById(R.id.til_phone)).getEditText().setText(phone);
        ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getEditText().setText(amount);
        AppHost.click(screen.findViewById(R.id.btn_submit));
    }

    private static String text(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getEditText().getText().toString();
    }
}
