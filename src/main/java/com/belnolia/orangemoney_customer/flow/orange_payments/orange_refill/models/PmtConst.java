/*
 * Holds a bill's part-payment constraints: whether part payment is allowed, and the lower and
 * upper amounts. Gson fills it from the AllowPart, Lower and Upper keys, and missing keys stay
 * false or 0. It is Parcelable with a fixed layout of one byte followed by two doubles.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PmtConst implements Parcelable {

    @SerializedName("AllowPart")
    private boolean allowPart;
    @SerializedName("Lower")
    private double lower;
    @SerializedName("Upper")
    private double upper;


    public boolean isAllowPart() {
        return allowPart;
    }

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }

    public PmtConst() {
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
        // Written as one byte, 1 for true; the Parcel constructor reads it back as true for any
        // non-zero byte, then reads lower and upper in this order.
        dest.writeByte(this.allowPart ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.lower);
        dest.writeDouble(this.upper);
    }

    protected PmtConst(Parcel in) {
        this.allowPart = in.readByte() != 0;
        this.lower = in.readDouble();
        this.upper = in.readDouble();
    }

    public static final Creator<PmtConst> CREATOR = new Creator<PmtConst>() {
        @Override
        public PmtConst createFromParcel(Parcel source) {
            return new PmtConst(source);
        }

        @Override
        public PmtConst[] newArray(int size) {
            return new PmtConst[size];
        }
    };
}
