package com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.liveness_check.facedetector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view a VisionImageProcessor draws its results on, laid over the camera preview. No face
 * detector is served to this build, so nothing draws on it yet.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
