/*
 * Builds a request body naming uploaded image ids and a document type under the keys FrontImageId,
 * DocumentType and BackImageId.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class IDVerificationRequestModel {

    @SerializedName("FrontImageId")
    private String frontImageId;

    @SerializedName("DocumentType")
    private int documentType;

    @SerializedName("BackImageId")
    private String backImageId;


    /**
     * Parameters run back id, type, front id, the reverse of the field order; both ids are
     * Strings, so swapping them still compiles without any warning.
     */
    public IDVerificationRequestModel(String backImageId, int documentType, String frontImageId) {
        this.backImageId = backImageId;
        this.documentType = documentType;
        this.frontImageId = frontImageId;
    }

    /**
     * Leaves backImageId null, which Gson with default settings omits from the JSON.
     */
    public IDVerificationRequestModel(int documentType, String frontImageId) {
        this.documentType = documentType;
        this.frontImageId = frontImageId;
    }

    public String getBackImageId() {
        return backImageId;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getFrontImageId() {
        return frontImageId;
    }
}
