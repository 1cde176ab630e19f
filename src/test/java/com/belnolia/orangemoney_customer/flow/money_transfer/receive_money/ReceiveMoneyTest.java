/*
 * Checks the receive screen, where a wallet asks for an amount and gets a QR code. The Store's
 * money section keeps each code with its receiver and amount, the shown code can be saved with a
 * toast, and an empty amount or a lone decimal point shows no code.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.MoneyKit;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

/**
 * Sara asks for money; the screen shows a QR code that the server keeps with her wallet and the amount, and
 * saves it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyTest {
    @Test
    public void showsTheQrCodeOfTheRequest() {
        Store store = MoneyKit.bootAsAhmad();
        String code = MoneyKit.saraRequests("15.5", "");
        // The decoded text is the key of the kept entry; 15.5 is kept as 15.500, and asking moves
        // no money, so the balance stays at 100.000.
        JsonObject kept = store.section("money").getAsJsonObject("qrCodes").getAsJsonObject(code);
        assertEquals(MoneyKit.SARA, kept.get("receiver").getAsString());
        assertEquals("15.500", kept.get("amount").getAsString());
        assertEquals("100.000", MoneyKit.balance(store, MoneyKit.SARA));
    }

    /** The QR code shown is saved to the device's pictures. */
    @Test
    public void savesTheQrCodeToTheGallery() {
        MoneyKit.bootAsAhmad();
        // Runs as the wallet that bootAsAhmad logged in, since saraRequests is not used here.
        ReceiveMoneyActivity screen = AppHost.launch(ReceiveMoneyActivity.class);
        AppHost.type(screen.findViewById(R.id.et_amount), "15.5");
        AppHost.click(screen.findViewById(R.id.btn_use_qr));
        // Saving needs a code on screen, so the QR button is pressed before the save text.
        AppHost.click(screen.findViewById(R.id.tv_save));
        assertEquals("Image saved to the gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAmountIsMandatory() {
        MoneyKit.bootAsAhmad();
        ReceiveMoneyActivity screen = AppHost.launch(ReceiveMoneyActivity.class);
        AppHost.click(screen.findViewById(R.id.btn_use_qr));
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.til_amount)).getError().toString());
        // No QR view exists until a valid amount is given.
        assertNull(screen.findViewById(R.id.iv_qr_code));

        // A lone decimal point is no amount either
        AppHost.type(screen.findViewById(R.id.et_amount), ".");
        AppHost.click(screen.findViewById(R.id.btn_use_qr));
        assertEquals("This field is mandatory", ((TextInputLayout) screen.findViewById(R.id.til_amount)).getError().toString());
        assertNull(screen.findViewById(R.id.iv_qr_code));
    }
}
