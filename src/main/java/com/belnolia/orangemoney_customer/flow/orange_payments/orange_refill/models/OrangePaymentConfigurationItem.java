/*
 * Describes one selectable payment configuration with an id, English and Arabic names and a refill
 * flag, filled by Gson from a lookups response. Getters turn null names into empty strings. The
 * item is Parcelable, so lists of it can be written with writeTypedList and rebuilt through
 * CREATOR.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OrangePaymentConfigurationItem implements Parcelable {

    @SerializedName("Id")
    private int id;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameAr")
    private String nameAr;
    @SerializedName("IsRefill")
    private boolean isRefill;

    public OrangePaymentConfigurationItem() {
    }

    /**
     * Leaves isRefill at its default of false; only Gson or the Parcel constructor sets it.
     */
    public OrangePaymentConfigurationItem(int id, String nameEn, String nameAr) {
        this.id = id;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
    }


    public int getId() {
        return id;
    }

    public String getNameEn() {
        return null == nameEn ? "" : nameEn;
    }

    public String getNameAr() {
        return null == nameAr ? "" : nameAr;
    }

    public boolean isRefill() {
        return isRefill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
        // The flag is the last value in the record and reads back as true for any non-zero byte;
        // the reader follows the same order of int, two strings, byte.
        dest.writeByte(this.isRefill ? (byte) 1 : (byte) 0);
    }

    protected OrangePaymentConfigurationItem(Parcel in) {
        this.id = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
        this.isRefill = in.readByte() != 0;
    }

    public static final Creator<OrangePaymentConfigurationItem> CREATOR = new Creator<OrangePaymentConfigurationItem>() {
        @Override
        public OrangePaymentConfigurationItem createFromParcel(Parcel source) {
            return new OrangePaymentConfigurationItem(source);
        }

        @Override
        public OrangePaymentConfigurationItem[] newArray(int size) {
            return new OrangePaymentConfigurationItem[size];
        }
    };
}
