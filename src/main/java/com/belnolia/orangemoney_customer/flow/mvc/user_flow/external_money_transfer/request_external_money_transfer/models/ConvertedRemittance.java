/*
 * Holds the converted remittance amount that the service returns under the key
 * calculatedRemittance, as a single-precision float stored after the BaseApiModel fields when
 * parcelled.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ConvertedRemittance extends BaseApiModel
{

    /**
     * Reachable both directly and through the getter. A float keeps about seven significant
     * digits, so an amount such as 1234567.89 parses to roughly 1234567.9.
     */
    @SerializedName("calculatedRemittance")
    public float convertedRemittanceAmount;

    public ConvertedRemittance()
    {
    }

    public float getConvertedRemittanceAmount()
    {
        return convertedRemittanceAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Written after the base fields and read back at the same position by the Parcel
        // constructor.
        dest.writeFloat(this.convertedRemittanceAmount);
    }

    protected ConvertedRemittance(Parcel in)
    {
        super(in);
        this.convertedRemittanceAmount = in.readFloat();
    }

    public static final Parcelable.Creator<ConvertedRemittance> CREATOR = new Parcelable.Creator<ConvertedRemittance>()
    {
        @Override
        public ConvertedRemittance createFromParcel(Parcel source)
        {
            return new ConvertedRemittance(source);
        }

        @Override
        public ConvertedRemittance[] newArray(int size)
        {
            return new ConvertedRemittance[size];
        }
    };


    @Override
    public String toString()
    {
        return "ConvertedRemittance{" +
                "convertedRemittanceAmount=" + convertedRemittanceAmount +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
