package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

/**
 * The quotes of CalculateCountryRemittance, one per supplier.
 */
public class CalculateCountryRemittancesResponse extends BaseApiModel {
    @SerializedName("calculateCountryRemittances")
    @Expose
    private ArrayList<CalculateCountryRemittancesItem> calculateCountryRemittances;

    /**
     * Never null: a missing "calculateCountryRemittances" gives an empty list.
     */
    public ArrayList<CalculateCountryRemittancesItem> getCalculateCountryRemittances() {
        return calculateCountryRemittances == null ? new ArrayList<>() : calculateCountryRemittances;
    }
}
