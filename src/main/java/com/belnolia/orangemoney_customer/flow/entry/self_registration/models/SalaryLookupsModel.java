/*
 * Wraps the list of salary lookup items that an API response holds under the JSON key "List", on
 * top of the fields BaseApiModel keeps. Parceling writes the parent's fields first and the list
 * after them, and the Parcel constructor reads them back in that same order.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class SalaryLookupsModel extends BaseApiModel {

    @SerializedName("List")
    private ArrayList<SalaryLookupItem> salaryLookupItems;

    /**
     * When the list is missing, each call returns a new empty ArrayList, so items added to that
     * result are not kept in the model.
     */
    public ArrayList<SalaryLookupItem> getSalaryLookupItems() {
        return salaryLookupItems != null ? salaryLookupItems : new ArrayList<>();
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public SalaryLookupsModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(salaryLookupItems);
    }

    protected SalaryLookupsModel(Parcel in) {
        super(in);
        // Rebuilds each element through SalaryLookupItem.CREATOR. This must come after super(in)
        // so the parent's fields are read first.
        salaryLookupItems = in.createTypedArrayList(SalaryLookupItem.CREATOR);
    }

    public static final Parcelable.Creator<SalaryLookupsModel> CREATOR = new Parcelable.Creator<SalaryLookupsModel>() {
        @Override
        public SalaryLookupsModel createFromParcel(Parcel source) {
            return new SalaryLookupsModel(source);
        }

        @Override
        public SalaryLookupsModel[] newArray(int size) {
            return new SalaryLookupsModel[size];
        }
    };
}
