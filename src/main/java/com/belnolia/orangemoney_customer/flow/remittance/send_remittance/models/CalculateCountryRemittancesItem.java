/*
 * Gson model of one entry in CalculateCountryRemittancesResponse's list. It has only getters, so
 * its values are whatever the JSON held. A numeric field missing from the JSON stays 0, and a
 * missing agentName or payOutCurrency stays null.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supplier's quote: what the beneficiary receives and what the user pays in total (JOD).
 * remitQueryAgentCalculationId names the quote when it is sent; agentApplicationType is the
 * supplier's type, which picks its fraud warnings.
 */
public class CalculateCountryRemittancesItem {
    /**
     * The same int goes back in DynamicFieldsRequest and SendRemittanceRequest, and both requests
     * use it to name this quote.
     */
    @SerializedName("remitQueryAgentCalculationId")
    @Expose
    private int remitQueryAgentCalculationId;
    @SerializedName("agentName")
    @Expose
    private String agentName;
    /**
     * An int code read only through getAgentApplicationType; this model gives it no meaning of its
     * own.
     */
    @SerializedName("agentApplicationType")
    @Expose
    private int agentApplicationType;
    @SerializedName("payInAmount")
    @Expose
    private double payInAmount;
    @SerializedName("payOutAmount")
    @Expose
    private double payOutAmount;
    /**
     * Paired with payOutAmount, while payInAmount and totalAmount sit beside it as separate
     * values. This class neither computes nor checks them.
     */
    @SerializedName("payOutCurrency")
    @Expose
    private String payOutCurrency;
    @SerializedName("customerExchangeRate")
    @Expose
    private double customerExchangeRate;
    @SerializedName("customerServiceCharge")
    @Expose
    private double customerServiceCharge;
    @SerializedName("totalAmount")
    @Expose
    private double totalAmount;

    public int getRemitQueryAgentCalculationId() {
        return remitQueryAgentCalculationId;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getAgentApplicationType() {
        return agentApplicationType;
    }

    public double getPayInAmount() {
        return payInAmount;
    }

    public double getPayOutAmount() {
        return payOutAmount;
    }

    public String getPayOutCurrency() {
        return payOutCurrency;
    }

    public double getCustomerExchangeRate() {
        return customerExchangeRate;
    }

    public double getCustomerServiceCharge() {
        return customerServiceCharge;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
