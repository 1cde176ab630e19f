/*
 * Holds one purchased voucher: product name, code, serial number and expiry date, all as strings.
 * Gson fills the fields from their JSON keys, and each getter turns a missing value into an empty
 * string. The class travels as a Parcelable inside HistoryItemModel's typed list.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class VoucherCodeItemModel implements Parcelable {
    @SerializedName("productName")
    private String productName;
    @SerializedName("code")
    private String code;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("expiryDate")
    private String expiryDate;

    /**
     * Any argument may be null; the getters hide that from callers by returning "".
     */
    public VoucherCodeItemModel(String productName, String code, String serialNumber, String expiryDate) {
        this.productName = productName;
        this.code = code;
        this.serialNumber = serialNumber;
        this.expiryDate = expiryDate;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getSerialNumber() {
        return serialNumber == null ? "" : serialNumber;
    }

    /**
     * Returned as the server's text without parsing, so its format is whatever the JSON held.
     */
    public String getExpiryDate() {
        return expiryDate == null ? "" : expiryDate;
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
        // Four strings are written in a fixed order, and the Parcel constructor reads them back in
        // that same order. Swapping the order on either side would put a code into the serial
        // number field.
        dest.writeString(this.productName);
        dest.writeString(this.code);
        dest.writeString(this.serialNumber);
        dest.writeString(this.expiryDate);
    }

    protected VoucherCodeItemModel(Parcel in) {
        this.productName = in.readString();
        this.code = in.readString();
        this.serialNumber = in.readString();
        this.expiryDate = in.readString();
    }

    public static final Creator<VoucherCodeItemModel> CREATOR = new Creator<VoucherCodeItemModel>() {
        @Override
        public VoucherCodeItemModel createFromParcel(Parcel source) {
            return new VoucherCodeItemModel(source);
        }

        @Override
        public VoucherCodeItemModel[] newArray(int size) {
            return new VoucherCodeItemModel[size];
        }
    };
}
