// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.parameter;

/**
 * Flash modes a camera may offer.
 */
public enum Flash {
    Off,
    On,
    Auto,
    AutoRedEye,
    Torch
}
