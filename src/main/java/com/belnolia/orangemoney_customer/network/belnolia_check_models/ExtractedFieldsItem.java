/*
 * Holds one name/value pair that Gson reads from a response, and both getters turn a null into an
 * empty string.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class ExtractedFieldsItem {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public ExtractedFieldsItem() {

    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
