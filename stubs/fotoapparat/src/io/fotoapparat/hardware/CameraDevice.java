// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.hardware;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;

/**
 * The stand-in camera device: the settings it offers and what its lens sees. What it sees is the
 * image file named by the system property camera.picture, else a plain grey frame.
 */
public class CameraDevice {

    public static final String PICTURE_PROPERTY = "camera.picture";
    public static final List<LensPosition> LENS_POSITIONS = Arrays.asList(LensPosition.Back, LensPosition.Front);
    public static final List<Flash> FLASH_MODES = Arrays.asList(Flash.Off, Flash.On, Flash.Auto, Flash.Torch);
    public static final List<FocusMode> FOCUS_MODES = Arrays.asList(FocusMode.Fixed, FocusMode.Auto);
    public static final List<Resolution> PHOTO_RESOLUTIONS = Arrays.asList(
            new Resolution(1280, 720), new Resolution(1024, 768), new Resolution(640, 480));
    public static final List<FpsRange> PREVIEW_FPS_RANGES = Arrays.asList(new FpsRange(15, 30), new FpsRange(30, 30));
    public static final List<Integer> SENSOR_SENSITIVITIES = Arrays.asList(100, 200, 400, 800);

    /**
     * What the lens sees: the camera.picture image as it is, else a plain frame of size.
     */
    public static Bitmap see(Resolution size) {
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture != null) {
            return picture;
        }
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    public static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }
}
