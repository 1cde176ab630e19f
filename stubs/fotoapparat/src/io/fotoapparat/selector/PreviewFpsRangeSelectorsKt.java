// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

/**
 * Preview frame rate selectors.
 */
public class PreviewFpsRangeSelectorsKt {

    /**
     * The range with the highest top rate, then the highest bottom rate.
     */
    public static Function1<Iterable<FpsRange>, FpsRange> highestFps() {
        return SelectorsKt.highest((first, second) -> first.max != second.max
                ? Integer.compare(first.max, second.max) : Integer.compare(first.min, second.min));
    }
}
