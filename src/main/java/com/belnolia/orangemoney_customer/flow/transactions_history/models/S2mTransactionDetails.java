/*
 * Holds merchant and card details for one transaction as Gson reads them from JSON, with English
 * and Arabic versions of the name and both locations. It is Parcelable so it can be passed between
 * Android components, and its parcel format is just the eleven strings in a fixed order.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class S2mTransactionDetails implements Parcelable {

    /**
     * Android finds this CREATOR by name when rebuilding an instance from a Parcel.
     */
    public static final Creator<S2mTransactionDetails> CREATOR = new Creator<S2mTransactionDetails>() {
        @Override
        public S2mTransactionDetails createFromParcel(Parcel in) {
            return new S2mTransactionDetails(in);
        }

        @Override
        public S2mTransactionDetails[] newArray(int size) {
            return new S2mTransactionDetails[size];
        }
    };
    @SerializedName("merchantId")
    private String merchantId;
    /**
     * Names and locations come in En/Ar pairs; choosing which one to show is left to the caller.
     */
    @SerializedName("merchantNameEn")
    private String merchantNameEn;
    @SerializedName("merchantNameAr")
    private String merchantNameAr;
    @SerializedName("merchantFullLocationEn")
    private String merchantFullLocationEn;
    @SerializedName("merchantFullLocationAr")
    private String merchantFullLocationAr;
    @SerializedName("merchantShortLocationEn")
    private String merchantShortLocationEn;
    @SerializedName("merchantShortLocationAr")
    private String merchantShortLocationAr;
    @SerializedName("merchantCountry")
    private String merchantCountry;
    @SerializedName("merchantCity")
    private String merchantCity;
    /**
     * Stored exactly as received; this class does no masking of its own.
     */
    @SerializedName("maskedCardNumber")
    private String maskedCardNumber;
    @SerializedName("transactionCurrency")
    private String transactionCurrency;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantNameEn() {
        return merchantNameEn;
    }

    public String getMerchantNameAr() {
        return merchantNameAr;
    }

    public String getMerchantFullLocationEn() {
        return merchantFullLocationEn;
    }

    public String getMerchantFullLocationAr() {
        return merchantFullLocationAr;
    }

    public String getMerchantShortLocationEn() {
        return merchantShortLocationEn;
    }

    public String getMerchantShortLocationAr() {
        return merchantShortLocationAr;
    }

    public String getMerchantCountry() {
        return merchantCountry;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    /**
     * Every field is a String, written in declaration order. The Parcel constructor must read them
     * in the same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantId);
        dest.writeString(merchantNameEn);
        dest.writeString(merchantNameAr);
        dest.writeString(merchantFullLocationEn);
        dest.writeString(merchantFullLocationAr);
        dest.writeString(merchantShortLocationEn);
        dest.writeString(merchantShortLocationAr);
        dest.writeString(merchantCountry);
        dest.writeString(merchantCity);
        dest.writeString(maskedCardNumber);
        dest.writeString(transactionCurrency);
    }

    /**
     * Leaves every field null.
     */
    public S2mTransactionDetails() {

    }

    /**
     * Mirrors writeToParcel one read per write; adding a field means adding it at the same point
     * in both methods.
     */
    protected S2mTransactionDetails(Parcel in) {
        merchantId = in.readString();
        merchantNameEn = in.readString();
        merchantNameAr = in.readString();
        merchantFullLocationEn = in.readString();
        merchantFullLocationAr = in.readString();
        merchantShortLocationEn = in.readString();
        merchantShortLocationAr = in.readString();
        merchantCountry = in.readString();
        merchantCity = in.readString();
        maskedCardNumber = in.readString();
        transactionCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
