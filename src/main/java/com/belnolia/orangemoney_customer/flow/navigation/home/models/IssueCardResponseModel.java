/*
 * Response to a card issue request that adds one total fees amount, read from the
 * "TotalFeesAmount" JSON key, to the base response.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class IssueCardResponseModel extends BaseApiModel {
    @SerializedName("TotalFeesAmount")
    @Expose
    private double totalFeesAmount;

    public double getTotalFeesAmount() {
        return totalFeesAmount;
    }
}
