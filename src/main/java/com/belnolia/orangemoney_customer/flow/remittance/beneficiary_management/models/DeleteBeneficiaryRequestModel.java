/*
 * Holds one beneficiary id, fixed at construction and with no getter; Gson writes it as the
 * request's "id" key.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that deletes the remittance beneficiary id.
 */
public class DeleteBeneficiaryRequestModel {
    @SerializedName("id")
    @Expose
    private int id;

    public DeleteBeneficiaryRequestModel(int id) {
        this.id = id;
    }
}
