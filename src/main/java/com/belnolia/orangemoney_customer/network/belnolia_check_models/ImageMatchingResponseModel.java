package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of matching the ID photo against the selfie.
 */
public class ImageMatchingResponseModel {
    @SerializedName("confidence")
    @Expose
    private double confidence;
    @SerializedName("isIdentical")
    @Expose
    private boolean isIdentical;

    public double getConfidence() {
        return confidence;
    }

    public boolean isIsIdentical() {
        return isIdentical;
    }
}
