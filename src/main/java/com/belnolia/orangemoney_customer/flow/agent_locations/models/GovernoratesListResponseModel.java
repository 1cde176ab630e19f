/*
 * Holds the governorates the API sends under the "Cities" key, extending BaseApiModel. The getter
 * replaces a missing list with an empty one. Parcelling writes the base fields first and then the
 * items as a typed list, and the Parcel constructor restores them in that order.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class GovernoratesListResponseModel extends BaseApiModel {

    @SerializedName("Cities")
    private ArrayList<GovernorateItem> governorateItems;

    public GovernoratesListResponseModel() {}

    public ArrayList<GovernorateItem> getGovernorateItems() {
        // A missing list yields a fresh empty list that is not stored, so additions to it are not
        // kept.
        return governorateItems == null ? new ArrayList<>() : governorateItems;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes no class names, so the reader has to supply
        // GovernorateItem.CREATOR. A null list is written as a marker that createTypedArrayList
        // turns back into null, which the getter then hides.
        dest.writeTypedList(this.governorateItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected GovernoratesListResponseModel(Parcel in) {
        super(in);
        // Must come after super(in), because the base fields sit first in the Parcel.
        this.governorateItems = in.createTypedArrayList(GovernorateItem.CREATOR);
    }

    public static final Parcelable.Creator<GovernoratesListResponseModel> CREATOR = new Parcelable.Creator<GovernoratesListResponseModel>() {
        @Override
        public GovernoratesListResponseModel createFromParcel(Parcel source) {
            return new GovernoratesListResponseModel(source);
        }

        @Override
        public GovernoratesListResponseModel[] newArray(int size) {
            return new GovernoratesListResponseModel[size];
        }
    };
}
