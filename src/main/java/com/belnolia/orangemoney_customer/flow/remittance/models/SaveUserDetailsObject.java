package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body that saves the remittance details form: one key/value pair per field.
 */
public class SaveUserDetailsObject {
    @SerializedName("userInfo")
    @Expose
    private ArrayList<DynamicFieldsValueItem> userInfo;

    public SaveUserDetailsObject(ArrayList<DynamicFieldsValueItem> userInfo) {
        this.userInfo = userInfo;
    }
}
