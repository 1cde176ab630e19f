/*
 * Home screen API response that adds wallet details and card-request details to the base response
 * fields. Gson fills it from JSON using the serialized names, and Parcelable lets it travel
 * between components. The getters never return null and give a fresh empty object for a missing
 * section.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.WalletDetailsModel;

public class HomeModel extends BaseApiModel implements Parcelable {
    @SerializedName("WalletDetails")
    private WalletDetailsModel walletDetails;
    @Expose
    @SerializedName("RequestCardDetails")
    private RequestCardDetails requestCardDetails;

    public HomeModel() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them, with the base class first;
     * changing one order without the other mixes up the fields.
     */
    protected HomeModel(Parcel in) {
        super(in);
        walletDetails = in.readParcelable(WalletDetailsModel.class.getClassLoader());
        requestCardDetails = in.readParcelable(RequestCardDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(walletDetails, flags);
        dest.writeParcelable(requestCardDetails, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<HomeModel> CREATOR = new Creator<HomeModel>() {
        @Override
        public HomeModel createFromParcel(Parcel in) {
            return new HomeModel(in);
        }

        @Override
        public HomeModel[] newArray(int size) {
            return new HomeModel[size];
        }
    };

    public WalletDetailsModel getWalletDetails() {
        // Because the empty object is not stored, each call with a null field returns a new
        // instance, and changes made to it are lost.
        return walletDetails == null ? new WalletDetailsModel() : walletDetails;
    }

    public RequestCardDetails getRequestCardDetails() {
        return requestCardDetails == null ? new RequestCardDetails() : requestCardDetails;
    }

    @Override
    public String toString() {
        // A plain Gson instance ignores @Expose, so both sections and the inherited fields appear
        // in the output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
