package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A branch of an IFSC bank with its full IFSC code, the value an "IFSC code" field takes.
 */
public class BankBranchItem {
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;

    public String getBranchName() {
        return branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
