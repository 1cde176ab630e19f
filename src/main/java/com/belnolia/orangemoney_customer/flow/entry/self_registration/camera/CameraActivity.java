package com.belnolia.orangemoney_customer.flow.entry.self_registration.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Takes one picture with the device's back camera and returns the path of the JPEG file it wrote,
 * under KEY_IMAGE_PATH with RESULT_OK. The camera is held only while the screen is resumed.
 * Without the camera permission, or on a device without a camera, it ends with RESULT_CANCELED.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    private static final String TAG = "CameraActivity";
    public static final String KEY_IMAGE_PATH = "image_Path";
    private static final int CAMERA_PERMISSION_REQUEST_KEY = 100;

    private SurfaceView surfaceView;
    private View btnCapture;
    private Camera camera;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private boolean isSurfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.onAttach(this);
        setContentView(R.layout.activity_camera);
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        btnCapture = findViewById(R.id.btn_capture);
        btnCapture.setOnClickListener(v -> takePicture());
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_KEY);
        }
    }

    /**
     * The lens the picture is taken with, one of Camera.CameraInfo.CAMERA_FACING_*.
     */
    protected int getCameraFacing() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * The result extra that carries the picture's file path.
     */
    protected String getResultKey() {
        return KEY_IMAGE_PATH;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST_KEY) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.no_permission_guarantee_for_camera, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Opens the first camera facing getCameraFacing(), else the first camera, and turns the preview
     * and the JPEG upright for the current screen rotation (a front camera's preview is mirrored).
     */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            finish();
            return;
        }
        int cameraId = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == getCameraFacing()) {
                cameraId = i;
                break;
            }
        }
        Camera.getCameraInfo(cameraId, cameraInfo);
        camera = Camera.open(cameraId);
        int screenDegrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        boolean isFront = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        camera.setDisplayOrientation(isFront ? (360 - (cameraInfo.orientation + screenDegrees) % 360) % 360
                : (cameraInfo.orientation - screenDegrees + 360) % 360);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(isFront ? (cameraInfo.orientation - screenDegrees + 360) % 360
                : (cameraInfo.orientation + screenDegrees) % 360);
        camera.setParameters(parameters);
        startPreview();
    }

    /**
     * Shows the preview once both the camera and the preview surface are there.
     */
    private void startPreview() {
        if (camera == null || !isSurfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview: the preview could not be shown", e);
        }
    }

    /**
     * One picture per screen: the button stays off once pressed.
     */
    private void takePicture() {
        if (camera == null) {
            return;
        }
        btnCapture.setEnabled(false);
        camera.takePicture(null, null, this);
    }

    /**
     * Writes the JPEG the camera delivered to a new file under the app's "photos" folder.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(getExternalFilesDir("photos"), "photo" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            setResult(RESULT_OK, new Intent().putExtra(getResultKey(), file.getAbsolutePath()));
        } catch (IOException e) {
            Log.e(TAG, "onPictureTaken: the picture could not be saved", e);
        }
        finish();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        isSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        isSurfaceReady = false;
    }
}
