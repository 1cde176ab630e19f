// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * Picture size selectors.
 */
public class ResolutionSelectorsKt {

    /**
     * The size with the most pixels.
     */
    public static Function1<Iterable<Resolution>, Resolution> highestResolution() {
        return SelectorsKt.highest((first, second) -> Integer.compare(first.getArea(), second.getArea()));
    }
}
