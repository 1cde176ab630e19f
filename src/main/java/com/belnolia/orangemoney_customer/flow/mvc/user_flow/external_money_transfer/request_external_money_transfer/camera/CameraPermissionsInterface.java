package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks, requests and reads the result of the camera permission for one activity. The activity is
 * only kept by the constructor, so an instance may be built in a field initialiser.
 */
public class CameraPermissionsInterface {

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    private final Activity activity;

    public CameraPermissionsInterface(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer reaches the activity's onRequestPermissionsResult, which passes it to
     * resultGranted.
     */
    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    /**
     * True only for this class's request code with the camera granted; a cancelled request gives
     * empty arrays and so false.
     */
    public boolean resultGranted(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
