// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * Transformers of a photo's size.
 */
public class ResolutionTransformersKt {

    /**
     * Each side multiplied by scaleFactor, e.g. 0.8 turns 1000x800 into 800x640.
     */
    public static Function1<Resolution, Resolution> scaled(float scaleFactor) {
        return input -> new Resolution(Math.round(input.width * scaleFactor), Math.round(input.height * scaleFactor));
    }
}
