/*
 * Wraps the list of past voucher orders returned by the API, together with BaseApiModel's fields.
 * Gson fills items from "items", and getItems never returns null. The object is Parcelable,
 * writing the base fields before the list and reading them back in the same order.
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

public class VouchersHistoryApiResponseModel extends BaseApiModel {

    @SerializedName("items")
    @Expose
    private ArrayList<HistoryItemModel> items = null;
    public VouchersHistoryApiResponseModel() {
    }

    public ArrayList<HistoryItemModel> getItems() {
        // A missing list becomes a new empty list on each call, so changes to it are not stored.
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
        // Each HistoryItemModel is Parcelable, so writeList stores it with its class name and its
        // nested voucher codes.
        dest.writeList(this.items);
    }

    protected VouchersHistoryApiResponseModel(Parcel in) {
        super(in);
        // The list is created first so readList has a target and items is non-null afterwards.
        this.items = new ArrayList<>();
        in.readList(this.items, CategoryModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<VouchersHistoryApiResponseModel> CREATOR = new Parcelable.Creator<VouchersHistoryApiResponseModel>() {
        @Override
        public VouchersHistoryApiResponseModel createFromParcel(Parcel source) {
            return new VouchersHistoryApiResponseModel(source);
        }

        @Override
        public VouchersHistoryApiResponseModel[] newArray(int size) {
            return new VouchersHistoryApiResponseModel[size];
        }
    };
}
