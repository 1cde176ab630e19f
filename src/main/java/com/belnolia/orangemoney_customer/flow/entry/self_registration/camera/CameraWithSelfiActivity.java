package com.belnolia.orangemoney_customer.flow.entry.self_registration.camera;

import android.hardware.Camera;

/**
 * CameraActivity for a selfie: with the extra EXTRA_START_WITH_FRONT_FACING_CAMERA set, the picture
 * is taken with the front camera. The path comes back under KEY_IMAGE_PATH.
 */
public class CameraWithSelfiActivity extends CameraActivity {

    public static final String EXTRA_START_WITH_FRONT_FACING_CAMERA = "extra.is_start_with_front_facing_camera";

    @Override
    protected int getCameraFacing() {
        return getIntent().getBooleanExtra(EXTRA_START_WITH_FRONT_FACING_CAMERA, false)
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }
}
