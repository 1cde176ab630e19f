// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

/**
 * Flash mode selectors.
 */
public class FlashSelectorsKt {

    public static Function1<Iterable<Flash>, Flash> off() {
        return SelectorsKt.single(Flash.Off);
    }

    public static Function1<Iterable<Flash>, Flash> torch() {
        return SelectorsKt.single(Flash.Torch);
    }

    public static Function1<Iterable<Flash>, Flash> autoFlash() {
        return SelectorsKt.single(Flash.Auto);
    }

    public static Function1<Iterable<Flash>, Flash> autoRedEye() {
        return SelectorsKt.single(Flash.AutoRedEye);
    }
}
