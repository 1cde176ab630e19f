package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the branches of an IFSC bank; totalCount is the number of branches over all pages.
 */
public class BankBranchesResult {
    @SerializedName("totalCount")
    @Expose
    private int totalCount;
    @SerializedName("items")
    @Expose
    private ArrayList<BankBranchItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Never null: a missing "items" gives an empty list.
     */
    public ArrayList<BankBranchItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
