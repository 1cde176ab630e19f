// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.preview;

/**
 * Receives the preview frames of a started camera.
 */
public interface FrameProcessor {
    void process(Frame frame);
}
