/*
 * Parcelable wrapper for the billers list from the API, holding the server's record count and the
 * biller entries as separate values.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillersList implements Parcelable {
    /**
     * Taken as sent by the server; nothing here ties it to the size of the biller list.
     */
    @Expose
    @SerializedName("RecCount")
    private int recCount;
    @Expose
    @SerializedName("Biller")
    private ArrayList<BillerModel> billerModel;

    /**
     * Starts with an empty list so callers can iterate without a null check.
     */
    public BillersList() {
        recCount = 0;
        billerModel = new ArrayList<>();
    }

    public int getRecCount() {
        return recCount;
    }

    public ArrayList<BillerModel> getBillersListModel() {
        return billerModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recCount);
        // writeTypedList writes no class names, so the read side must use BillerModel.CREATOR to
        // rebuild the entries.
        dest.writeTypedList(this.billerModel);
    }

    protected BillersList(Parcel in) {
        this.recCount = in.readInt();
        this.billerModel = in.createTypedArrayList(BillerModel.CREATOR);
    }

    public static final Creator<BillersList> CREATOR = new Creator<BillersList>() {
        @Override
        public BillersList createFromParcel(Parcel source) {
            return new BillersList(source);
        }

        @Override
        public BillersList[] newArray(int size) {
            return new BillersList[size];
        }
    };
}
