/*
 * Holds a transfer request made of receiver wallet, amount, confirmation flag, note and OTP.
 * Wallet and amount are read through null-safe getters, the whole object becomes JSON via Gson in
 * toString, and it is passed between components as a Parcelable.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class TransferMoneyRequestModel implements Parcelable {

    /**
     * Gson uses field names as JSON keys, so these two serialize as ReceiverWallet and Amount with
     * capital letters, unlike the other fields.
     */
    private String ReceiverWallet;
    private String Amount;
    private  boolean isConfirmed;
    private String transactionNote;
    private String otp;

    /**
     * Leaves every field unset: strings stay null and isConfirmed stays false until the setters
     * run.
     */
    public TransferMoneyRequestModel() {

    }

    protected TransferMoneyRequestModel(Parcel in) {
        ReceiverWallet = in.readString();
        Amount = in.readString();
        // A non-zero byte reads as true, mirroring the 1 or 0 written for isConfirmed.
        isConfirmed = in.readByte() != 0;
        transactionNote = in.readString();
        otp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order ReceiverWallet, Amount, isConfirmed, transactionNote, otp must match the Parcel
        // constructor. Adding a field means changing both places.
        dest.writeString(ReceiverWallet);
        dest.writeString(Amount);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeString(transactionNote);
        dest.writeString(otp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferMoneyRequestModel> CREATOR = new Creator<TransferMoneyRequestModel>() {
        @Override
        public TransferMoneyRequestModel createFromParcel(Parcel in) {
            return new TransferMoneyRequestModel(in);
        }

        @Override
        public TransferMoneyRequestModel[] newArray(int size) {
            return new TransferMoneyRequestModel[size];
        }
    };

    public String getReceiverWallet() {
        return ReceiverWallet == null ? "" : ReceiverWallet;
    }

    public void setReceiverWallet(String ReceiverWallet) {
        this.ReceiverWallet = ReceiverWallet;
    }

    public String getAmount() {
        // Returns an empty string when the amount is unset, but toString still sees the null
        // field, which Gson leaves out of the JSON.
        return Amount == null ? "" : Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }


    public boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
