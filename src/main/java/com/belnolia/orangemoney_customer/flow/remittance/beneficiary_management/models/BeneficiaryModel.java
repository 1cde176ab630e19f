package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A remittance beneficiary of the user; a remittance to them is quoted for countryId.
 */
public class BeneficiaryModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("countryId")
    @Expose
    private int countryId;

    public int getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public int getCountryId() {
        return countryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fullName);
        dest.writeInt(countryId);
    }

    protected BeneficiaryModel(Parcel in) {
        id = in.readInt();
        fullName = in.readString();
        countryId = in.readInt();
    }

    public static final Creator<BeneficiaryModel> CREATOR = new Creator<BeneficiaryModel>() {
        @Override
        public BeneficiaryModel createFromParcel(Parcel in) {
            return new BeneficiaryModel(in);
        }

        @Override
        public BeneficiaryModel[] newArray(int size) {
            return new BeneficiaryModel[size];
        }
    };
}
