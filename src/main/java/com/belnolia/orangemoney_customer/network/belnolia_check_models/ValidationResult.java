/*
 * Holds an overall result string and the list of individual checks that sit under Response's
 * validationResult key; either may be null if its key is missing.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidationResult {

    @SerializedName("result")
    private String result;

    @SerializedName("validationChecks")
    private List<ValidationChecksItem> validationChecks;

    public String getResult() {
        return result;
    }

    public List<ValidationChecksItem> getValidationChecks() {
        return validationChecks;
    }
}
