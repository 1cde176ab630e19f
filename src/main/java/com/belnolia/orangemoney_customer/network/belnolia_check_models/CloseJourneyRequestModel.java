/*
 * Wraps a single customer id that Gson serializes under the JSON key customerId to form a request
 * body.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class CloseJourneyRequestModel {

    @SerializedName("customerId")
    private String customerId;

    public CloseJourneyRequestModel(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        // Maps a null id to an empty string, so callers never get null back.
        return customerId == null ? "" : customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
