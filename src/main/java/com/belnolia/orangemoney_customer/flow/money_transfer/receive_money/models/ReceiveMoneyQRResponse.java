/*
 * Holds the server's reply to a QR receive-money request and carries it between Android
 * components. Gson fills the fields from the JSON keys given by @SerializedName, and the getters
 * hand the amounts and references to callers. The Parcelable part writes the parent's data first
 * and then a fixed subset of these fields; reading must follow the same types and the same order.
 * toString renders the whole object back as JSON text.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ReceiveMoneyQRResponse extends BaseApiModel {

    @SerializedName("WalletUserName")
    @Expose
    private String walletUserName;

    @SerializedName("MSISDN")
    @Expose
    private String MSISDN;
    /**
     * Amounts and balances are float here, unlike the double fields in ReceiveMoneyResponse, so
     * they keep about seven significant digits; a value such as 1234567.89 reads back as
     * 1234567.9.
     */
    @SerializedName("TransactionAmount")
    @Expose
    private float transactionAmount;
    @SerializedName("TransactionFees")
    @Expose
    private float transactionFees;
    @SerializedName("TransactionTotalAmount")
    @Expose
    private float transactionTotalAmount;
    @SerializedName("WalletBalanceBefore")
    @Expose
    private float walletBalanceBefore;
    @SerializedName("WalletBalanceAfter")
    @Expose
    private float walletBalanceAfter;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("TransactionReference")
    @Expose
    private String transactionReference;
    @SerializedName("QREncryptedCode")
    @Expose
    private String QREncryptedCode;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;
    @SerializedName("Code")
    @Expose
    private String Code;

    public void setWalletUserName(String walletUserName) {
        this.walletUserName = walletUserName;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setTransactionAmount(float transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionFees(float transactionFees) {
        this.transactionFees = transactionFees;
    }

    public void setTransactionTotalAmount(float transactionTotalAmount) {
        this.transactionTotalAmount = transactionTotalAmount;
    }

    public void setWalletBalanceBefore(float walletBalanceBefore) {
        this.walletBalanceBefore = walletBalanceBefore;
    }

    public void setWalletBalanceAfter(float walletBalanceAfter) {
        this.walletBalanceAfter = walletBalanceAfter;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getQREncryptedCode() {
        return QREncryptedCode;
    }

    public void setQREncryptedCode(String QREncryptedCode) {
        this.QREncryptedCode = QREncryptedCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Static accessor for the same CREATOR instance declared below, for callers that prefer a
     * getter to the field.
     */
    public static Parcelable.Creator<ReceiveMoneyQRResponse> getCREATOR() {
        return CREATOR;
    }

    /**
     * No-argument constructor for building the object without a parcel; Gson can also create
     * instances through it before it fills the fields.
     */
    public ReceiveMoneyQRResponse() {

    }

    /**
     * Returns "" instead of null so callers can show or concatenate the name without a null check.
     * transactionId and transactionReference below follow the same rule, while MSISDN,
     * QREncryptedCode and the error fields may return null.
     */
    public String getWalletUserName() {
        return walletUserName == null ? "" : walletUserName;
    }


    public float getTransactionAmount() {
        return transactionAmount;
    }

    public float getTransactionFees() {
        return transactionFees;
    }


    public float getTransactionTotalAmount() {
        return transactionTotalAmount;
    }


    public float getWalletBalanceBefore() {
        return walletBalanceBefore;
    }


    public float getWalletBalanceAfter() {
        return walletBalanceAfter;
    }


    public String getTransactionId() {
        return transactionId == null ? "" : transactionId;
    }


    public String getTransactionReference() {
        return transactionReference == null ? "" : transactionReference;
    }

    @Override
    public String toString() {
        // A new Gson with default settings writes every non-transient field, including inherited
        // ones. It ignores @Expose and leaves out fields that are null, so absent values do not
        // appear in the text.
        return new Gson().toJson(this);
    }

    // Parcelling part

    protected ReceiveMoneyQRResponse(Parcel in) {
        // The parent reads its own data first because writeToParcel calls super before writing
        // these fields. The reads below must match the writes in type and order, or every later
        // value shifts. MSISDN, errorCode, errorDescription and Code are not in the parcel, so
        // they are null on a copy built here.
        super(in);
        walletUserName = in.readString();
        transactionAmount = in.readFloat();
        transactionFees = in.readFloat();
        transactionTotalAmount = in.readFloat();
        walletBalanceBefore = in.readFloat();
        walletBalanceAfter = in.readFloat();
        transactionId = in.readString();
        transactionReference = in.readString();
        QREncryptedCode = in.readString();
    }

    /**
     * Android calls this creator to rebuild an instance from a Parcel, and to size a typed array
     * when a list of these objects is unparcelled.
     */
    public static final Parcelable.Creator<ReceiveMoneyQRResponse> CREATOR = new Parcelable.Creator<ReceiveMoneyQRResponse>() {
        @Override
        public ReceiveMoneyQRResponse createFromParcel(Parcel in) {
            return new ReceiveMoneyQRResponse(in);
        }

        @Override
        public ReceiveMoneyQRResponse[] newArray(int size) {
            return new ReceiveMoneyQRResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, matching the super(in) call at the start of the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.walletUserName);
        dest.writeFloat(this.transactionAmount);
        dest.writeFloat(this.transactionFees);
        dest.writeFloat(this.transactionTotalAmount);
        dest.writeFloat(this.walletBalanceBefore);
        dest.writeFloat(this.walletBalanceAfter);
        dest.writeString(this.transactionId);
        dest.writeString(this.transactionReference);
        dest.writeString(this.QREncryptedCode);
    }
}
