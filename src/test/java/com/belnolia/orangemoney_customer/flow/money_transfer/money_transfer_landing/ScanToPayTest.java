/*
 * Checks paying a payment-request QR code from the Money tab. MoneyKit makes the request on the
 * receive screen as the second wallet, and then the first wallet scans it from a gallery picture
 * or with the camera. In the scan chooser the positive button leads to Files and the negative
 * button to Camera. The quote, the balances in the Store and the single use of each code are
 * checked.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Store;

/**
 * Ahmad pays Sara's payment-request QR code from the Money tab, read from a picture or by the camera; the history
 * shows the note of her request.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest {
    @Test
    public void paysAQrCodePickedFromTheGallery() {
        Store store = MoneyKit.bootAsAhmad();
        String code = MoneyKit.saraRequests("15.5", "Lunch");
        NavigationActivity nav = MoneyKit.moneyTab();
        AppHost.click(nav.findViewById(R.id.btn_scan));
        // The positive button picks Files here, and pickFromGallery answers it; the camera test
        // uses the negative button instead.
        assertEquals("[Scan the QR code from, Camera, Files]", AppHost.dialogTexts().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        MoneyKit.pickFromGallery(nav, code);
        // 15.5 plus 0.100 in fees totals 15.600, and nothing is taken before confirming.
        assertEquals("[QR payment, QR payment\nAmount: 15.500 JOD\nFees: 0.100 JOD\nTotal: 15.600 JOD, Cancel, Done]",
                AppHost.dialogTexts().toString());
        assertEquals("500.000", MoneyKit.balance(store, MoneyKit.AHMAD));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("The payment was made"));
        // 500.000 - 15.600 = 484.400 for the payer; the requester gets 115.500, the amount without
        // the fees.
        assertEquals("484.400", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("115.500", MoneyKit.balance(store, MoneyKit.SARA));
        // The history lists the payment with the note of Sara's request.
        AppHost.click(nav.findViewById(R.id.nav_transaction_history));
        assertTrue(AppHost.texts(nav.findViewById(R.id.rv_transactions)).contains("Lunch"));
    }

    /** The camera reader returns the code; a code is paid once, so scanning it again gets the server's refusal. */
    @Test
    public void paysAQrCodeReadByTheCameraOnce() {
        Store store = MoneyKit.bootAsAhmad();
        String code = MoneyKit.saraRequests("20", "");
        NavigationActivity nav = MoneyKit.moneyTab();
        // The same code is scanned twice but confirmed only on the first pass; the second scan
        // gets the server's refusal.
        for (int time = 0; time < 2; time++) {
            AppHost.click(nav.findViewById(R.id.btn_scan));
            AppHost.press(AlertDialog.BUTTON_NEGATIVE);
            MoneyKit.scanWithCamera(nav, code);
            if (time == 0) {
                AppHost.press(AlertDialog.BUTTON_POSITIVE);
            }
        }
        assertTrue(AppHost.dialogTexts().contains("This QR code is not valid or was paid already"));
        // One payment of 20 plus 0.100 in fees: 500.000 - 20.100 = 479.900 for the payer, and
        // 100.000 + 20 = 120.000 for the requester.
        assertEquals("479.900", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("120.000", MoneyKit.balance(store, MoneyKit.SARA));
    }

    @Test
    public void hidesScanWithoutQrPayments() {
        MoneyKit.bootAsAhmad();
        // Logged in as the merchant wallet, the Money tab hides the scan button.
        AppHost.logIn(MoneyKit.MERCHANT, "Pass@1010");
        assertEquals(View.GONE, MoneyKit.moneyTab().findViewById(R.id.btn_scan).getVisibility());
    }
}
