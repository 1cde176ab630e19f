/*
 * Parcelable holder for a card status name in two languages, filled by Gson from the nameAr and
 * nameEn keys and passed between components as a Parcel.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status of the requested card, named in both languages.
 */
public class CardStatus implements Parcelable {

    @SerializedName("nameAr")
    @Expose
    private String nameAr;
    @SerializedName("nameEn")
    @Expose
    private String nameEn;

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: nameAr first, then
        // nameEn.
        dest.writeString(nameAr);
        dest.writeString(nameEn);
    }

    protected CardStatus(Parcel in) {
        nameAr = in.readString();
        nameEn = in.readString();
    }

    public static final Creator<CardStatus> CREATOR = new Creator<CardStatus>() {
        @Override
        public CardStatus createFromParcel(Parcel in) {
            return new CardStatus(in);
        }

        @Override
        public CardStatus[] newArray(int size) {
            return new CardStatus[size];
        }
    };
}
