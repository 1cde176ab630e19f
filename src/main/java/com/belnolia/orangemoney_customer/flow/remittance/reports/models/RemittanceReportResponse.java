/*
 * Top-level reply of the remittance report. It adds, on top of BaseApiModel, the paged block found
 * under the sendRemittances key.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.models;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class RemittanceReportResponse extends BaseApiModel {
    @SerializedName("sendRemittances")
    private SendRemittances sendRemittances;

    /**
     * Null when the JSON has no sendRemittances key.
     */
    public SendRemittances getSendRemittances() {
        return sendRemittances;
    }
}
