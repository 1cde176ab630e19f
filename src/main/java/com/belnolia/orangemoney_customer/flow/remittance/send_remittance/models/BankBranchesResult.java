package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the branches of an IFSC bank; totalCount is the number of branches over all pages.
 */
public class BankBranchesResult {
    @SerializedName("totalCount")
    @Expose
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
