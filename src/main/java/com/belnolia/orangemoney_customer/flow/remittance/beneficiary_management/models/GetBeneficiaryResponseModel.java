package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

/**
 * The user's remittance beneficiaries.
 */
public class GetBeneficiaryResponseModel extends BaseApiModel {
    @SerializedName("items")
    @Expose
    private ArrayList<BeneficiaryModel> items;

    /**
     * Never null: a missing "items" gives an empty list.
     */
    public ArrayList<BeneficiaryModel> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
