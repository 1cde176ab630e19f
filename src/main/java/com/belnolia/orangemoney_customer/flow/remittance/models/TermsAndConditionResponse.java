package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * A terms text (remittance terms or fraud warnings), as shown to the user.
 */
public class TermsAndConditionResponse extends BaseApiModel {
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
