/*
 * Holds the status string that Gson reads from a response body, and the getter turns a missing or
 * null status into an empty string.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class CloseJourneyResponseModel {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
