/*
 * Carries a voucher purchase result: total fees, total amount and a transaction reference, on top
 * of the fields BaseApiModel holds. Gson fills it through the empty constructor. It can be passed
 * between Android components as a Parcelable, with CREATOR rebuilding it through the Parcel
 * constructor.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class BuyVoucherApiResponseModel extends BaseApiModel {
    @SerializedName("totalFees")
    private double totalFees;
    @SerializedName("totalAmount")
    private double totalAmount;
    @SerializedName("transactionReference")
    private String transactionReference;


    public BuyVoucherApiResponseModel() {
    }

    public double getTotalFees() {
        return totalFees;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionReference() {
        // A missing reference comes back as an empty string, so callers can display it without a
        // null check.
        return transactionReference == null ? "" : transactionReference;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable region
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, because the Parcel constructor reads them back with super(in)
        // before its own fields. The two sides must keep the same order and types: fees, amount,
        // then reference.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.totalFees);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.transactionReference);
    }

    protected BuyVoucherApiResponseModel(Parcel in) {
        super(in);
        this.totalFees = in.readDouble();
        this.totalAmount = in.readDouble();
        this.transactionReference = in.readString();
    }

    public static final Parcelable.Creator<BuyVoucherApiResponseModel> CREATOR = new Parcelable.Creator<BuyVoucherApiResponseModel>() {
        @Override
        public BuyVoucherApiResponseModel createFromParcel(Parcel source) {
            return new BuyVoucherApiResponseModel(source);
        }

        @Override
        public BuyVoucherApiResponseModel[] newArray(int size) {
            return new BuyVoucherApiResponseModel[size];
        }
    };
}
