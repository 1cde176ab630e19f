/*
 * Holds a screening reply read by Gson: a request id, a status and a status description. All three
 * are returned as read with no null handling, so a missing key yields null.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class ScreeningResponseModel {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("requestStatus")
    private String requestStatus;

    @SerializedName("requestStatusDescription")
    private String requestStatusDescription;

    public ScreeningResponseModel() {

    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestStatusDescription() {
        return requestStatusDescription;
    }

    public String getRequestStatus() {
        return requestStatus;
    }
}
