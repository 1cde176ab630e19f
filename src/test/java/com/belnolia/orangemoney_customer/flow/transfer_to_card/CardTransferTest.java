/*
 * Drives the wallet-to-card transfer screen under Robolectric. Each test boots a backend store,
 * fills the card and amount fields and submits through fill, then checks the dialogs and reads
 * balances back from the store.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;

/** Ahmad sends money from his wallet to a card number. */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest {
    private static final String CARD = "4111111111111111";

    @Test
    public void sendsMoneyToACard() {
        Store store = MoneyKit.bootAsAhmad();
        Activity screen = MoneyKit.homeAction("Card transfer");
        fill(screen, CARD, "25");
        // The quote adds a 0.500 fee to the 25 sent, so 25.000 + 0.500 gives a 25.500 total; it is
        // the second of the dialog's texts.
        assertEquals("Send 25.000 JOD to the card 4111111111111111?\nFees: 0.500 JOD\nTotal: 25.500 JOD",
                AppHost.dialogTexts().get(1));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("The money was sent"));
        // Taking the 25.500 total from the 500.000 that the refusal test shows untouched leaves
        // 474.500.
        assertEquals("474.500", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("175.000", store.section("home").getAsJsonObject("cards").getAsJsonArray(MoneyKit.AHMAD)
                .get(0).getAsJsonObject().get("cardBalance").getAsString());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        // Dismissing the success dialog clears the form; joining both fields gives an empty string
        // only when each is empty.
        assertEquals("", text(screen, R.id.til_card) + text(screen, R.id.text_input_amount));
    }

    /** A card number must have 16 digits and be a valid card number; the amount is mandatory. */
    @Test
    public void refusesABadCardNumber() {
        Store store = MoneyKit.bootAsAhmad();
        TransferToCardActivity screen = AppHost.launch(TransferToCardActivity.class);
        // One submit shows both field errors: 15 digits fail the length check and the empty amount
        // fails the mandatory one.
        fill(screen, "411111111111111", "");
        assertEquals("The card number must be 16 digits", ((TextInputLayout) screen.findViewById(R.id.til_card)).getError());
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getError());
        // Sixteen digits that fail the validity check bring a dialog instead of a field error.
        fill(screen, "4111111111111112", "10");
        assertTrue(AppHost.dialogTexts().contains("The card number is not valid"));
        assertEquals("500.000", MoneyKit.balance(store, MoneyKit.AHMAD));
    }

    private static void fill(Activity screen, String card, String amount) {
        ((TextInputLayout) screen.findViewById(R.id.til_card)).getEditText().setText(card);
        ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getEditText().setText(amount);
        AppHost.click(screen.findViewById(R.id.btn_submit));
    }

    private static String text(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getEditText().getText().toString();
    }
}
