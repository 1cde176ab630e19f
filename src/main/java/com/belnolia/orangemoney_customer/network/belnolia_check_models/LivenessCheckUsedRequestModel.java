/*
 * Builds a request body from a subscription key, a list of image ids and a status string, all set
 * through setters. The image list is written under the key Images, not ImagesId as in the image
 * matching request, so the two bodies differ even though the field names match.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LivenessCheckUsedRequestModel {

    @SerializedName("SubscriptionKey")
    private String subscriptionKey;

    @SerializedName("Images")
    private ArrayList<String> imagesId;


    @SerializedName("Status")
    private String status;


    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionKey(String subscriptionKey) {
        this.subscriptionKey = subscriptionKey;
    }

    public void setImagesId(ArrayList<String> imagesId) {
        this.imagesId = imagesId;
    }
}
