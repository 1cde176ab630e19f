package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.liveness_check;

import android.hardware.Camera;

import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;

/**
 * Takes the selfie for the liveness check with the front camera and returns the path of its JPEG
 * file under EXTRA_IMAGE_SELFIE. No face detector is served to this build, so the frame is taken
 * when the user presses capture.
 */
public class LivenessCheckActivity extends CameraActivity {

    public static final String EXTRA_IMAGE_SELFIE = "extra.image_selfie";

    @Override
    protected int getCameraFacing() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    protected String getResultKey() {
        return EXTRA_IMAGE_SELFIE;
    }
}
