/*
 * Builds the body of a receive-money request, which Gson turns into JSON under the keys named by
 * @SerializedName. Callers set the amount, type code, flags and an optional OTP or note through
 * the setters before sending; nothing here checks the values.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models;

import com.google.gson.annotations.SerializedName;

public class ReceiveMoneyRequestModel {
    @SerializedName("transactionTypeCode")
    private int transactionTypeCode;
    @SerializedName("amount")
    private double amount;
    /**
     * These Boolean wrappers stay null until set, and default Gson leaves null fields out. So
     * isOTPRequired and isGenerateQR are missing from the JSON unless a caller sets them, while
     * the primitive booleans below are always sent.
     */
    @SerializedName("isOTPRequired")
    private Boolean isOTPRequired;
    @SerializedName("transactionNote")
    private String transactionNote;
    /**
     * Held as erpNumber in code but sent under the ERPTransactionReference key; the getter turns
     * null into "".
     */
    @SerializedName("ERPTransactionReference")
    private String erpNumber;
    @SerializedName("OTP")
    private String OTP;
    @SerializedName("isGenerateQR")
    private Boolean isGenerateQR;
    /**
     * Sent with this preset value unless a setter replaces it. Setting null makes the getter
     * return "", while the JSON leaves out the key.
     */
    @SerializedName("externalTransactionChannelCode")
    private String externalTransactionChannelCode = "4708";
    @SerializedName("senderWallet")
    private String senderWallet;

    @SerializedName("isConfirmed")
    private boolean isConfirmed;

    @SerializedName("isFinancialPasswordRequired")
    private boolean isFinancialPasswordRequired = false;

    public String getSenderWallet() {
        return senderWallet == null ? "" : senderWallet;
    }

    public void setSenderWallet(String senderWallet) {
        this.senderWallet = senderWallet;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns the raw wrapper, so a caller that unboxes it must handle null if setOTPRequired has
     * not been called.
     */
    public Boolean getOTPRequired() {
        return isOTPRequired;
    }

    public void setOTPRequired(Boolean OTPRequired) {
        isOTPRequired = OTPRequired;
    }

    public Boolean getGenerateQR() {
        return isGenerateQR;
    }

    public void setGenerateQR(Boolean generateQR) {
        isGenerateQR = generateQR;
    }

    public String getExternalTransactionChannelCode() {
        return externalTransactionChannelCode == null ? "" : externalTransactionChannelCode;
    }

    public void setExternalTransactionChannelCode(String externalTransactionChannelCode) {
        this.externalTransactionChannelCode = externalTransactionChannelCode;
    }

    public String getTransactionNote() {
        return transactionNote == null ? "" : transactionNote;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }

    public String getOTP() {
        return OTP == null ? "" : OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public int getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setTransactionTypeCode(int transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public boolean isFinancialPasswordRequired() {
        return isFinancialPasswordRequired;
    }

    public void setFinancialPasswordRequired(boolean financialPasswordRequired) {
        isFinancialPasswordRequired = financialPasswordRequired;
    }

    public String getErpNumber() {
        return erpNumber == null ? "" : erpNumber;
    }

    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }
}
