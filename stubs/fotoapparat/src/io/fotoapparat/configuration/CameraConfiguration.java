// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.FrameProcessor;
import kotlin.jvm.functions.Function1;

/**
 * Camera settings as selectors over what the camera offers; a setting left null keeps its current
 * selector when applied with Fotoapparat.updateConfiguration.
 */
public class CameraConfiguration {
    /**
     * Only these six settings exist here; the library's configuration also has others, such as
     * JPEG quality and preview resolution.
     */
    public final Function1<Iterable<Resolution>, Resolution> photoResolution;
    public final Function1<Iterable<FocusMode>, FocusMode> focusMode;
    public final Function1<Iterable<Flash>, Flash> flashMode;
    public final Function1<Iterable<FpsRange>, FpsRange> previewFpsRange;
    public final Function1<Iterable<Integer>, Integer> sensorSensitivity;
    public final FrameProcessor frameProcessor;

    private CameraConfiguration(Builder builder) {
        photoResolution = builder.photoResolution;
        focusMode = builder.focusMode;
        flashMode = builder.flashMode;
        previewFpsRange = builder.previewFpsRange;
        sensorSensitivity = builder.sensorSensitivity;
        frameProcessor = builder.frameProcessor;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Function1<Iterable<Resolution>, Resolution> photoResolution;
        private Function1<Iterable<FocusMode>, FocusMode> focusMode;
        private Function1<Iterable<Flash>, Flash> flashMode;
        private Function1<Iterable<FpsRange>, FpsRange> previewFpsRange;
        private Function1<Iterable<Integer>, Integer> sensorSensitivity;
        private FrameProcessor frameProcessor;

        public Builder photoResolution(Function1<Iterable<Resolution>, Resolution> selector) {
            photoResolution = selector;
            return this;
        }

        public Builder focusMode(Function1<Iterable<FocusMode>, FocusMode> selector) {
            focusMode = selector;
            return this;
        }

        public Builder flash(Function1<Iterable<Flash>, Flash> selector) {
            flashMode = selector;
            return this;
        }

        public Builder previewFpsRange(Function1<Iterable<FpsRange>, FpsRange> selector) {
            previewFpsRange = selector;
            return this;
        }

        public Builder sensorSensitivity(Function1<Iterable<Integer>, Integer> selector) {
            sensorSensitivity = selector;
            return this;
        }

        public Builder frameProcessor(FrameProcessor processor) {
            frameProcessor = processor;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
