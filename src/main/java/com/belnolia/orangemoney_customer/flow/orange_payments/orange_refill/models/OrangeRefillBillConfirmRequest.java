/*
 * Builds the request body for confirming a bill payment. Gson serializes it with JSON keys equal
 * to the capitalized field names. Setters fill it one field at a time, and toString produces the
 * JSON text through a fresh Gson.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import com.google.gson.Gson;

public class OrangeRefillBillConfirmRequest {
    /**
     * Preset and without a setter, so every request carries this same channel code.
     */
    private String AccessChannelCode = "4707";
    private int OJPaymentId;
    private int EfwateercomMessageId;
    private double PaidAmount;
    private String TransactionNote;
    private String WalletUsername;

    public int getOJPaymentId() {
        return OJPaymentId;
    }

    public void setOJPaymentId(int OJPaymentId) {
        this.OJPaymentId = OJPaymentId;
    }

    public int getEfwateercomMessageId() {
        return EfwateercomMessageId;
    }

    public void setEfwateercomMessageId(int efwateercomMessageId) {
        EfwateercomMessageId = efwateercomMessageId;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    /**
     * The empty-string default applies only to this getter; Gson reads the field directly, so a
     * null note is left out of toString's JSON instead of being sent as an empty string.
     */
    public String getTransactionNote() {
        return null== TransactionNote ? "" : TransactionNote;
    }

    public void setTransactionNote(String transactionNote) {
        TransactionNote = transactionNote;
    }

    public String getWalletUsername() {
        return null== WalletUsername ? "" : WalletUsername;
    }

    public void setWalletUsername(String walletUsername) {
        WalletUsername = walletUsername;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
