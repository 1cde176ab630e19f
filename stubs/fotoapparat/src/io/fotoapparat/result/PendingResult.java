// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

/**
 * A result handed to its listener on the main thread; the value may be null when the work failed.
 */
public class PendingResult<T> {

    private final T value;

    PendingResult(T value) {
        this.value = value;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(value));
    }

    public interface WhenDoneListener<T> {
        void whenDone(T result);
    }
}
