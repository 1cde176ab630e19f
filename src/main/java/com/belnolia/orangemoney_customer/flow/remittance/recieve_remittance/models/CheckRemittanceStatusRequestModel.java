package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that asks for the state of the remittance with this reference number.
 */
public class CheckRemittanceStatusRequestModel {
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;

    public CheckRemittanceStatusRequestModel(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
