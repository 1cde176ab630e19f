// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.parameter;

/**
 * Focus modes a camera may offer.
 */
public enum FocusMode {
    Fixed,
    Auto,
    ContinuousFocusPicture
}
