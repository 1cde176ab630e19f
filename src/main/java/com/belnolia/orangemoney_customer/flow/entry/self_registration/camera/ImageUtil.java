package com.belnolia.orangemoney_customer.flow.entry.self_registration.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers for the captured pictures: decoding a file at a reduced size, shrinking a JPEG for
 * upload and decoding the base64 pictures the server sends back.
 */
public class ImageUtil {

    /**
     * Longest side, in pixels, of a picture sent by ShirnkJpg.
     */
    private static final int UPLOAD_MAX_SIDE = 1024;
    private static final int UPLOAD_JPEG_QUALITY = 80;

    /**
     * Decodes the image file subsampled by a power of two so that each side is less than twice
     * the given one; a non-positive size decodes it whole. Returns null when the file is no image.
     */
    public static Bitmap ShrinkBitmap(String file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    || options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * The image file shrunk to less than twice UPLOAD_MAX_SIDE pixels a side and re-encoded as
     * JPEG. Returns null when the file is no image.
     */
    public static byte[] ShirnkJpg(String file) {
        Bitmap bitmap = ShrinkBitmap(file, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_JPEG_QUALITY, bytes);
        return bytes.toByteArray();
    }

    /**
     * Decodes a base64 encoded image; an empty text (no picture) gives null.
     */
    public static Bitmap getImageFromBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * As getImageFromBase64, also for a data URI ("data:image/jpeg;base64,...").
     */
    public static Bitmap getImageFromBase642(String base64) {
        return getImageFromBase64(base64.substring(base64.indexOf(',') + 1));
    }
}
