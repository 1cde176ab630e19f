/*
 * One page of report rows plus the totalCount sent by the server.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendRemittances {
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("items")
    private List<RemettanceReportObject> items;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Null, not an empty list, when items is missing from the JSON.
     */
    public List<RemettanceReportObject> getItems() {
        return items;
    }
}
