/*
 * Maps the server's JSON reply for a receive-money transfer into typed fields through Gson. It
 * adds amounts, balances, identifiers and a generated QR image string to whatever BaseApiModel
 * carries, and exposes them through plain getters and setters. Unlike the QR response model,
 * amounts here are double, the transaction id is an int, and no getter replaces null with "".
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ReceiveMoneyResponse extends BaseApiModel{
    @SerializedName("TransactionAmount")
    private double transactionAmount;
    @SerializedName("OJPaymentId")
    private String oJPaymentId;
    @SerializedName("MSISDN")
    private String mSISDN;
    @SerializedName("TransactionReference")
    private String transactionReference;
    @SerializedName("WalletBalanceAfter")
    private double walletBalanceAfter;
    @SerializedName("WalletBalanceBefore")
    private double walletBalanceBefore;
    @SerializedName("GeneratedQRImage")
    private String generatedQRImage;
    @SerializedName("TransactionTotalAmount")
    private double transactionTotalAmount;
    @SerializedName("WalletUserName")
    private String walletUserName;
    @SerializedName("TransactionFees")
    private double transactionFees;
    /**
     * Parsed as an int, so a JSON value with a fraction, or one outside the int range, makes Gson
     * reject the whole response and not only this field.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setOJPaymentId(String oJPaymentId) {
        this.oJPaymentId = oJPaymentId;
    }

    /**
     * Returns null when the key was absent from the JSON; every other String getter in this class
     * behaves the same way.
     */
    public String getOJPaymentId() {
        return oJPaymentId;
    }

    public void setMSISDN(String mSISDN) {
        this.mSISDN = mSISDN;
    }

    public String getMSISDN() {
        return mSISDN;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setWalletBalanceAfter(double walletBalanceAfter) {
        this.walletBalanceAfter = walletBalanceAfter;
    }

    public double getWalletBalanceAfter() {
        return walletBalanceAfter;
    }

    public void setWalletBalanceBefore(double walletBalanceBefore) {
        this.walletBalanceBefore = walletBalanceBefore;
    }

    public double getWalletBalanceBefore() {
        return walletBalanceBefore;
    }

    public void setGeneratedQRImage(String generatedQRImage) {
        this.generatedQRImage = generatedQRImage;
    }

    public String getGeneratedQRImage() {
        return generatedQRImage;
    }

    public void setTransactionTotalAmount(double transactionTotalAmount) {
        this.transactionTotalAmount = transactionTotalAmount;
    }

    public double getTransactionTotalAmount() {
        return transactionTotalAmount;
    }

    public void setWalletUserName(String walletUserName) {
        this.walletUserName = walletUserName;
    }

    public String getWalletUserName() {
        return walletUserName;
    }

    public void setTransactionFees(double transactionFees) {
        this.transactionFees = transactionFees;
    }

    public double getTransactionFees() {
        return transactionFees;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return
                "CashOutResponse{" +
                        "transactionAmount = '" + transactionAmount + '\'' +
                        ",oJPaymentId = '" + oJPaymentId + '\'' +
                        ",mSISDN = '" + mSISDN + '\'' +
                        ",transactionReference = '" + transactionReference + '\'' +
                        ",walletBalanceAfter = '" + walletBalanceAfter + '\'' +
                        ",walletBalanceBefore = '" + walletBalanceBefore + '\'' +
                        ",generatedQRImage = '" + generatedQRImage + '\'' +
                        ",transactionTotalAmount = '" + transactionTotalAmount + '\'' +
                        ",walletUserName = '" + walletUserName + '\'' +
                        ",transactionFees = '" + transactionFees + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        "}";
    }
}
