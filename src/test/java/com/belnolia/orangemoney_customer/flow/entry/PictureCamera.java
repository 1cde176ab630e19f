package com.belnolia.orangemoney_customer.flow.entry;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The device's camera for the tests: Robolectric's camera hands the picture callback no picture, this one hands it
 * the JPEG file named by the setting camera.picture, as the camera library's stand-in does.
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    public static final String PICTURE_PROPERTY = "camera.picture";

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        try {
            jpeg.onPictureTaken(Files.readAllBytes(Path.of(System.getProperty(PICTURE_PROPERTY))), camera);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
