// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.result;

import android.graphics.Bitmap;

/**
 * A photo decoded to a bitmap.
 */
public class BitmapPhoto {
    public final Bitmap bitmap;

    public BitmapPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
