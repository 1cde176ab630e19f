/*
 * Describes one payable service from a JSON list: its type, payment type, English and Arabic
 * names, whether a billing number is needed, and an optional nested list of prepaid categories.
 * Gson fills the fields, and getLocaleDisplayName picks which name to show from the language
 * preference in AppPreferences. As a Parcelable it writes its scalar fields and then the nested
 * category list, which parcels its own PrepaidCategoryModel elements. The Parcel constructor reads
 * them back in the same order.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class ServiceModel implements Parcelable {

    @Expose
    @SerializedName("ServiceType")
    private String serviceType = "";

    @Expose
    @SerializedName("ServiceEnDesc")
    private String serviceEnDesc = "";

    @Expose
    @SerializedName("ServiceArDesc")
    private String serviceArDesc = "";

    @Expose
    @SerializedName("PaymentType")
    private String paymentType = "";

    @Expose
    @SerializedName("BillingNoRequired")
    private boolean billingNoRequired = false;

    @Expose
    @SerializedName("ContainsPrepaidCats")
    private boolean containsPrepaidCats = false;

    /**
     * Starts as an empty holder, so callers get a non-null value when the PrepaidCats key is
     * missing; containsPrepaidCats is a separate flag from the JSON and is not derived from this
     * list.
     */
    @Expose
    @SerializedName("PrepaidCats")
    private PrepaidCategoriesListModel prepaidCategoriesListModel = new PrepaidCategoriesListModel();

    public ServiceModel() {
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceEnDesc() {
        return serviceEnDesc;
    }

    public String getServiceArDesc() {
        return serviceArDesc;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean isBillingNoRequired() {
        return billingNoRequired;
    }

    public boolean isContainsPrepaidCats() {
        return containsPrepaidCats;
    }

    public PrepaidCategoriesListModel getPrepaidCategoriesListModel() {
        return prepaidCategoriesListModel;
    }

    /**
     * Returns serviceArDesc when Arabic is preferred and serviceEnDesc otherwise; if Arabic is
     * preferred and the JSON lacked ServiceArDesc, the result is the empty default.
     */
    public String getLocaleDisplayName(Context context) {
        if (AppPreferences.isArabicPreferredLanguage(context)) {
            return serviceArDesc;
        } else {
            return serviceEnDesc;
        }
    }

    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel source) {
            return new ServiceModel(source);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceType);
        dest.writeString(this.serviceEnDesc);
        dest.writeString(this.serviceArDesc);
        dest.writeString(this.paymentType);
        dest.writeByte(this.billingNoRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.containsPrepaidCats ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object's data, which is why
        // readParcelable needs a class loader that can find PrepaidCategoriesListModel.
        dest.writeParcelable(this.prepaidCategoriesListModel, flags);
    }

    protected ServiceModel(Parcel in) {
        this.serviceType = in.readString();
        this.serviceEnDesc = in.readString();
        this.serviceArDesc = in.readString();
        this.paymentType = in.readString();
        this.billingNoRequired = in.readByte() != 0;
        this.containsPrepaidCats = in.readByte() != 0;
        this.prepaidCategoriesListModel = in.readParcelable(PrepaidCategoriesListModel.class.getClassLoader());
    }
}
