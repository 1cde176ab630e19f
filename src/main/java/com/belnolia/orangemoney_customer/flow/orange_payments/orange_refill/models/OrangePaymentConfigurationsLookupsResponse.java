/*
 * Wraps the list of payment configuration items that the lookups call returns, on top of the
 * shared BaseApiModel state. Gson fills the list from OrangePaymentConfigurationsList, and the
 * Parcelable methods write the base state first and the list after it.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class OrangePaymentConfigurationsLookupsResponse extends BaseApiModel {

    @SerializedName("OrangePaymentConfigurationsList")
    private ArrayList<OrangePaymentConfigurationItem> orangePaymentConfigurationsList = null;

    /**
     * Returns a new empty list when the field is null, so adding to that result does not change
     * this object; a non-null list is returned by reference.
     */
    public ArrayList<OrangePaymentConfigurationItem> getOrangePaymentConfigurationsList() {
        return null == orangePaymentConfigurationsList ? new ArrayList<>() : orangePaymentConfigurationsList;
    }

    public OrangePaymentConfigurationsLookupsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList reads
        // back as null, so the getter's empty-list default still applies after unparceling.
        dest.writeTypedList(this.orangePaymentConfigurationsList);
    }

    protected OrangePaymentConfigurationsLookupsResponse(Parcel in) {
        super(in);
        this.orangePaymentConfigurationsList = in.createTypedArrayList(OrangePaymentConfigurationItem.CREATOR);
    }

    public static final Parcelable.Creator<OrangePaymentConfigurationsLookupsResponse> CREATOR = new Parcelable.Creator<OrangePaymentConfigurationsLookupsResponse>() {
        @Override
        public OrangePaymentConfigurationsLookupsResponse createFromParcel(Parcel source) {
            return new OrangePaymentConfigurationsLookupsResponse(source);
        }

        @Override
        public OrangePaymentConfigurationsLookupsResponse[] newArray(int size) {
            return new OrangePaymentConfigurationsLookupsResponse[size];
        }
    };
}
