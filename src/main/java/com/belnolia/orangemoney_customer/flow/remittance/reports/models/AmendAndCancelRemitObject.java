/*
 * Request body that names a remittance by reference number and optionally a beneficiary id, for
 * Gson to serialize.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.models;

import com.google.gson.annotations.SerializedName;

public class AmendAndCancelRemitObject {
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("beneficiaryId")
    private Integer beneficiaryId;

    /**
     * Leaves beneficiaryId null, and Gson skips null fields by default, so only referenceNumber is
     * written.
     */
    public AmendAndCancelRemitObject(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public AmendAndCancelRemitObject(String referenceNumber, Integer beneficiaryId) {
        this.referenceNumber = referenceNumber;
        this.beneficiaryId = beneficiaryId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }
}
