/*
 * Response to an add-remittance request, holding the remittance id, the fees, the converted and
 * total amounts, the default rate and the currency text of the converted amount, on top of the
 * fields of BaseApiModel. Gson fills the fields by their annotated keys after creating the object
 * through the no-argument constructor. The Parcelable methods write and read the fields in one
 * fixed order so the object can pass through a Parcel, for example inside a Bundle or an Intent.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class AddRemittanceResponseModel extends BaseApiModel {

    @SerializedName("RemittanceId")
    private int remittanceId;
    @SerializedName("SharedFees")
    private float sharedFees;
    /**
     * Filled from the ConvertedAmount key, which is the amount after conversion.
     */
    @SerializedName("ConvertedAmount")
    private float amountInTargetCurrency;
    /**
     * Filled from RemittanceAmount, the same key the request uses for the amount sent.
     */
    @SerializedName("RemittanceAmount")
    private float originalAmount;
    @SerializedName("RemittanceFees")
    private float remittanceFees;
    @SerializedName("TotalAmount")
    private float totalAmount;
    @SerializedName("DefaultRate")
    private float DefaultRate;
    @SerializedName("ConvertedAmountCurrency")
    private String convertedAmountCurrency;

    public AddRemittanceResponseModel() {
    }

    public int getRemittanceId() {
        return remittanceId;
    }

    public float getSharedFees() {
        return sharedFees;
    }

    public float getAmountInTargetCurrency() {
        return amountInTargetCurrency;
    }

    public float getOriginalAmount() {
        return originalAmount;
    }

    public float getRemittanceFees() {
        return remittanceFees;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getConvertedAmountCurrency() {
        return convertedAmountCurrency;
    }

    public float getDefaultRate() {
        return DefaultRate;
    }

    @Override
    public String toString() {
        return "AddRemittanceResponseModel{" +
                "remittanceId=" + remittanceId +
                ", sharedFees=" + sharedFees +
                ", amountInTargetCurrency=" + amountInTargetCurrency +
                ", originalAmount=" + originalAmount +
                ", remittanceFees=" + remittanceFees +
                ", totalAmount=" + totalAmount +
                ", DefaultRate=" + DefaultRate +
                ", convertedAmountCurrency='" + convertedAmountCurrency + '\'' +
                '}';
    }

    /**
     * Save the object to a parcel
     * <p>
     * Called to write object to a Parcel.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or
     *              {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent's fields go first and must also be read first. The writes below must match
        // the reads in the Parcel constructor exactly, because a Parcel stores values by position,
        // not by name.
        super.writeToParcel(out, flags);
        out.writeInt(remittanceId);
        out.writeFloat(sharedFees);
        out.writeFloat(amountInTargetCurrency);
        out.writeFloat(originalAmount);
        out.writeFloat(remittanceFees);
        out.writeFloat(totalAmount);
        out.writeFloat(DefaultRate);
        out.writeString(convertedAmountCurrency);
    }


    /**
     * Parcelable needs this to rebuild instances: createFromParcel goes through the Parcel
     * constructor, and newArray returns an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<AddRemittanceResponseModel> CREATOR = new Parcelable.Creator<AddRemittanceResponseModel>() {
        public AddRemittanceResponseModel createFromParcel(Parcel in) {
            return new AddRemittanceResponseModel(in);
        }

        public AddRemittanceResponseModel[] newArray(int size) {
            return new AddRemittanceResponseModel[size];
        }
    };

    /**
     * Recreate object from parcel
     */
    protected AddRemittanceResponseModel(Parcel in) {
        // Reads in the same order writeToParcel wrote: parent fields, the int id, six floats, then
        // the currency string. A new field must be added at the same position on both sides.
        super(in);
        this.remittanceId = in.readInt();
        this.sharedFees = in.readFloat();
        this.amountInTargetCurrency = in.readFloat();
        this.originalAmount = in.readFloat();
        this.remittanceFees = in.readFloat();
        this.totalAmount = in.readFloat();
        this.DefaultRate = in.readFloat();
        this.convertedAmountCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

}
