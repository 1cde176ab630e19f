package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift-card category.
 */
public class CategoryModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("nameEn")
    @Expose
    private String nameEn;
    @SerializedName("nameAr")
    @Expose
    private String nameAr;

    public int getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn == null ? "" : nameEn;
    }

    public String getNameAr() {
        return nameAr == null ? "" : nameAr;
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
    }

    protected CategoryModel(Parcel in) {
        this.id = in.readInt();
        this.nameEn = in.readString();
        this.nameAr = in.readString();
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
