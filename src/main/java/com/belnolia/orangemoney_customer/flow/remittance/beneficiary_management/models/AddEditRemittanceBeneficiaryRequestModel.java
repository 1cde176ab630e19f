/*
 * Request body filled by AddEditBeneficiaryFragment from the trimmed form text and the chosen
 * country's id, then serialized by Gson through the field annotations.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that creates (id null, left out of the JSON) or edits (id set) a remittance beneficiary.
 * The other keys are those of BeneficiaryModel.
 */
public class AddEditRemittanceBeneficiaryRequestModel {
    /**
     * An Integer so it can be null in add mode; an int would always be written, sending 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * A primitive, so a request whose setter was never called carries 0.
     */
    @SerializedName("countryId")
    @Expose
    private int countryId;
    @SerializedName("address")
    @Expose
    private String address;

    public AddEditRemittanceBeneficiaryRequestModel(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
