package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that asks for the fields the chosen quote's supplier needs for a remittance.
 */
public class DynamicFieldsRequest {
    @SerializedName("remitQueryAgentCalculationId")
    @Expose
    private int remitQueryAgentCalculationId;

    public DynamicFieldsRequest(int remitQueryAgentCalculationId) {
        this.remitQueryAgentCalculationId = remitQueryAgentCalculationId;
    }
}
