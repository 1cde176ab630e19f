/*
 * Holds a verification reply read by Gson: a success flag, an untyped error list and a nested
 * Response carrying the results. The getters return fields exactly as read, so errors and response
 * can be null when their keys are missing.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IDVerificationResponseModel {

    @SerializedName("isSuccess")
    private boolean isSuccess;

    @SerializedName("errors")
    private List<Object> errors;

    @SerializedName("response")
    private Response response;

    public IDVerificationResponseModel() {
    }

    public Response getResponse() {
        return response;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
