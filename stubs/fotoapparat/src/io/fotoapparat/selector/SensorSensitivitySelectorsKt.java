// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Sensor sensitivity (ISO) selectors.
 */
public class SensorSensitivitySelectorsKt {

    public static Function1<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return SelectorsKt.highest(Integer::compare);
    }
}
