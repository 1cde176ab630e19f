/*
 * Request body for the close-wallet call, whose Gson @SerializedName annotations give each field a
 * capitalised JSON key. A caller fills one instance in two passes: first the wallet user name and
 * the OTP flag to ask for a code, later the OTP and the confirmation to finish. The transaction
 * type and access channel start with fixed defaults that are sent unless a setter replaces them.
 * toString returns the Gson JSON form of the whole object.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CloseWalletRequestModel {

    @SerializedName("OTP")
    private String oTP;

    @SerializedName("IsConfirmed")
    private boolean isConfirmed;

    /**
     * Preset to 3 when the object is built, and kept unless setTransactionTypeCode replaces it.
     */
    @SerializedName("TransactionTypeCode")
    private int transactionTypeCode = 3;

    @SerializedName("IsOTPRequired")
    private boolean isOtpRequired;

    @SerializedName("WalletUserName")
    private String walletUserName;

    @SerializedName("AccessChannelCode")
    private String accessChannelCode = "4708";

    @SerializedName("IsGenerateQR")
    private boolean isGenerateQR;

    public String getoTP() {
        return oTP;
    }

    /**
     * setoTP and setOTP write the same field, as do setConfirmed and setIsConfirmed, so either
     * name of a pair has the same effect.
     */
    public void setoTP(String oTP) {
        this.oTP = oTP;
    }


    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }


    public String getAccessChannelCode() {
        return accessChannelCode;
    }

    public void setAccessChannelCode(String accessChannelCode) {
        this.accessChannelCode = accessChannelCode;
    }


    public void setTransactionTypeCode(int transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public int getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setOTP(String OTP) {
        this.oTP = OTP;
    }

    public String getOTP() {
        return oTP;
    }

    public void setWalletUserName(String walletUserName) {
        this.walletUserName = walletUserName;
    }

    public String getWalletUserName() {
        return walletUserName;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public boolean isIsConfirmed() {
        return isConfirmed;
    }

    public boolean isOtpRequired() {
        return isOtpRequired;
    }

    public void setOtpRequired(boolean otpRequired) {
        isOtpRequired = otpRequired;
    }

    public boolean isGenerateQR() {
        return isGenerateQR;
    }

    public void setGenerateQR(boolean generateQR) {
        isGenerateQR = generateQR;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
