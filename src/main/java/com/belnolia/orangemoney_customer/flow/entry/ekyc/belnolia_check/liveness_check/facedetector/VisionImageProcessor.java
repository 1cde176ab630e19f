package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.liveness_check.facedetector;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

/** An interface to process the images with different vision detectors and custom image models. */
public interface VisionImageProcessor {

  /**
   * Handles one frame whose layout frameMetadata describes, drawing onto graphicOverlay; may throw
   * MlKitException.
   */
  void processByteBuffer(
      ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay)
      throws MlKitException;

  void stop();
}
