/*
 * Wraps the "LocationsList" array of an API response as a list of AgentLocationApiItem, added on
 * top of the fields that BaseApiModel handles. Parcelling writes the base part first and the list
 * after it, and the Parcel constructor reads them back in that same order.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class AgentLocationsListApiModel extends BaseApiModel {

    @SerializedName("LocationsList")
    @Expose
    private ArrayList<AgentLocationApiItem> locationsList = null;

    public AgentLocationsListApiModel() {}

    /**
     * When the response had no list, this returns a new empty list that is not stored, so anything
     * added to it is not kept in the model.
     */
    public ArrayList<AgentLocationApiItem> getLocationsList() {
        if (locationsList != null) {
            return locationsList;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public String toString() {
        return "AgentLocationsListApiModel{" +
                "locationsList=" + locationsList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList records each element's class along with its data, which is why the reading
        // side has to pass a class loader that can find AgentLocationApiItem.
        dest.writeList(this.locationsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AgentLocationsListApiModel(Parcel in) {
        super(in);
        // readList appends into an existing list, so the list is created first. A list written as
        // null therefore comes back as an empty list rather than as null.
        this.locationsList = new ArrayList<>();
        in.readList(this.locationsList, AgentLocationApiItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<AgentLocationsListApiModel> CREATOR = new Parcelable.Creator<AgentLocationsListApiModel>() {
        @Override
        public AgentLocationsListApiModel createFromParcel(Parcel source) {
            return new AgentLocationsListApiModel(source);
        }

        @Override
        public AgentLocationsListApiModel[] newArray(int size) {
            return new AgentLocationsListApiModel[size];
        }
    };
}
