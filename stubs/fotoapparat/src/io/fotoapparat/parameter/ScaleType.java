// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.parameter;

/**
 * How the preview fills the camera view: cropped to fill it, or whole inside it.
 */
public enum ScaleType {
    CenterCrop,
    CenterInside
}
