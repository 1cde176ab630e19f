/*
 * Describes one product in a category, with English and Arabic names, plus a voucher list the app
 * attaches through setVouchersList. The name getters return empty strings for missing names. It is
 * Parcelable, but only the id, category id and the two names are written and read back.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductModel implements Parcelable {
    @SerializedName("id")
    private int id;
    /**
     * Read from the JSON key "category_Id", with that exact casing.
     */
    @SerializedName("category_Id")
    private int categoryId;
    @SerializedName("nameEn")
    private String nameEn;
    @SerializedName("nameAr")
    private String nameAr;
    /**
     * This field has no SerializedName, so Gson uses the field name. It is also left out of the
     * Parcel, so after unparceling it is null and getVouchersList returns an empty list.
     */
    private ArrayList<VoucherModel> vouchersList;

    public ProductModel(int id, int categoryId, String nameEn, String nameAr) {
        this.id = id;
        this.categoryId = categoryId;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getNameEn() {
        return nameEn == null ? "" : nameEn;
    }

    public String getNameAr() {
        return nameAr == null ? "" : nameAr;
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
        dest.writeInt(this.id);
        dest.writeInt(this.categoryId);
        dest.writeString(this.nameEn);
        dest.writeString(this.nameAr);
    }

    protected ProductModel(Parcel in) {
        this.id = in.readInt();
        this.categoryId = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };


    public ArrayList<VoucherModel> getVouchersList() {
        // Returns a new empty list when none was set, so changes to that list are not kept unless
        // it is passed to setVouchersList.
        return vouchersList == null ? new ArrayList<>() : vouchersList;
    }

    public void setVouchersList(ArrayList<VoucherModel> vouchersList) {
        this.vouchersList = vouchersList;
    }
}
