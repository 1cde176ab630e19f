// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat;

import static io.fotoapparat.selector.FlashSelectorsKt.off;
import static io.fotoapparat.selector.FocusModeSelectorsKt.fixed;
import static io.fotoapparat.selector.LensPositionSelectorsKt.back;
import static io.fotoapparat.selector.PreviewFpsRangeSelectorsKt.highestFps;
import static io.fotoapparat.selector.ResolutionSelectorsKt.highestResolution;
import static io.fotoapparat.selector.SensorSensitivitySelectorsKt.highestSensorSensitivity;

import android.content.Context;
import android.graphics.Bitmap;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.exception.CameraException;
import io.fotoapparat.hardware.CameraDevice;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.result.PhotoResult;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * A camera shown in a CameraView and configured by selectors over what the camera offers. Here the
 * camera is the stand-in CameraDevice: starting it shows what it sees and hands that frame to the
 * frame processor; a picture is what it sees at the selected photo size, as a JPEG.
 */
public class Fotoapparat {

    private final CameraView cameraView;
    private final Function1<Iterable<LensPosition>, LensPosition> lensPosition;
    private final Function1<IntRange, Integer> jpegQuality;
    private final Logger logger;
    private final CameraErrorCallback cameraErrorCallback;
    private Function1<Iterable<Resolution>, Resolution> photoResolution = highestResolution();
    private Function1<Iterable<FocusMode>, FocusMode> focusMode = fixed();
    private Function1<Iterable<Flash>, Flash> flashMode = off();
    private Function1<Iterable<FpsRange>, FpsRange> previewFpsRange = highestFps();
    private Function1<Iterable<Integer>, Integer> sensorSensitivity = highestSensorSensitivity();
    private FrameProcessor frameProcessor;

    private Fotoapparat(Builder builder) {
        cameraView = builder.cameraView;
        lensPosition = builder.lensPosition;
        jpegQuality = builder.jpegQuality;
        frameProcessor = builder.frameProcessor;
        logger = builder.logger;
        cameraErrorCallback = builder.cameraErrorCallback;
        cameraView.setScaleType(builder.previewScaleType);
    }

    /**
     * The stand-in camera needs no context.
     */
    public static Builder with(Context context) {
        // The context is ignored here, while the library needs it to reach the device's cameras.
        return new Builder();
    }

    /**
     * Opens the camera the lens position selector picks and shows its preview; with no such camera
     * the error callback hears of it.
     */
    public void start() {
        // Selectors pick from CameraDevice's fixed lists, not from what the device's cameras
        // report as in the library.
        LensPosition lens = lensPosition.invoke(CameraDevice.LENS_POSITIONS);
        if (lens == null) {
            cameraErrorCallback.onError(new CameraException("No camera matches the lens position selector"));
            return;
        }
        // Focus, flash, frame rate and ISO selectors are only run for this log line; unlike the
        // library, nothing is set on a camera.
        logger.log("start: " + lens + " camera, focus " + focusMode.invoke(CameraDevice.FOCUS_MODES)
                + ", flash " + flashMode.invoke(CameraDevice.FLASH_MODES)
                + ", preview " + previewFpsRange.invoke(CameraDevice.PREVIEW_FPS_RANGES)
                + ", ISO " + sensorSensitivity.invoke(CameraDevice.SENSOR_SENSITIVITIES));
        Bitmap frame = CameraDevice.see(getPhotoSize());
        cameraView.setPreview(frame);
        if (frameProcessor != null) {
            // The processor is called once, with a JPEG of the photo-sized image, where the
            // library calls it for each live preview frame.
            frameProcessor.process(new Frame(new Resolution(frame.getWidth(), frame.getHeight()), CameraDevice.toJpeg(frame, 100)));
        }
    }

    public void stop() {
        logger.log("stop");
        // Only the preview is cleared; no camera is opened or released in this stub.
        cameraView.setPreview(null);
    }

    /**
     * What the camera sees now, at the selected photo size and JPEG quality.
     */
    public PhotoResult takePicture() {
        Resolution size = getPhotoSize();
        int quality = jpegQuality.invoke(new IntRange(0, 100));
        logger.log("takePicture: " + size + ", JPEG quality " + quality);
        // The picture is made at once from CameraDevice.see, even before start, where the library
        // captures it from the open camera.
        return new PhotoResult(CameraDevice.toJpeg(CameraDevice.see(size), quality), logger);
    }

    /**
     * Takes over every selector the configuration sets.
     */
    public void updateConfiguration(CameraConfiguration configuration) {
        if (configuration.photoResolution != null) photoResolution = configuration.photoResolution;
        if (configuration.focusMode != null) focusMode = configuration.focusMode;
        if (configuration.flashMode != null) flashMode = configuration.flashMode;
        if (configuration.previewFpsRange != null) previewFpsRange = configuration.previewFpsRange;
        if (configuration.sensorSensitivity != null) sensorSensitivity = configuration.sensorSensitivity;
        if (configuration.frameProcessor != null) frameProcessor = configuration.frameProcessor;
        logger.log("updateConfiguration: photo size " + getPhotoSize());
    }

    public void updateConfiguration(UpdateConfiguration configuration) {
        if (configuration.flashMode != null) flashMode = configuration.flashMode;
        logger.log("updateConfiguration: flash " + flashMode.invoke(CameraDevice.FLASH_MODES));
    }

    /**
     * The size the photo resolution selector picks, else the camera's first size.
     */
    private Resolution getPhotoSize() {
        Resolution size = photoResolution.invoke(CameraDevice.PHOTO_RESOLUTIONS);
        return size != null ? size : CameraDevice.PHOTO_RESOLUTIONS.get(0);
    }

    public interface CameraErrorCallback {
        void onError(CameraException e);
    }

    public static class Builder {
        private CameraView cameraView;
        private ScaleType previewScaleType = ScaleType.CenterCrop;
        private Function1<Iterable<LensPosition>, LensPosition> lensPosition = back();
        private Function1<IntRange, Integer> jpegQuality = range -> 90;
        private FrameProcessor frameProcessor;
        private Logger logger = message -> { };
        private CameraErrorCallback cameraErrorCallback = e -> { };

        public Builder into(CameraView view) {
            cameraView = view;
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            previewScaleType = scaleType;
            return this;
        }

        public Builder lensPosition(Function1<Iterable<LensPosition>, LensPosition> selector) {
            lensPosition = selector;
            return this;
        }

        public Builder jpegQuality(Function1<IntRange, Integer> selector) {
            jpegQuality = selector;
            return this;
        }

        public Builder frameProcessor(FrameProcessor processor) {
            frameProcessor = processor;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder cameraErrorCallback(CameraErrorCallback callback) {
            cameraErrorCallback = callback;
            return this;
        }

        /**
         * into(CameraView) must have been called.
         */
        public Fotoapparat build() {
            if (cameraView == null) {
                throw new IllegalStateException("into(CameraView) was not called");
            }
            return new Fotoapparat(this);
        }
    }
}
