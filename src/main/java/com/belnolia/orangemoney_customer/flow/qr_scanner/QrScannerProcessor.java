package com.belnolia.orangemoney_customer.flow.qr_scanner;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.List;

/**
 * Reads QR codes with zxing. Decoding runs on the calling thread; the returned Task is already
 * complete, and its listeners run on the main thread. No code in the image gives an empty list,
 * not a failure.
 */
public class QrScannerProcessor {

    private final QRCodeReader reader = new QRCodeReader();

    public Task<List<Barcode>> processBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return process(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * A camera preview frame in NV21, the camera's default preview format; only its luminance
     * plane is read.
     */
    Task<List<Barcode>> processFrame(byte[] nv21, int width, int height) {
        return process(new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false));
    }

    private Task<List<Barcode>> process(LuminanceSource source) {
        TaskCompletionSource<List<Barcode>> result = new TaskCompletionSource<>();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            result.setResult(Collections.singletonList(new Barcode(text)));
        } catch (ReaderException e) {
            // No code found, or one found that cannot be read.
            result.setResult(Collections.emptyList());
        } catch (RuntimeException e) {
            result.setException(e);
        } finally {
            reader.reset();
        }
        return result.getTask();
    }

    /**
     * One decoded code.
     */
    public static class Barcode {
        private final String displayValue;

        Barcode(String displayValue) {
            this.displayValue = displayValue;
        }

        public String getDisplayValue() {
            return displayValue;
        }
    }
}
