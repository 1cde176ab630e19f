/*
 * Carries a merchant payment request. The constructor fixes the transaction type and its defaults,
 * and setters fill the wallets, amount, OTP, note and confirmation. The object is either turned
 * into JSON by Gson in toString or passed between components as a Parcelable. Getters return an
 * empty string instead of null, but toString and the parcel see the raw fields, so unset values
 * stay null there.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class MerchantPaymentRequestModel implements Parcelable {
    private String externalTransactionId;
    private int transactionTypeCode;
    private String senderWallet;
    private String receiverWallet;
    private String amount;
    private String msisdn;
    private boolean isOTPRequired;
    private String otp;
    private boolean isFinancialPasswordRequired;
    private String financialPassword;
    private String externalTransactionChannelCode;
    private boolean isConfirmed;
    private String transactionNote;

    public String getSenderWallet() {
        return senderWallet == null ? "" : senderWallet;
    }

    public void setSenderWallet(String senderWallet) {
        this.senderWallet = senderWallet;
    }

    public String getReceiverWallet() {
        return receiverWallet == null ? "" : receiverWallet;
    }

    public void setReceiverWallet(String receiverWallet) {
        this.receiverWallet = receiverWallet;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The OTP and financial-password flags start false and the channel code is fixed here. The
     * Parcel constructor skips this, so an unparceled object keeps exactly the values that were
     * written.
     */
    public MerchantPaymentRequestModel(int transactionTypeCode) {

        this.transactionTypeCode = transactionTypeCode;
        isOTPRequired = false;
        isFinancialPasswordRequired = false;
        externalTransactionChannelCode = "4707";
    }

    public String getOtp() {
        return otp == null ? "" : otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public String getTransactionNote() {
        return transactionNote == null ? "" : transactionNote;
    }

    public void setTransactionNote(String trasnactionNote) {
        this.transactionNote = trasnactionNote;
    }

    /**
     * Gson serializes fields rather than getters and omits nulls by default, so before setOtp the
     * JSON has no otp key, while primitive fields such as isConfirmed are always present.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes thirteen values in a fixed order that the Parcel constructor reads back one for
        // one. Strings may be null, and each boolean goes as one byte, 1 for true and 0 for false.
        dest.writeString(this.externalTransactionId);
        dest.writeInt(this.transactionTypeCode);
        dest.writeString(this.senderWallet);
        dest.writeString(this.receiverWallet);
        dest.writeString(this.amount);
        dest.writeString(this.msisdn);
        dest.writeByte(this.isOTPRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.otp);
        dest.writeByte(this.isFinancialPasswordRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.financialPassword);
        dest.writeString(this.externalTransactionChannelCode);
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.transactionNote);
    }

    protected MerchantPaymentRequestModel(Parcel in) {
        this.externalTransactionId = in.readString();
        this.transactionTypeCode = in.readInt();
        this.senderWallet = in.readString();
        this.receiverWallet = in.readString();
        this.amount = in.readString();
        this.msisdn = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        this.isOTPRequired = in.readByte() != 0;
        this.otp = in.readString();
        this.isFinancialPasswordRequired = in.readByte() != 0;
        this.financialPassword = in.readString();
        this.externalTransactionChannelCode = in.readString();
        this.isConfirmed = in.readByte() != 0;
        this.transactionNote = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when unparceling; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<MerchantPaymentRequestModel> CREATOR = new Creator<MerchantPaymentRequestModel>() {
        @Override
        public MerchantPaymentRequestModel createFromParcel(Parcel source) {
            return new MerchantPaymentRequestModel(source);
        }

        @Override
        public MerchantPaymentRequestModel[] newArray(int size) {
            return new MerchantPaymentRequestModel[size];
        }
    };
}
