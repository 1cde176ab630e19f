/*
 * Holds one refill category parsed by Gson and carries it between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR hands each parcel to that constructor. The name getters turn null into an
 * empty string, so callers can display them without a null check.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RefillCategoryItem implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("NameEn")
    private String nameEn;

    @SerializedName("NameAr")
    private String nameAr;

    @SerializedName("Description")
    private String description;

    @SerializedName("RefillAmount")
    private float refillAmount;

    @SerializedName("Tax")
    private float tax;

    @SerializedName("TotalAmount")
    private float totalAmount;

    public RefillCategoryItem() {
        //Empty Constructor
    }

    /**
     * Leaves description at null and the three amounts at 0.0f.
     */
    public RefillCategoryItem(int id, String nameEn, String nameAr) {
        this.id = id;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
    }

    public int getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn == null ? "" : nameEn;
    }

    public String getNameAr() {
        return nameAr == null ? "" : nameAr;
    }

    /**
     * Unlike the name getters, returns the raw field, so a missing description comes back as null.
     */
    public Object getDescription() {
        return description;
    }

    public float getRefillAmount() {
        return refillAmount;
    }

    public float getTax() {
        return tax;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    @Override
    public String toString() {
        // Serializes with Gson, so the output uses the SerializedName keys such as NameEn rather
        // than the Java field names.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        dest.writeString(this.description);
        dest.writeFloat(this.refillAmount);
        dest.writeFloat(this.tax);
        dest.writeFloat(this.totalAmount);
    }

    /**
     * Reads id, the two names, description and then the three floats, in the same order as
     * writeToParcel; reordering either side shifts every later value.
     */
    protected RefillCategoryItem(Parcel in) {
        this.id = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
        this.description = in.readString();
        this.refillAmount = in.readFloat();
        this.tax = in.readFloat();
        this.totalAmount = in.readFloat();
    }

    public static final Parcelable.Creator<RefillCategoryItem> CREATOR = new Parcelable.Creator<RefillCategoryItem>()
    {
        public RefillCategoryItem createFromParcel(Parcel parcel) {
            return new RefillCategoryItem(parcel);
        }

        public RefillCategoryItem[] newArray(int size) {
            return new RefillCategoryItem[size];
        }
    };
}
