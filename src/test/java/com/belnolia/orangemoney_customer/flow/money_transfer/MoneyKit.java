package com.belnolia.orangemoney_customer.flow.money_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.ReceiveMoneyActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrReaderActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stub.backend.Store;
import stub.backend.WalletServer;

/** What the money tests share: the backend's state, the wallets, and the user's side of QR codes (gallery, camera). */
public final class MoneyKit {
    public static final String AHMAD = "0790000001";
    public static final String SARA = "0790000002";
    public static final String MERCHANT = "0790000010";
    /** A merchant's QR code of the money section's seed: 12.500 JOD to the merchant, as a merchant payment. */
    public static final String MERCHANT_QR = "QRMERCHANT0790000010ORDER1";

    private MoneyKit() {
    }

    /** A fresh app and backend with Ahmad logged in; returns the backend's state. */
    public static Store bootAsAhmad() {
        AppHost.boot();
        Store store = WalletServer.current().store();
        AppHost.logIn(AHMAD, "Pass@1234");
        return store;
    }

    public static String balance(Store store, String phone) {
        return store.wallet(phone).balance().toPlainString();
    }

    /**
     * Sara asks for money, with a note, on the receive screen and returns the text of the QR code it shows; Ahmad
     * logs in again.
     */
    public static String saraRequests(String amount, String note) {
        AppHost.logIn(SARA, "Pass@5678");
        ReceiveMoneyActivity screen = AppHost.launch(ReceiveMoneyActivity.class);
        AppHost.type(screen.findViewById(R.id.et_amount), amount);
        AppHost.type(screen.findViewById(R.id.et_note), note);
        AppHost.click(screen.findViewById(R.id.btn_use_qr));
        String code = decode(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
        AppHost.logIn(AHMAD, "Pass@1234");
        return code;
    }

    public static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("no QR code in the image", e);
        }
    }

    /** The navigation screen with the Money transfer tab selected, as a user taps it. */
    public static NavigationActivity moneyTab() {
        NavigationActivity nav = AppHost.launch(NavigationActivity.class);
        AppHost.click(nav.findViewById(R.id.nav_money_transfer));
        return nav;
    }

    /** Taps an action of the Home tab by its label and returns the screen it opens. */
    public static Activity homeAction(String label) {
        NavigationActivity nav = AppHost.launch(NavigationActivity.class);
        AppHost.click(withText(nav.getWindow().getDecorView(), label));
        return AppHost.follow();
    }

    /** The view showing that text under root. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The gallery picker the app opened from host returns a picture of the QR code, as the user picks it. */
    public static void pickFromGallery(Activity host, String qrText) {
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/" + Math.abs(qrText.hashCode()));
        BitMatrix matrix = qr(qrText, 300);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        AppHost.settle();
    }

    /**
     * The camera reader the app opened from host is shown the QR code: the back camera's preview gives a 640x480 NV21
     * frame holding it; the reader's result goes back to host as Android delivers it.
     */
    public static void scanWithCamera(Activity host, String qrText) {
        ShadowActivity.IntentForResult reader = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QrReaderActivity.class.getName(), reader.intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrReaderActivity> controller = Robolectric.buildActivity(QrReaderActivity.class, reader.intent).setup();
        Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
        assertNotNull("the reader opened no camera", camera);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        BitMatrix matrix = qr(qrText, 400);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                frame[(y + 40) * 640 + x + 120] = matrix.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(controller.get());
        shadowOf(host).receiveResult(reader.intent, shadow.getResultCode(), shadow.getResultIntent());
        AppHost.settle();
    }

    private static BitMatrix qr(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
