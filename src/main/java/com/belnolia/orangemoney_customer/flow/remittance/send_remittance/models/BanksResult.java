package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of IFSC banks; totalCount is the number of banks over all pages.
 */
public class BanksResult {
    @SerializedName("totalCount")
    @Expose
    private int totalCount;
    @SerializedName("items")
    @Expose
    private ArrayList<BankItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Never null: a missing "items" gives an empty list.
     */
    public ArrayList<BankItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
