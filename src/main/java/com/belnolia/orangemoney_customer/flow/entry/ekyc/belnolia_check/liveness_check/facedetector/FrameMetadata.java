package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.liveness_check.facedetector;

/**
 * Describes the layout of a camera frame handed to a VisionImageProcessor. No face detector is
 * served to this build, so nothing creates or reads one yet.
 */
public class FrameMetadata {
}
