package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that creates (id null, left out of the JSON) or edits (id set) a remittance beneficiary.
 */
public class AddEditRemittanceBeneficiaryRequestModel {
    @SerializedName("id")
    @Expose
    private Integer id;

    public AddEditRemittanceBeneficiaryRequestModel(Integer id) {
        this.id = id;
    }
}
