/*
 * Holds the image id that Gson reads from an upload reply, and being Serializable lets it be
 * passed whole.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadImageResponse implements Serializable {
    @SerializedName("imageId")
    private String imageId;

    public UploadImageResponse() {
    }

    public String getImageId() {
        return imageId;
    }
}
