/*
 * Checks paying a merchant from the wallet that MoneyKit logs in, either by typing the merchant's
 * number on the form or by a QR code picked as a gallery picture. It also checks the refusals for
 * empty fields and for a number that is not a merchant. Each payment is quoted in a dialog, paid
 * on the positive button, and checked in both wallets' balances in the Store. fill types all three
 * fields and submits in one step.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Store;

/** Ahmad pays a merchant, by the merchant's phone number or by the merchant's QR code. */
@RunWith(RobolectricTestRunner.class)
public class MerchantPaymentTest {
    @Test
    public void paysAMerchantByPhone() {
        Store store = MoneyKit.bootAsAhmad();
        Activity screen = MoneyKit.homeAction("Pay");
        // 12.3 is shown with three decimals and no fees, so the quote totals 12.300.
        fill(screen, MoneyKit.MERCHANT, "12.3", "Coffee");
        assertEquals("[Merchant payment, Pay 12.300 JOD to 0790000010?\nFees: 0.000 JOD\nTotal: 12.300 JOD, Cancel, Done]",
                AppHost.dialogTexts().toString());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("The payment was made"));
        // The payer goes from 500.000 to 487.700, and the merchant goes from 1000.000 to 1012.300.
        assertEquals("487.700", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("1012.300", MoneyKit.balance(store, MoneyKit.MERCHANT));
        JsonArray made = store.wallet(MoneyKit.AHMAD).transactions();
        JsonObject payment = made.get(made.size() - 1).getAsJsonObject();
        // The payer's last transaction holds the payment, with type id 75 and the typed note.
        assertEquals("75 Coffee", payment.get("transactionTypeId") + " " + payment.get("transactionNote").getAsString());
        // The positive button of the success dialog finishes the payment screen.
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paysAMerchantsQrCodeFromAPicture() {
        Store store = MoneyKit.bootAsAhmad();
        MerchantPaymentActivity screen = AppHost.launch(MerchantPaymentActivity.class);
        AppHost.click(screen.findViewById(R.id.iv_qr));
        // Permission is granted first, because the positive button leads to the gallery picker
        // that pickFromGallery then answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        MoneyKit.pickFromGallery(screen, MoneyKit.MERCHANT_QR);
        // Element 1 is the quote's text; the amount comes from the QR code, not from the form.
        assertEquals("Merchant payment\nAmount: 12.500 JOD\nFees: 0.000 JOD\nTotal: 12.500 JOD", AppHost.dialogTexts().get(1));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("The payment was made"));
        assertEquals("487.500", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("1012.500", MoneyKit.balance(store, MoneyKit.MERCHANT));
    }

    /** Empty fields stop at the form; a wallet that is not a merchant gets the server's text. */
    @Test
    public void refusesWhatCannotBePaid() {
        Store store = MoneyKit.bootAsAhmad();
        MerchantPaymentActivity screen = AppHost.launch(MerchantPaymentActivity.class);
        // A phone of a single space counts as empty, just like the empty amount.
        fill(screen, " ", "", "");
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.til_phone)).getError());
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getError());
        // The other wallet is not a merchant: the server's message is shown and its balance stays
        // at 100.000.
        fill(screen, MoneyKit.SARA, "5", "");
        assertTrue(AppHost.dialogTexts().contains("No merchant was found for this number"));
        assertEquals("100.000", MoneyKit.balance(store, MoneyKit.SARA));
    }

    private static void fill(Activity screen, String phone, String amount, String notes) {
        ((TextInputLayout) screen.findViewById(R.id.til_phone)).getEditText().setText(phone);
        ((TextInputLayout) screen.findViewById(R.id.text_input_amount)).getEditText().setText(amount);
        ((TextInputLayout) screen.findViewById(R.id.text_input_notes)).getEditText().setText(notes);
        AppHost.click(screen.findViewById(R.id.btn_submit));
    }
}
