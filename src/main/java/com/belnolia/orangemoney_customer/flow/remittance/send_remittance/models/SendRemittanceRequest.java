/*
 * Gson body for the final send. It carries the beneficiary's id, the quote id from
 * CalculateCountryRemittancesItem, and the filled-in values of the supplier's fields.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;

import java.util.ArrayList;

/**
 * Body that sends the chosen quote to the beneficiary, with the supplier's fields filled in.
 */
public class SendRemittanceRequest {
    @SerializedName("beneficiaryId")
    @Expose
    private int beneficiaryId;
    /**
     * The same id the quote carries and that DynamicFieldsRequest sent, so the fields answer the
     * form for this quote.
     */
    @SerializedName("remitQueryAgentCalculationId")
    @Expose
    private int remitQueryAgentCalculationId;
    @SerializedName("fields")
    @Expose
    private ArrayList<DynamicFieldsValueItem> fields;

    public SendRemittanceRequest(int beneficiaryId, int remitQueryAgentCalculationId, ArrayList<DynamicFieldsValueItem> fields) {
        this.beneficiaryId = beneficiaryId;
        this.remitQueryAgentCalculationId = remitQueryAgentCalculationId;
        // The list is kept by reference, so any change made to it before serialization shows up in
        // the body.
        this.fields = fields;
    }
}
