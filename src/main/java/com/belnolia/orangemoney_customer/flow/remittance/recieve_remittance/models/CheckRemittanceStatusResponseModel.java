package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * State of a remittance to receive, as the report's remitStatus.
 */
public class CheckRemittanceStatusResponseModel extends BaseApiModel {
    @SerializedName("remitStatus")
    @Expose
    private int remitStatus;

    public int getRemitStatus() {
        return remitStatus;
    }
}
