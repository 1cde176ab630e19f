/*
 * Builds the request body for a bill inquiry: a payment configuration id, a reference number and a
 * refill category, plus a fixed access channel code. Gson serializes the fields by their own
 * names, so the JSON mixes the key AccessChannelCode with camelCase keys.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import com.google.gson.Gson;

public class OrangeRefillBillInquiryRequest {
    private String AccessChannelCode = "4707";
    /**
     * The -1 stays in place, and is serialized, when the no-argument constructor is used and no
     * setter is called.
     */
    private int configurationPaymentId = -1;
    private String referenceNumber;

    public OrangeRefillBillInquiryRequest() {
    }

    public OrangeRefillBillInquiryRequest(int configurationPaymentId, String referenceNumber, int refillCategoryId) {
        this.configurationPaymentId = configurationPaymentId;
        this.referenceNumber = referenceNumber;
        this.refillCategoryId = refillCategoryId;
    }

    /**
     * Declared after the constructor but initialized before the constructor body runs, so the
     * three-argument constructor's value replaces this -1.
     */
    private int refillCategoryId = -1;

    public int getConfigurationPaymentId() {
        return configurationPaymentId;
    }

    public void setConfigurationPaymentId(int configurationPaymentId) {
        this.configurationPaymentId = configurationPaymentId;
    }

    public String getReferenceNumber() {
        return null == referenceNumber ? "" : referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public int getRefillCategoryId() {
        return refillCategoryId;
    }

    public void setRefillCategoryId(int refillCategoryId) {
        this.refillCategoryId = refillCategoryId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
