/*
 * Holds a lower and an upper limit for the remittance source of money, read by Gson from keys that
 * match the field names and carried between components as a Parcelable. The parcel layout is the
 * BaseApiModel fields, then the From limit, then the To limit.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class RemittanceRange extends BaseApiModel implements Parcelable
{

    @SerializedName("RemittanceSourceOfMoneyLimitFrom")
    private double RemittanceSourceOfMoneyLimitFrom;

    @SerializedName("RemittanceSourceOfMoneyLimitTo")
    private double RemittanceSourceOfMoneyLimitTo;

    public double getRemittanceSourceOfMoneyLimitFrom() {
        return RemittanceSourceOfMoneyLimitFrom;
    }

    public void setRemittanceSourceOfMoneyLimitFrom(double remittanceSourceOfMoneyLimitFrom) {
        RemittanceSourceOfMoneyLimitFrom = remittanceSourceOfMoneyLimitFrom;
    }

    public double getRemittanceSourceOfMoneyLimitTo() {
        return RemittanceSourceOfMoneyLimitTo;
    }

    public void setRemittanceSourceOfMoneyLimitTo(double remittanceSourceOfMoneyLimitTo) {
        RemittanceSourceOfMoneyLimitTo = remittanceSourceOfMoneyLimitTo;
    }

    public static Creator<RemittanceRange> getCREATOR() {
        // Returns the same static CREATOR instance declared below.
        return CREATOR;
    }

    /**
     * Stores both limits as given; there is no check that From is not greater than To.
     */
    public RemittanceRange(double remittanceSourceOfMoneyLimitFrom, double remittanceSourceOfMoneyLimitTo) {

        RemittanceSourceOfMoneyLimitFrom = remittanceSourceOfMoneyLimitFrom;
        RemittanceSourceOfMoneyLimitTo = remittanceSourceOfMoneyLimitTo;
    }

    /**
     * Reads only the BaseApiModel part from the parcel and takes both limits from the arguments.
     * Any limit values that follow the base fields in the parcel are left unread.
     */
    public RemittanceRange(Parcel in, double remittanceSourceOfMoneyLimitFrom, double remittanceSourceOfMoneyLimitTo) {
        super(in);
        RemittanceSourceOfMoneyLimitFrom = remittanceSourceOfMoneyLimitFrom;
        RemittanceSourceOfMoneyLimitTo = remittanceSourceOfMoneyLimitTo;
    }

    protected RemittanceRange(Parcel in)
    {
        // Used by CREATOR. Reads From and then To, matching the order writeToParcel writes them.
        super(in);
        RemittanceSourceOfMoneyLimitFrom = in.readDouble();
        RemittanceSourceOfMoneyLimitTo = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.RemittanceSourceOfMoneyLimitFrom);
        dest.writeDouble(this.RemittanceSourceOfMoneyLimitTo);

    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<RemittanceRange> CREATOR = new Creator<RemittanceRange>()
    {
        @Override
        public RemittanceRange createFromParcel(Parcel source)
        {
            return new RemittanceRange(source);
        }

        @Override
        public RemittanceRange[] newArray(int size)
        {
            return new RemittanceRange[size];
        }
    };
}
