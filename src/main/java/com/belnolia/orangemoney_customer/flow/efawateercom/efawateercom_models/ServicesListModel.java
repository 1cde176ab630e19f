/*
 * Wraps the array Gson reads from the JSON key Service into a list of ServiceModel, and parcels
 * that list so a whole set of services can pass between components as one object.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicesListModel implements Parcelable {

    @Expose
    @SerializedName("Service")
    private ArrayList<ServiceModel> service = new ArrayList<>();

    public ServicesListModel() {}

    public ArrayList<ServiceModel> getService() {
        return service;
    }

    public static final Creator<ServicesListModel> CREATOR = new Creator<ServicesListModel>() {
        @Override
        public ServicesListModel createFromParcel(Parcel source) {
            return new ServicesListModel(source);
        }

        @Override
        public ServicesListModel[] newArray(int size) {
            return new ServicesListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each ServiceModel writes itself after the list count, and the constructor rebuilds them
        // through ServiceModel.CREATOR in the same order; a null list comes back as null.
        dest.writeTypedList(this.service);
    }

    protected ServicesListModel(Parcel in) {
        this.service = in.createTypedArrayList(ServiceModel.CREATOR);
    }
}
