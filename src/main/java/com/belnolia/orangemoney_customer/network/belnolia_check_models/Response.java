/*
 * Holds the nested result of an ID verification reply: the overall validation result, the fields
 * extracted from the document, and the front and back image ids. Gson fills it by reflection, and
 * the getters return fields as read. Any of them may therefore be null when the server omits the
 * key.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    @SerializedName("validationResult")
    private ValidationResult validationResult;
    @SerializedName("extractedFields")
    private List<ExtractedFieldsItem> extractedFields;
    @SerializedName("frontImageId")
    private String frontImageId;
    @SerializedName("backImageId")
    private String backImageId;

    public Response() {
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public String getFrontImageId() {
        return frontImageId;
    }

    public List<ExtractedFieldsItem> getExtractedFields() {
        return extractedFields;
    }

    public String getBackImageId() {
        return backImageId;
    }
}
