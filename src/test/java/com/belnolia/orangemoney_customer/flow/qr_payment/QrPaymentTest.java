/*
 * Pays a QR code from QrPaymentActivity. MoneyKit boots the backend as one wallet, creates a 7.25
 * payment request from a second wallet, and feeds that code to the screen as a camera scan. The
 * quote dialog lists the amount, fee and total; its positive button pays and closes it, and a
 * toast confirms the payment.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

/** The stand-alone QR payment screen scans with the camera, quotes and pays, and says the payment was made. */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentTest {
    @Test
    public void scansQuotesAndPays() {
        Store store = MoneyKit.bootAsAhmad();
        String code = MoneyKit.saraRequests("7.25", "");
        QrPaymentActivity screen = AppHost.launch(QrPaymentActivity.class);
        AppHost.click(screen.findViewById(R.id.btn_scan));
        MoneyKit.scanWithCamera(screen, code);
        // Total 7.350 = 7.250 amount + 0.100 fee. The payer's 492.650 is that total taken from
        // 500.000, and the payee's balance below is credited the amount only.
        assertEquals("[QR payment, QR payment\nAmount: 7.250 JOD\nFees: 0.100 JOD\nTotal: 7.350 JOD, Cancel, Done]",
                AppHost.dialogTexts().toString());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertNull(AppHost.dialog());
        assertEquals("The payment was made", ShadowToast.getTextOfLatestToast());
        assertEquals("492.650", MoneyKit.balance(store, MoneyKit.AHMAD));
        assertEquals("107.250", MoneyKit.balance(store, MoneyKit.SARA));
    }
}
