/*
 * Opens the back camera, shows its preview and decodes one preview frame at a time until a QR code
 * is read. Two things must both be ready before the preview can run: the camera, opened by
 * startCamera, and the surface, reported by surfaceCreated. Whichever of the two arrives second
 * starts the preview. Each frame goes to onPreviewFrame through a one-shot callback, which is
 * armed again only when the frame held no code. The camera is released on every pause and opened
 * again on resume, or as soon as the permission is granted.
 */
package com.belnolia.orangemoney_customer.flow.qr_scanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;

import java.io.IOException;
import java.util.List;

/**
 * Camera QR reader. Preview frames of the back camera are decoded one at a time with
 * QrScannerProcessor; the first code read goes back to the caller under KEY_QR_HASH_CODE with
 * RESULT_OK. Back, a refused permission or a missing camera give RESULT_CANCELED.
 */
public class QrReaderActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The extra holds the display value of the first code read.
     */
    public static final String KEY_QR_HASH_CODE = "QrHashCode";
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;

    /**
     * One processor serves every frame, and it decodes on the thread that delivers the frame.
     */
    private final QrScannerProcessor qrScannerProcessor = new QrScannerProcessor();
    private SurfaceHolder surfaceHolder;
    /**
     * The preview needs both this flag and a non-null camera; startCamera and surfaceCreated each
     * check for the other one.
     */
    private boolean isSurfaceReady;
    private Camera camera;
    /**
     * Taken from the camera parameters, so the luminance source reads the frame with the same
     * width and height the camera used to fill the byte array.
     */
    private int previewWidth;
    private int previewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_camera_preview)).getHolder();
        surfaceHolder.addCallback(this);
        // Without the permission, onResume skips the camera, and the permission result starts it
        // instead.
        if (!hasCameraPermission())
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to the screen; the null check in startCamera
        // keeps this call and the permission callback from opening the camera twice.
        if (hasCameraPermission())
            startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the camera is released here, the next onResume opens it again from scratch.
        stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE)
            return;
        // An empty grantResults array counts as a refusal, so the screen shows the toast and
        // finishes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, R.string.no_permission_guarantee_for_camera, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void startCamera() {
        // The camera is already open, for example when onResume and the permission callback both
        // call this method.
        if (camera != null)
            return;
        try {
            // If the camera is in use, the RuntimeException is logged and camera stays null, so
            // the code below treats this case as unavailable.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("QrReader", "Camera in use or unavailable");
        }
        // Camera.open gives null when the device has no back camera.
        if (camera == null) {
            Toast.makeText(this, R.string.error_camera_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the device lists it; otherwise the default focus mode
        // stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The size comes from the parameters object read above, which is the size the frames
        // arrive in.
        Camera.Size previewSize = parameters.getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        // BaseActivity holds phones upright, and back camera sensors are mounted sideways.
        camera.setDisplayOrientation(90);
        // A one-shot callback delivers exactly one frame; onPreviewFrame arms it again after a
        // frame with no code.
        camera.setOneShotPreviewCallback(this);
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (isSurfaceReady)
            startPreview();
    }

    private void startPreview() {
        try {
            // An IOException is only logged, and the preview stays off.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("QrReader", "Preview display error");
        }
    }

    private void stopCamera() {
        if (camera == null)
            return;
        // Setting camera to null lets startCamera open it again, and it also stops onPreviewFrame
        // from re-arming a camera that has been released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Frames arrive in NV21, the default preview format. Only one frame is taken at a time: the
     * next one is asked for after this one was read without a code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The returned Task is already complete; an Activity-scoped success listener is removed
        // when the activity stops.
        qrScannerProcessor.processFrame(data, previewWidth, previewHeight)
                .addOnSuccessListener(this, barcodes -> {
                    // The processor returns at most one code, so index 0 is the only result.
                    if (!barcodes.isEmpty()) {
                        setResult(RESULT_OK, new Intent().putExtra(KEY_QR_HASH_CODE, barcodes.get(0).getDisplayValue()));
                        finish();
                    } else if (camera != null) {
                        camera.setOneShotPreviewCallback(this);
                    }
                });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // If the camera is already open, the surface was the last thing missing.
        isSurfaceReady = true;
        if (camera != null)
            startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is stopped in onPause.
        isSurfaceReady = false;
    }
}
