package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a page of the branches of the bank ifscCode whose name matches branch: maxResultCount
 * branches after the first skipCount.
 */
public class GetAllBranchesRequest {
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;
    @SerializedName("branch")
    @Expose
    private String branch;
    @SerializedName("skipCount")
    @Expose
    private int skipCount;
    @SerializedName("maxResultCount")
    @Expose
    private int maxResultCount;

    public GetAllBranchesRequest(String ifscCode, String branch, int skipCount, int maxResultCount) {
        this.ifscCode = ifscCode;
        this.branch = branch;
        this.skipCount = skipCount;
        this.maxResultCount = maxResultCount;
    }

    public int getSkipCount() {
        return skipCount;
    }
}
