/*
 * Top-level API response holding the billers list, adding it after the BaseApiModel fields in the
 * parcel.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class BillersListResponseModel extends BaseApiModel {
    @Expose
    @SerializedName("billersList")
    public BillersList billersList;

    public BillersListResponseModel() {
        billersList = new BillersList();
    }

    public BillersList getBillersList() {
        return billersList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, matching super(in) in the Parcel constructor, then the nested
        // list with its class name.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.billersList, flags);
    }

    protected BillersListResponseModel(Parcel in) {
        super(in);
        // The class loader lets readParcelable find BillersList when the class name it wrote
        // earlier is read back.
        this.billersList = in.readParcelable(BillersList.class.getClassLoader());
    }

    public static final Creator<BillersListResponseModel> CREATOR = new Creator<BillersListResponseModel>() {
        @Override
        public BillersListResponseModel createFromParcel(Parcel source) {
            return new BillersListResponseModel(source);
        }

        @Override
        public BillersListResponseModel[] newArray(int size) {
            return new BillersListResponseModel[size];
        }
    };
}
