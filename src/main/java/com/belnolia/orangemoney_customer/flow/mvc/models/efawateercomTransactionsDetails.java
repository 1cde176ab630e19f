/*
 * Carries the details of one bill-payment transaction: category, biller name, and service and
 * prepaid descriptions, each in Arabic and English, plus two reference numbers. Gson reads these
 * from JSON keys that match the field names. The object is Parcelable: writeToParcel and the
 * Parcel constructor move the ten strings in one fixed sequence, and CREATOR rebuilds the object
 * on the receiving side.
 */
package com.belnolia.orangemoney_customer.flow.mvc.models;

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

    /**
     * Getters return the raw value, so any field missing from the JSON comes back null, unlike the
     * empty-string fallback in GenericLookupModel.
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
     * Declared after the getters; Gson matches by the serialized name, so a field's position among
     * the members does not matter.
     */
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
     * Adding a field means inserting it at the same position here and in the Parcel constructor; a
     * mismatch shifts every later string into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryAr);
        dest.writeString(this.categoryEn);
        dest.writeString(this.billerEnglishName);
        dest.writeString(this.billerArabicName);
        dest.writeString(this.serviceEnDesc);
        dest.writeString(this.serviceArDesc);
        dest.writeString(this.prepaidEnDesc);
        dest.writeString(this.prepaidArDesc);
        dest.writeString(this.billReferenceNumber);
        dest.writeString(this.efawateercomSuccessReferenceNumber);
    }

    /**
     * Protected and the only constructor declared, so code outside this package and its subclasses
     * obtains instances through Gson or CREATOR.
     */
    protected efawateercomTransactionsDetails(Parcel in) {
        this.categoryAr = in.readString();
        this.categoryEn = in.readString();
        this.billerEnglishName = in.readString();
        this.billerArabicName = in.readString();
        this.serviceEnDesc = in.readString();
        this.serviceArDesc = in.readString();
        this.prepaidEnDesc = in.readString();
        this.prepaidArDesc = in.readString();
        this.billReferenceNumber = in.readString();
        this.efawateercomSuccessReferenceNumber = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the constructor above, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<efawateercomTransactionsDetails> CREATOR = new Creator<efawateercomTransactionsDetails>() {
        @Override
        public efawateercomTransactionsDetails createFromParcel(Parcel source) {
            return new efawateercomTransactionsDetails(source);
        }

        @Override
        public efawateercomTransactionsDetails[] newArray(int size) {
            return new efawateercomTransactionsDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
