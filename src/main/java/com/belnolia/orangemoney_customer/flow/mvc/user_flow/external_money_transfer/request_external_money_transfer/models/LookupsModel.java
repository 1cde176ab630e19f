/*
 * Gathers the lookup lists the transfer screens use: countries with their nested cities and
 * currencies, ID types, relations, remittance statuses, transaction types, purposes of transfer
 * and cancellation reasons. Gson fills each list from the JSON key in its annotation. The model is
 * parcelled as the BaseApiModel fields followed by the seven lists in declaration order. Three
 * getters hand out copies and the others return the stored lists, so only changes made through the
 * latter reach the model.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;

import java.util.ArrayList;

public class LookupsModel extends BaseApiModel
{


    @SerializedName("Countries")
    private ArrayList<CountryLookupModel> countries = null;

    /**
     * Filled from the BeneficiaryTypes key and returned by getIdTypes.
     */
    @SerializedName("BeneficiaryTypes")
    private ArrayList<GenericLookupModel> idTypes = null;

    @SerializedName("Relation")
    private ArrayList<GenericLookupModel> relations = null;

    @SerializedName("RemittanceStatus")
    private ArrayList<GenericLookupModel> remittanceStatus = null;

    @SerializedName("TransactionTypes")
    private ArrayList<GenericLookupModel> transactionTypes = null;

    /**
     * The key PurposeOfTransafer is matched exactly as spelled.
     */
    @SerializedName("PurposeOfTransafer")
    private ArrayList<GenericLookupModel> purposeOfTransfer = null;
    
    @SerializedName("RemittanceCancellationReasons")
    private ArrayList<GenericLookupModel> cancellationReasons = null;

    /**
     * Every list starts empty, so a key missing from the JSON yields an empty list. A key sent as
     * explicit null still sets the field to null.
     */
    public LookupsModel()
    {
        super();

        this.countries = new ArrayList<>();
        this.idTypes = new ArrayList<>();
        this.relations = new ArrayList<>();
        this.remittanceStatus = new ArrayList<>();
        this.transactionTypes = new ArrayList<>();
        this.purposeOfTransfer = new ArrayList<>();
        this.cancellationReasons = new ArrayList<>();
    }


    protected LookupsModel(Parcel in)
    {
        super(in);
        // Countries are rebuilt with CountryLookupModel.CREATOR so their cities and currencies
        // come back too, while the other lists use GenericLookupModel.CREATOR. The read order must
        // match writeToParcel list for list.
        this.countries = in.createTypedArrayList(CountryLookupModel.CREATOR);
        this.idTypes = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.relations = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.remittanceStatus = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.transactionTypes = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.purposeOfTransfer = in.createTypedArrayList(GenericLookupModel.CREATOR);
        this.cancellationReasons = in.createTypedArrayList(GenericLookupModel.CREATOR);
    }

    public ArrayList<CountryLookupModel> getCountries()
    {
        return countries;
    }

    public ArrayList<GenericLookupModel> getIdTypes()
    {
        return idTypes;
    }

    public ArrayList<GenericLookupModel> getRelations()
    {
        return relations;
    }

    public ArrayList<GenericLookupModel> getRemittanceStatus()
    {
        // Returns a new ArrayList copied from the stored one, so callers can add, remove or sort
        // without changing the model, though the elements themselves are shared. The copy
        // constructor throws NullPointerException if the field is null.
        return new ArrayList<>(remittanceStatus);
    }

    public ArrayList<GenericLookupModel> getTransactionTypes()
    {
        return new ArrayList<>(transactionTypes);
    }

    public ArrayList<GenericLookupModel> getPurposeOfTransfer()
    {
        return new ArrayList<>(purposeOfTransfer);
    }

    public ArrayList<GenericLookupModel> getCancellationReasons()
    {
        // Unlike the three getters above, returns the stored list itself, so changes made by the
        // caller are visible in this model.
        return cancellationReasons;
    }

    @Override
    public String toString()
    {
        return "LookupsModel{" +
                "countries=" + countries +
                ", idTypes=" + idTypes +
                ", relations=" + relations +
                ", remittanceStatus=" + remittanceStatus +
                ", transactionTypes=" + transactionTypes +
                ", purposeOfTransfer=" + purposeOfTransfer +
                ", cancellationReasons=" + cancellationReasons +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.countries);
        dest.writeTypedList(this.idTypes);
        dest.writeTypedList(this.relations);
        dest.writeTypedList(this.remittanceStatus);
        dest.writeTypedList(this.transactionTypes);
        dest.writeTypedList(this.purposeOfTransfer);
        dest.writeTypedList(this.cancellationReasons);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<LookupsModel> CREATOR = new Parcelable.Creator<LookupsModel>()
    {
        @Override
        public LookupsModel createFromParcel(Parcel source)
        {
            return new LookupsModel(source);
        }

        @Override
        public LookupsModel[] newArray(int size)
        {
            return new LookupsModel[size];
        }
    };

}
