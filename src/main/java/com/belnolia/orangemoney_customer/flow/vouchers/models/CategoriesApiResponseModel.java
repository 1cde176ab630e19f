/*
 * Wraps the list of categories returned by the API, alongside BaseApiModel's fields. Gson fills
 * items from the "items" key, and getItems never returns null. The object travels as a Parcelable
 * whose write order and read order must match.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class CategoriesApiResponseModel extends BaseApiModel {

    @SerializedName("items")
    @Expose
    private ArrayList<CategoryModel> items = null;

    public CategoriesApiResponseModel() {
    }

    public ArrayList<CategoryModel> getItems() {
        // When the response had no items, each call returns a new empty list, so adding to it does
        // not change this object.
        return items == null ? new ArrayList<>() : items;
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
        super.writeToParcel(dest, flags);
        // The list is written after the base fields, matching the order in which the Parcel
        // constructor reads them.
        dest.writeList(this.items);
    }

    protected CategoriesApiResponseModel(Parcel in) {
        super(in);
        // A fresh list is created before readList fills it, so items is never null after
        // unparceling, even when the list is empty.
        this.items = new ArrayList<>();
        in.readList(this.items, CategoryModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoriesApiResponseModel> CREATOR = new Parcelable.Creator<CategoriesApiResponseModel>() {
        @Override
        public CategoriesApiResponseModel createFromParcel(Parcel source) {
            return new CategoriesApiResponseModel(source);
        }

        @Override
        public CategoriesApiResponseModel[] newArray(int size) {
            return new CategoriesApiResponseModel[size];
        }
    };
}
