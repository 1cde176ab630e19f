// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.exception;

/**
 * A camera that cannot be opened or used as configured.
 */
public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
