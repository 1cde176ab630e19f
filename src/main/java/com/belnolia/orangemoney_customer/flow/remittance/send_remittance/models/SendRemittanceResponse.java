/*
 * Gson response of the send request: BaseApiModel's status plus the reference number.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * The sent remittance's reference number.
 */
public class SendRemittanceResponse extends BaseApiModel {
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;

    /**
     * Null when the JSON has no referenceNumber.
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }
}
