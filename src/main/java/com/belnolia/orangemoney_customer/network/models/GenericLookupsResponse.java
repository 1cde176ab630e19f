/*
 * Extends the shared API model with a list of lookup groups read from the LookupResponseList key,
 * and makes the result Parcelable. Both parcel paths handle the base class's data first and the
 * list second, so the super calls must stay first in each.
 */
package com.belnolia.orangemoney_customer.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class GenericLookupsResponse extends BaseApiModel {

    @SerializedName("LookupResponseList")
    private ArrayList<GenericLookupList> genericLookupList = null;

    public GenericLookupsResponse() {
    }

    protected GenericLookupsResponse(Parcel in) {
        super(in);
        // The list is created before readList fills it, so it is never null after unparcelling.
        genericLookupList = new ArrayList<>();
        in.readList(genericLookupList, GenericLookupList.class.getClassLoader());
    }

    public static final Parcelable.Creator<GenericLookupsResponse> CREATOR = new Parcelable.Creator<GenericLookupsResponse>() {
        @Override
        public GenericLookupsResponse createFromParcel(Parcel in) {
            return new GenericLookupsResponse(in);
        }

        @Override
        public GenericLookupsResponse[] newArray(int size) {
            return new GenericLookupsResponse[size];
        }
    };

    public ArrayList<GenericLookupList> getGenericLookupList() {
        // When the field is null, a new empty list is returned but not stored.
        return genericLookupList == null ? new ArrayList<>() : genericLookupList;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(genericLookupList);
    }
}
