package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a page of IFSC banks whose name matches searchItem: maxResultCount banks after the
 * first skipCount.
 */
public class GetAllIFCSBanksRequest {
    @SerializedName("searchItem")
    @Expose
    private String searchItem;
    @SerializedName("skipCount")
    @Expose
    private int skipCount;
    @SerializedName("maxResultCount")
    @Expose
    private int maxResultCount;

    public GetAllIFCSBanksRequest(String searchItem, int skipCount, int maxResultCount) {
        this.searchItem = searchItem;
        this.skipCount = skipCount;
        this.maxResultCount = maxResultCount;
    }

    public int getSkipCount() {
        return skipCount;
    }
}
