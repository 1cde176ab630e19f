// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.selector;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * A selector picks one of the values a camera offers, or null when none suits.
 */
public class SelectorsKt {

    /**
     * Tries the selectors in order; the first one that picks a value wins.
     */
    @SafeVarargs
    public static <T> Function1<Iterable<T>, T> firstAvailable(Function1<Iterable<T>, T>... selectors) {
        return available -> {
            for (Function1<Iterable<T>, T> selector : selectors) {
                T selected = selector.invoke(available);
                if (selected != null) {
                    return selected;
                }
            }
            return null;
        };
    }

    /**
     * Picks value when the camera offers it.
     */
    static <T> Function1<Iterable<T>, T> single(T value) {
        return available -> {
            for (T offered : available) {
                if (offered.equals(value)) {
                    return value;
                }
            }
            return null;
        };
    }

    /**
     * Picks the greatest offered value by comparator.
     */
    static <T> Function1<Iterable<T>, T> highest(Comparator<T> comparator) {
        return available -> {
            T best = null;
            for (T offered : available) {
                if (best == null || comparator.compare(offered, best) > 0) {
                    best = offered;
                }
            }
            return best;
        };
    }
}
