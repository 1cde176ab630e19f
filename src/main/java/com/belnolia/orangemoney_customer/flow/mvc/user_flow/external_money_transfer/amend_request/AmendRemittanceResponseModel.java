/*
 * Reply to an amend request, holding the remittance fees, shared fees and the converted amount
 * with its currency. It adds these four values to BaseApiModel's fields. The controller uses the
 * response's success flag and passes the body to the confirm screen. Parceling writes the parent's
 * part and then these four fields, and the Parcel constructor reads them back in the same order.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * Quote of an amended remittance, with the same keys as the add-remittance response.
 */
public class AmendRemittanceResponseModel extends BaseApiModel {

    /**
     * Primitive floats, so a key missing from the reply leaves the value at 0 rather than null.
     */
    @SerializedName("RemittanceFees")
    private float remittanceFees;
    @SerializedName("SharedFees")
    private float sharedFees;
    @SerializedName("ConvertedAmount")
    private float convertedAmount;
    @SerializedName("ConvertedAmountCurrency")
    private String convertedAmountCurrency;

    /**
     * Gson uses this no-argument constructor to create the instance before filling the fields.
     */
    public AmendRemittanceResponseModel() {
    }

    public float getRemittanceFees() {
        return remittanceFees;
    }

    public float getSharedFees() {
        return sharedFees;
    }

    public float getConvertedAmount() {
        return convertedAmount;
    }

    public String getConvertedAmountCurrency() {
        return convertedAmountCurrency;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent fields first; the Parcel constructor reads in the same order.
        super.writeToParcel(out, flags);
        out.writeFloat(remittanceFees);
        out.writeFloat(sharedFees);
        out.writeFloat(convertedAmount);
        out.writeString(convertedAmountCurrency);
    }

    protected AmendRemittanceResponseModel(Parcel in) {
        super(in);
        remittanceFees = in.readFloat();
        sharedFees = in.readFloat();
        convertedAmount = in.readFloat();
        convertedAmountCurrency = in.readString();
    }

    /**
     * Declared on this class so a parcel holding this type is rebuilt as this subclass, four extra
     * fields included, rather than as the parent.
     */
    public static final Parcelable.Creator<AmendRemittanceResponseModel> CREATOR = new Parcelable.Creator<AmendRemittanceResponseModel>() {
        public AmendRemittanceResponseModel createFromParcel(Parcel in) {
            return new AmendRemittanceResponseModel(in);
        }

        public AmendRemittanceResponseModel[] newArray(int size) {
            return new AmendRemittanceResponseModel[size];
        }
    };
}
