/*
 * Wraps a single beneficiary returned under the JSON key Beneficiary and parcels it after the
 * BaseApiModel fields. The base part is written first and read first through super, then the
 * nested beneficiary follows, so the two halves must keep that order.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class BeneficiaryDetailsResponseModel extends BaseApiModel
{

    @Expose
    @SerializedName("Beneficiary")
    public BeneficiaryDetailsModel beneficiaryDetails;

    /**
     * Starts with an empty beneficiary, so a response without the Beneficiary key still gives
     * callers a non-null object.
     */
    public BeneficiaryDetailsResponseModel()
    {
        beneficiaryDetails = new BeneficiaryDetailsModel();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name, and the constructor reads it back with
        // BeneficiaryDetailsModel's class loader; a null beneficiary round-trips as null.
        dest.writeParcelable(this.beneficiaryDetails, flags);
    }

    protected BeneficiaryDetailsResponseModel(Parcel in)
    {
        super(in);
        this.beneficiaryDetails = in.readParcelable(BeneficiaryDetailsModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BeneficiaryDetailsResponseModel> CREATOR =
            new Parcelable.Creator<BeneficiaryDetailsResponseModel>()
            {
                @Override
                public BeneficiaryDetailsResponseModel createFromParcel(Parcel source)
                {
                    return new BeneficiaryDetailsResponseModel(source);
                }

                @Override
                public BeneficiaryDetailsResponseModel[] newArray(int size)
                {
                    return new BeneficiaryDetailsResponseModel[size];
                }
            };

    @Override
    public String toString()
    {
        return "BeneficiaryDetailsResponseModel{" +
                "beneficiaryDetails=" + beneficiaryDetails +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
