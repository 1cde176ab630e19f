/*
 * Holds a list of transaction-type lookup items that Gson reads from the JSON key
 * TransactionTypes, together with the success and error fields of BaseApiModel, and can pass
 * through a Parcel.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class TransactionTypesListModel extends BaseApiModel {

    @SerializedName("TransactionTypes")
    private ArrayList<GenericLookupItem> typesList;

    /**
     * Starting with an empty list keeps getTypesList() non-null for instances built with this
     * constructor.
     */
    public TransactionTypesListModel() {
        this.typesList = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "GenericTypesListModel{" +
                "typesList=" + typesList +
                '}';
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this model.
     */
    public ArrayList<GenericLookupItem> getTypesList() {
        return typesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written after the base fields and read back in the same order by
        // createTypedArrayList with GenericLookupItem.CREATOR.
        dest.writeTypedList(this.typesList);
    }

    protected TransactionTypesListModel(Parcel in) {
        super(in);
        this.typesList = in.createTypedArrayList(GenericLookupItem.CREATOR);
    }

    public static final Parcelable.Creator<TransactionTypesListModel> CREATOR = new Parcelable.Creator<TransactionTypesListModel>() {
        @Override
        public TransactionTypesListModel createFromParcel(Parcel source) {
            return new TransactionTypesListModel(source);
        }

        @Override
        public TransactionTypesListModel[] newArray(int size) {
            return new TransactionTypesListModel[size];
        }
    };
}
