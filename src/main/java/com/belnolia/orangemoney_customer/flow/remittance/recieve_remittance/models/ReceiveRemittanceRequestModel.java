package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that collects the remittance with this reference number into the wallet.
 */
public class ReceiveRemittanceRequestModel {
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;

    public ReceiveRemittanceRequestModel(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
