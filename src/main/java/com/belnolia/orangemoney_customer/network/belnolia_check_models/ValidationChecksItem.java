/*
 * Holds one validation check read by Gson, made of a name, a value and a result string, and each
 * getter returns null for a missing key.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class ValidationChecksItem {

    @SerializedName("result")
    private String result;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
