/*
 * Holds a subscription key and a list of image ids, which Gson serializes under SubscriptionKey
 * and ImagesId. The setter takes an ArrayList, while the getter hands back that same list, typed
 * as List and not copied.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageMatchingRequestModel {

    @SerializedName("SubscriptionKey")
    private String subscriptionKey;

    @SerializedName("ImagesId")
    private ArrayList<String> imagesId;

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public List<String> getImagesId() {
        return imagesId;
    }

    public void setSubscriptionKey(String subscriptionKey) {
        this.subscriptionKey = subscriptionKey;
    }

    public void setImagesId(ArrayList<String> imagesId) {
        this.imagesId = imagesId;
    }
}
