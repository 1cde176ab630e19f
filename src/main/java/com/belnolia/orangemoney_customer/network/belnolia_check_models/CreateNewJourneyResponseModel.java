/*
 * Holds the reply that Gson reads from a response body: a journey GUID, a subscription flag, a
 * tenant id and a token. There are no setters, so Gson fills the private fields by reflection.
 * Implementing Serializable lets the object be passed whole wherever Java serialization is used.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateNewJourneyResponseModel implements Serializable {

    @SerializedName("journeyGuid")
    private String journeyGuid;

    @SerializedName("isSubscriped")
    private boolean isSubscriped;

    @SerializedName("tenantId")
    private int tenantId;

    @SerializedName("token")
    private String token;

    public CreateNewJourneyResponseModel() {
    }

    public String getJourneyGuid() {
        return journeyGuid;
    }

    public boolean isIsSubscriped() {
        return isSubscriped;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getToken() {
        return token;
    }
}
