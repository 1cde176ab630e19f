/*
 * Document capture screen for an identity check: it opens the back camera through Fotoapparat,
 * takes one or two photos and returns their file paths to the caller as activity result extras.
 * onCreate reads whether a back face is needed, checks or requests camera permission and builds
 * the camera, and start and stop follow onStart and onStop only while permission is held. Each
 * accepted tap on the capture view calls takePicture, whose asynchronous callback stores the first
 * photo as the front and, when required, the next one as the back, then finishes with RESULT_OK.
 * Leaving by back or close before that returns no OK result.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.camera;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static io.fotoapparat.log.LoggersKt.fileLogger;
import static io.fotoapparat.log.LoggersKt.logcat;
import static io.fotoapparat.log.LoggersKt.loggers;
import static io.fotoapparat.result.transformer.ResolutionTransformersKt.scaled;
import static io.fotoapparat.selector.AspectRatioSelectorsKt.standardRatio;
import static io.fotoapparat.selector.FlashSelectorsKt.autoFlash;
import static io.fotoapparat.selector.FlashSelectorsKt.autoRedEye;
import static io.fotoapparat.selector.FlashSelectorsKt.off;
import static io.fotoapparat.selector.FlashSelectorsKt.torch;
import static io.fotoapparat.selector.FocusModeSelectorsKt.autoFocus;
import static io.fotoapparat.selector.FocusModeSelectorsKt.continuousFocusPicture;
import static io.fotoapparat.selector.FocusModeSelectorsKt.fixed;
import static io.fotoapparat.selector.LensPositionSelectorsKt.back;
import static io.fotoapparat.selector.PreviewFpsRangeSelectorsKt.highestFps;
import static io.fotoapparat.selector.ResolutionSelectorsKt.highestResolution;
import static io.fotoapparat.selector.SelectorsKt.firstAvailable;
import static io.fotoapparat.selector.SensorSensitivitySelectorsKt.highestSensorSensitivity;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.camera.CameraPermissionsInterface;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public class ScanDocActivity extends AppCompatActivity {

    private final CameraPermissionsInterface cameraPermissionsInterface = new CameraPermissionsInterface(this);
    private CameraView cameraView;
    private LottieAnimationView animationView;
    private Fotoapparat fotoapparat;
    private boolean hasCameraPermission;
    /**
     * Null until the first photo is processed; whether it is empty decides if the next processed
     * capture counts as the front or the back.
     */
    private String frontIDPath;
    /**
     * Collects the path extras across captures and is passed to setResult only once the flow is
     * complete.
     */
    private Intent returnIntent;
    private View capture;
    private ImageButton closeButton;
    private TextView tvHintMsg;
    public static final String EXTRA_BACK_FACE_REQUIRED = "extra.back_face";
    public static final String KEY_FRONT_ID_PATH = "image_Path";
    public static final String KEY_BACK_ID_PATH = "back_id_path";
    private static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    /**
     * Read from EXTRA_BACK_FACE_REQUIRED with a default of false, which means a single capture
     * with the passport hint.
     */
    boolean isBackFaceRequired;
    boolean activeCameraBack = true;

    /**
     * Each firstAvailable picks the first option in its list that the device supports, so flash
     * prefers auto red-eye, then auto, then torch, then off. Photo resolution is the highest among
     * standard-ratio sizes. onCreate applies this right after the camera is built.
     */
    private final CameraConfiguration cameraConfiguration = CameraConfiguration.builder()
        .photoResolution(standardRatio(
            highestResolution()
        ))
        .focusMode(firstAvailable(
            continuousFocusPicture(),
            autoFocus(),
            fixed()
        ))
        .flash(firstAvailable(
            autoRedEye(),
            autoFlash(),
            torch(),
            off()
        ))
        .previewFpsRange(highestFps())
        .sensorSensitivity(highestSensorSensitivity())
        .frameProcessor(new SampleFrameProcessor())
        .build();
    /**
     * Time of the last accepted capture tap, in elapsedRealtime milliseconds; onClick compares
     * against it.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.onAttach(this);
        setContentView(R.layout.activity_scan_doc);

        returnIntent = new Intent();
        cameraView = findViewById(R.id.cameraView);
        cameraView.setScaleType(ScaleType.CenterInside);
        capture = findViewById(R.id.capture);
        tvHintMsg = findViewById(R.id.tv_hint_msg);
        closeButton = findViewById(R.id.close_button);
        // Delegates to onBackPressed, so closing never sets RESULT_OK.
        closeButton.setOnClickListener(view -> onBackPressed());

        isBackFaceRequired = getIntent().getBooleanExtra(EXTRA_BACK_FACE_REQUIRED, false);
        // Only the single-capture case changes the hint here.
        if (!isBackFaceRequired) {
            tvHintMsg.setText(R.string.scan_your_passport);
        }

        // The cached flag gates start and stop in onStart and onStop. When permission is missing
        // it is requested, and onRequestPermissionsResult starts the camera later.
        hasCameraPermission = cameraPermissionsInterface.hasCameraPermission();
        if (hasCameraPermission) {
            cameraView.setVisibility(VISIBLE);
        } else {
            cameraPermissionsInterface.requestCameraPermission();
        }

        // The camera object is built even without permission so that later callbacks can start or
        // stop it. The update then lays cameraConfiguration over the builder settings.
        fotoapparat = createFotoapparat();
        fotoapparat.updateConfiguration(cameraConfiguration);

        takePictureOnClick();
        switchCameraOnClick();

        animationView = findViewById(R.id.animationView);
        // Hides the animation view when its animation ends; takePicture makes it visible before
        // playing it to prompt for the back face.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Builds the back-camera session bound to cameraView. It logs to both logcat and a file, and
     * shows any camera error as a long toast with the error's text.
     */
    private Fotoapparat createFotoapparat() {
        return Fotoapparat.with(this)
            .into(cameraView)
            .previewScaleType(ScaleType.CenterCrop)
            .lensPosition(back())
            .jpegQuality(new Function1<IntRange, Integer>() {
                @Override
                public Integer invoke(IntRange intRange) {
                    // The callback receives the supported quality range and returns its
                    // highest value.
                    return intRange.getLast();
                }
            })
            .frameProcessor(new SampleFrameProcessor())
            .logger(loggers(
                logcat(),
                fileLogger(this)
            ))
            .cameraErrorCallback(e -> Toast.makeText(ScanDocActivity.this, e.toString(), Toast.LENGTH_LONG).show())
            .build();
    }

    /**
     * The torch switch overrides only the flash setting: checked forces torch, unchecked turns
     * flash off, replacing the firstAvailable flash choice from cameraConfiguration.
     */
    private void switchCameraOnClick() {
        Switch torchSwitch = findViewById(R.id.torchSwitch);
        torchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> fotoapparat.updateConfiguration(
            UpdateConfiguration.builder()
                .flash(isChecked ? torch() : off())
                .build()
        ));
    }

    private void takePictureOnClick() {
        // Taps go through onClick, which drops repeat taps before taking a picture.
        capture.setOnClickListener(this::onClick);
    }

    /**
     * Captures one photo and records its path as the front or the back, depending on whether
     * frontIDPath is still empty when the callback runs.
     */
    private void takePicture() {
        PhotoResult photoResult = fotoapparat.takePicture();
        // A random UUID in the name gives each capture, retakes included, its own file under the
        // app's external photos directory.
        File file = new File(getExternalFilesDir("photos"), "photo" + UUID.randomUUID().toString() + ".jpg");
        // The full-resolution JPEG is saved first; the callback below rewrites the same file with
        // the scaled, recompressed bitmap.
        photoResult.saveToFile(file);

        // scaled(0.8f) shrinks each side to 80 percent before the bitmap reaches the callback; for
        // example, 4000x3000 becomes 3200x2400.
        photoResult
            .toBitmap(scaled(0.8f))
            .whenDone(photo -> {
                // A null photo ends the callback without recording a path, so the next capture is
                // treated as the same side again.
                if (photo == null) {
                    return;
                }

                try {
                    file.createNewFile();
                    Bitmap original = photo.bitmap;
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, original.getWidth(),
                        original.getHeight(), true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Re-encodes at JPEG quality 75. Opening the stream without append replaces
                    // the file's earlier contents with these bytes.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
                    byte[] bmpBinary = bytes.toByteArray();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(bmpBinary);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A write failure is only logged; the path is still recorded below.
                    e.printStackTrace();
                }

                // First processed photo becomes the front. If a back face is required, the screen
                // stays open, plays the prompt animation and changes the hint; otherwise the
                // single path is returned at once.
                if (TextUtils.isEmpty(frontIDPath)) {
                    frontIDPath = file.getAbsolutePath();
                    returnIntent.putExtra(KEY_FRONT_ID_PATH, frontIDPath);
                    if (isBackFaceRequired) {
                        animationView.setVisibility(VISIBLE);
                        animationView.playAnimation();
                        tvHintMsg.setText(R.string.scan_your_back_face);
                    } else {
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                } else {
                    // Second photo: both extras are now set, so the result is returned.
                    returnIntent.putExtra(KEY_BACK_ID_PATH, file.getAbsolutePath());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            })
        ;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without permission the start is skipped; the permission callback does the first start
        // instead.
        if (hasCameraPermission)
            fotoapparat.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hasCameraPermission) {
            fotoapparat.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On grant, the flag is set so that onStop will also stop the camera, then the preview
        // starts and the view is shown.
        if (cameraPermissionsInterface.resultGranted(requestCode, permissions, grantResults)) {
            hasCameraPermission = true;
            fotoapparat.start();
            cameraView.setVisibility(VISIBLE);

        } else {

            // On denial, a non-cancelable dialog leaves OK as the only way out. OK stops the
            // camera and finishes without RESULT_OK.
            SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder()
                .setMessage(getString(R.string.no_permission_guarantee_for_camera)
                )
                .setTitle(getString(R.string.title_error))
                .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fotoapparat.stop();
                        finish();
                    }
                });

            SimpleMessageAlertDialog dialog = builder.build();
            dialog.setCancelable(false);

            dialog.show(getSupportFragmentManager(), "camera_message_dialog");

        }
    }

    /**
     * Attached through both cameraConfiguration and the builder; it receives preview frames and
     * leaves them untouched.
     */
    private class SampleFrameProcessor implements FrameProcessor {
        @Override
        public void process(@NonNull Frame frame) {
            // Perform frame processing, if needed
        }
    }

    private void onClick(View view) {

        // Taps within 1000 ms of the last accepted one are dropped. If a tap is accepted at 5000,
        // one at 5600 is ignored and one at 6100 is taken. This keeps a quick double tap from
        // starting two captures.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        takePicture();
    }
}
