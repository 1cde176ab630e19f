/*
 * Holds the bill type id and reference number sent as a bill payment inquiry, and renders itself
 * as JSON with Gson in toString.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment.models;

import com.google.gson.Gson;

public class OrangeBillPaymentInquiryRequest {
    /**
     * Defaults to 0 when built with the no-argument constructor, while the placeholder id in the
     * bill type list is -1.
     */
    private int configurationPaymentId;
    private String referenceNumber;

    public OrangeBillPaymentInquiryRequest() {
    }

    public OrangeBillPaymentInquiryRequest(int configurationPaymentId,
                                           String referenceNumber) {
        this.configurationPaymentId = configurationPaymentId;
        this.referenceNumber = referenceNumber;
    }

    public int getConfigurationPaymentId() {
        return configurationPaymentId;
    }

    public void setConfigurationPaymentId(int configurationPaymentId) {
        this.configurationPaymentId = configurationPaymentId;
    }

    public String getReferenceNumber() {
        // A null reference number is returned as an empty string, so callers of this getter never
        // receive null.
        return referenceNumber == null ? "" : referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
