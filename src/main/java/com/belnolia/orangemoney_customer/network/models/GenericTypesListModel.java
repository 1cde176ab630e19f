/*
 * Extends the shared API model with a list of lookup items read from the CardTypes key, and makes
 * the result Parcelable. Parcelling writes the base data first and then the items through
 * GenericLookupItem's parcel code. The parcel constructor reads them back in the same order.
 */
package com.belnolia.orangemoney_customer.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class GenericTypesListModel extends BaseApiModel {

    @SerializedName("CardTypes")
    private ArrayList<GenericLookupItem> typesList;

    public GenericTypesListModel() {
        // Gson uses this no-arg constructor, so when CardTypes is absent the list stays empty
        // rather than null.
        this.typesList = new ArrayList<>();
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Relies on ArrayList's toString, which in turn calls each item's own toString.
        return "GenericTypesListModel{" +
                "typesList=" + typesList +
                '}';
    }

    public ArrayList<GenericLookupItem> getTypesList() {
        // Returns the live list directly, with no null check and no copy.
        return typesList;
    }

    @Override
    public void writeToParcel(@androidx.annotation.NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.typesList);
    }

    protected GenericTypesListModel(Parcel in) {
        super(in);
        this.typesList = in.createTypedArrayList(GenericLookupItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GenericTypesListModel> CREATOR = new Parcelable.Creator<GenericTypesListModel>() {
        @Override
        public GenericTypesListModel createFromParcel(Parcel source) {
            return new GenericTypesListModel(source);
        }

        @Override
        public GenericTypesListModel[] newArray(int size) {
            return new GenericTypesListModel[size];
        }
    };
}
