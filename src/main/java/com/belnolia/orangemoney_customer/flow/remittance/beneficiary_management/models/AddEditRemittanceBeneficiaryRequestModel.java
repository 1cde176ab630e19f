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
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("countryId")
    @Expose
    private int countryId;

    public AddEditRemittanceBeneficiaryRequestModel(Integer id, String fullName, String phoneNumber, int countryId) {
        this.id = id;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.countryId = countryId;
    }
}
