/*
 * Extends the generic lookup item with the country's city and currency lists, so one country entry
 * carries its own nested lookups. When parcelled, the base lookup fields come first, then cities,
 * then currencies. The Parcel constructor reads them back in that order using
 * GenericLookupModel.CREATOR.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;

import java.util.ArrayList;

public class CountryLookupModel extends GenericLookupModel implements Parcelable
{
    @SerializedName("Cities")
    private ArrayList<GenericLookupModel> cities = null;

    @SerializedName("Currencies")
    private ArrayList<GenericLookupModel> currencies = null;

    /**
     * Only cities gets an empty list. Currencies stays null unless Gson or the parcel fills it, so
     * callers of getCurrencies must handle null.
     */
    public CountryLookupModel()
    {
        super();
        this.cities = new ArrayList<>();
    }

    protected CountryLookupModel(Parcel in)
    {
        super(in);
        // Elements are rebuilt as plain GenericLookupModel instances, matching how writeTypedList
        // stored them; a list written as null comes back null.
        this.cities = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.currencies = in.createTypedArrayList(GenericLookupModel.CREATOR);
    }


    public ArrayList<GenericLookupModel> getCurrencies()
    {
        return currencies;
    }

    public ArrayList<GenericLookupModel> getCities()
    {
        return cities;
    }

    public void setCities(ArrayList<GenericLookupModel> cities)
    {
        this.cities = cities;
    }

    @Override
    public String toString()
    {
        // Shows only the two lists; the inherited lookup fields are not included.
        return "CountryLookupModel{" +
                "cities=" + cities +
                ", currencies=" + currencies +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.cities);
        dest.writeTypedList(this.currencies);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<CountryLookupModel> CREATOR = new Parcelable.Creator<CountryLookupModel>()
    {
        @Override
        public CountryLookupModel createFromParcel(Parcel source)
        {
            return new CountryLookupModel(source);
        }

        @Override
        public CountryLookupModel[] newArray(int size)
        {
            return new CountryLookupModel[size];
        }
    };
}
