// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.parameter;

/**
 * Which side of the device a camera looks from.
 */
public enum LensPosition {
    Back,
    Front
}
