// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * A photo the camera took, as JPEG bytes.
 */
public class PhotoResult {

    private final byte[] jpeg;
    private final Logger logger;

    public PhotoResult(byte[] jpeg, Logger logger) {
        this.jpeg = jpeg;
        this.logger = logger;
    }

    /**
     * Writes the JPEG to file, replacing what it held.
     */
    public void saveToFile(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            logger.log("saveToFile failed: " + e);
        }
    }

    /**
     * Decodes the photo at the size sizeTransformer makes of its own size.
     */
    public PendingResult<BitmapPhoto> toBitmap(Function1<Resolution, Resolution> sizeTransformer) {
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (decoded == null) {
            return new PendingResult<>(null);
        }
        Resolution size = sizeTransformer.invoke(new Resolution(decoded.getWidth(), decoded.getHeight()));
        return new PendingResult<>(new BitmapPhoto(Bitmap.createScaledBitmap(decoded, size.width, size.height, true)));
    }
}
