// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.log;

/**
 * Where the camera reports what it does.
 */
public interface Logger {
    void log(String message);
}
