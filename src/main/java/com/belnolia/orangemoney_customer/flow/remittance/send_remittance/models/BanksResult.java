package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of IFSC banks; totalCount is the number of banks over all pages.
 */
public class BanksResult {
    @SerializedName("totalCount")
    @Expose
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
