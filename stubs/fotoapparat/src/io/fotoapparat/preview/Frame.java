// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/**
 * One preview frame: its size and its image (JPEG encoded in this stand-in).
 */
public class Frame {
    public final Resolution size;
    public final byte[] image;

    public Frame(Resolution size, byte[] image) {
        this.size = size;
        this.image = image;
    }
}
