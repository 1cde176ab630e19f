package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that asks every supplier for a quote of sending amount (JOD) to countryId.
 */
public class CalculateCountryRemittanceModel {
    @SerializedName("countryId")
    @Expose
    private int countryId;
    @SerializedName("amount")
    @Expose
    private double amount;

    public CalculateCountryRemittanceModel(int countryId, double amount) {
        this.countryId = countryId;
        this.amount = amount;
    }
}
