package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One filled-in dynamic field: the field's xml tag and the value typed or picked for it.
 */
public class DynamicFieldsValueItem {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
