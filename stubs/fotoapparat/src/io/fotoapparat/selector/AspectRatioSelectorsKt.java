// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import java.util.ArrayList;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

/**
 * Picture size selectors by aspect ratio.
 */
public class AspectRatioSelectorsKt {

    /**
     * Lets selector choose among the 4:3 sizes only.
     */
    public static Function1<Iterable<Resolution>, Resolution> standardRatio(Function1<Iterable<Resolution>, Resolution> selector) {
        return available -> {
            ArrayList<Resolution> standard = new ArrayList<>();
            for (Resolution resolution : available) {
                if (resolution.width * 3 == resolution.height * 4) {
                    standard.add(resolution);
                }
            }
            return selector.invoke(standard);
        };
    }
}
