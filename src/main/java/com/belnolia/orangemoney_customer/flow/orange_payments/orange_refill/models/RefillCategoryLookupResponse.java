/*
 * Wraps a Gson-parsed lookup response whose RefillCategoryList key holds the refill categories,
 * alongside the fields that BaseApiModel carries, and parcels both parts. The base class writes
 * and reads its part first, and this class then adds the typed list of RefillCategoryItem.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class RefillCategoryLookupResponse extends BaseApiModel {

    @SerializedName("RefillCategoryList")
    private ArrayList<RefillCategoryItem> refillCategoryList = null;

    public RefillCategoryLookupResponse() {
        //Empty Constructor
    }


    public ArrayList<RefillCategoryItem> getRefillCategoryList() {
        // Returns a fresh empty list when the field is null, for example when the key was absent;
        // changes made to that empty list are not kept.
        return refillCategoryList == null ? new ArrayList<RefillCategoryItem>() : refillCategoryList;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.refillCategoryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RefillCategoryLookupResponse(Parcel in) {
        super(in);
        // A list that writeTypedList wrote as null comes back null here, and the getter then maps
        // it to an empty list.
        this.refillCategoryList = in.createTypedArrayList(RefillCategoryItem.CREATOR);
    }

    public static final Parcelable.Creator<RefillCategoryLookupResponse> CREATOR = new Parcelable.Creator<RefillCategoryLookupResponse>()
    {
        public RefillCategoryLookupResponse createFromParcel(Parcel parcel) {
            return new RefillCategoryLookupResponse(parcel);
        }

        public RefillCategoryLookupResponse[] newArray(int size) {
            return new RefillCategoryLookupResponse[size];
        }
    };
}
