/*
 * Carries the list of beneficiaries from the JSON key Beneficiaries and parcels it after the
 * BaseApiModel fields. Each element is written through BeneficiaryDetailsModel.writeToParcel and
 * rebuilt with that class's CREATOR. This model therefore depends on BeneficiaryDetailsModel
 * keeping its own write and read order in step.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class BeneficiaryListModel extends BaseApiModel
{

    @SerializedName(value = "Beneficiaries")
    private ArrayList<BeneficiaryDetailsModel> beneficiariesList = null;

    public BeneficiaryListModel()
    {
        // Replaces the null initializer with an empty list, so when the key is absent Gson leaves
        // an empty list rather than null.
        this.beneficiariesList = new ArrayList<>();
    }

    protected BeneficiaryListModel(Parcel in)
    {
        super(in);
        beneficiariesList = in.createTypedArrayList(BeneficiaryDetailsModel.CREATOR);
    }

    public ArrayList<BeneficiaryDetailsModel> getBeneficiariesList()
    {
        return beneficiariesList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeTypedList stores a count followed by each element without its class name. A null
        // list is written as a count of -1, and createTypedArrayList reads it back as null.
        dest.writeTypedList(beneficiariesList);
    }

    public static final Parcelable.Creator<BeneficiaryListModel> CREATOR = new Parcelable.Creator<BeneficiaryListModel>()
    {
        @Override
        public BeneficiaryListModel createFromParcel(Parcel source)
        {
            return new BeneficiaryListModel(source);
        }

        @Override
        public BeneficiaryListModel[] newArray(int size)
        {
            return new BeneficiaryListModel[size];
        }
    };

    @Override
    public String toString()
    {
        return "BeneficiaryListModel{" +
                "beneficiariesList=" + beneficiariesList +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
