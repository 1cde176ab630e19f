package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supplier's quote: what the beneficiary receives and what the user pays in total.
 * remitQueryAgentCalculationId names the quote when it is sent.
 */
public class CalculateCountryRemittancesItem {
    @SerializedName("remitQueryAgentCalculationId")
    @Expose
    private int remitQueryAgentCalculationId;
    @SerializedName("payOutAmount")
    @Expose
    private double payOutAmount;
    @SerializedName("payOutCurrency")
    @Expose
    private String payOutCurrency;
    @SerializedName("totalAmount")
    @Expose
    private double totalAmount;

    public int getRemitQueryAgentCalculationId() {
        return remitQueryAgentCalculationId;
    }

    public double getPayOutAmount() {
        return payOutAmount;
    }

    public String getPayOutCurrency() {
        return payOutCurrency;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
