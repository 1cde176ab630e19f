package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * State of a remittance to receive: remitStatus as the report's, who sent it, the amount it pays
 * out and whether the user may receive it now.
 */
public class CheckRemittanceStatusResponseModel extends BaseApiModel {
    @SerializedName("remitStatus")
    @Expose
    private int remitStatus;
    @SerializedName("senderName")
    @Expose
    private String senderName;
    @SerializedName("payOutAmount")
    @Expose
    private double payOutAmount;
    @SerializedName("payOutCurrency")
    @Expose
    private String payOutCurrency;
    @SerializedName("canReceive")
    @Expose
    private boolean canReceive;

    public int getRemitStatus() {
        return remitStatus;
    }

    public String getSenderName() {
        return senderName;
    }

    public double getPayOutAmount() {
        return payOutAmount;
    }

    public String getPayOutCurrency() {
        return payOutCurrency;
    }

    public boolean isCanReceive() {
        return canReceive;
    }
}
