/*
 * Carries the bill-payment details of one transaction entry. These are Arabic and English pairs
 * for category, biller, service and prepaid descriptions, plus two reference strings. Gson fills
 * the fields from the annotated JSON keys, and the object travels as a Parcelable nested inside a
 * transaction entry. All ten fields are Strings and are written and read in one fixed order.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class efawateercomTransactionsDetails implements Parcelable {

    @SerializedName("categoryAr")
    private String categoryAr;
    @SerializedName("categoryEn")
    private String categoryEn;
    @SerializedName("billerEnglishName")
    private String billerEnglishName;
    @SerializedName("billerArabicName")
    private String billerArabicName;
    @SerializedName("serviceEnDesc")
    private String serviceEnDesc;
    @SerializedName("serviceArDesc")
    private String serviceArDesc;
    @SerializedName("prepaidEnDesc")
    private String prepaidEnDesc;
    @SerializedName("prepaidArDesc")
    private String prepaidArDesc;
    @SerializedName("billReferenceNumber")
    private String billReferenceNumber;
    @SerializedName("efawateercomSuccessReferenceNumber")
    private String efawateercomSuccessReferenceNumber;

    /**
     * Unlike the parent item's getters, these return the raw field, so a key absent from the JSON
     * comes back as null and callers must check for it.
     */
    public String getCategoryAr() {
        return categoryAr;
    }

    public String getCategoryEn() {
        return categoryEn;
    }

    public String getBillerEnglishName() {
        return billerEnglishName;
    }

    public String getBillerArabicName() {
        return billerArabicName;
    }

    public String getServiceEnDesc() {
        return serviceEnDesc;
    }

    public String getServiceArDesc() {
        return serviceArDesc;
    }

    public String getPrepaidEnDesc() {
        return prepaidEnDesc;
    }

    public String getPrepaidArDesc() {
        return prepaidArDesc;
    }

    public String getBillReferenceNumber() {
        return billReferenceNumber;
    }

    public String getEfawateercomSuccessReferenceNumber() {
        return efawateercomSuccessReferenceNumber;
    }

    /**
     * Reads the ten strings in the same order writeToParcel writes them; a null that was written
     * comes back as null.
     */
    protected efawateercomTransactionsDetails(Parcel in) {
        categoryAr = in.readString();
        categoryEn = in.readString();
        billerEnglishName = in.readString();
        billerArabicName = in.readString();
        serviceEnDesc = in.readString();
        serviceArDesc = in.readString();
        prepaidEnDesc = in.readString();
        prepaidArDesc = in.readString();
        billReferenceNumber = in.readString();
        efawateercomSuccessReferenceNumber = in.readString();
    }

    /**
     * writeString accepts null, so absent details keep their null state through the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryAr);
        dest.writeString(categoryEn);
        dest.writeString(billerEnglishName);
        dest.writeString(billerArabicName);
        dest.writeString(serviceEnDesc);
        dest.writeString(serviceArDesc);
        dest.writeString(prepaidEnDesc);
        dest.writeString(prepaidArDesc);
        dest.writeString(billReferenceNumber);
        dest.writeString(efawateercomSuccessReferenceNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the parent item's readParcelable call to rebuild this nested object.
     */
    public static final Creator<efawateercomTransactionsDetails> CREATOR = new Creator<efawateercomTransactionsDetails>() {
        @Override
        public efawateercomTransactionsDetails createFromParcel(Parcel in) {
            return new efawateercomTransactionsDetails(in);
        }

        @Override
        public efawateercomTransactionsDetails[] newArray(int size) {
            return new efawateercomTransactionsDetails[size];
        }
    };
}
