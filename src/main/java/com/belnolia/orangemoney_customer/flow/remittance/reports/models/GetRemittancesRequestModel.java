/*
 * Sort and paging parameters for a remittance list request, which Gson writes under the keys given
 * in the annotations.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.models;

import com.google.gson.annotations.SerializedName;

public class GetRemittancesRequestModel {
    @SerializedName("sorting")
    private String sorting;
    @SerializedName("skipCount")
    private int skipCount;
    @SerializedName("maxResultCount")
    private int maxResultCount;

    /**
     * The JSON keys come from the annotation strings, not the field names, so renaming a field
     * does not change the request. Both counts are stored as given. The setters let one object be
     * changed between requests.
     */
    public GetRemittancesRequestModel(String sorting, int skipCount, int maxResultCount) {
        this.sorting = sorting;
        this.skipCount = skipCount;
        this.maxResultCount = maxResultCount;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public void setMaxResultCount(int maxResultCount) {
        this.maxResultCount = maxResultCount;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }
}
