/*
 * Groups lookup items under a type id and name as Gson reads them from JSON, and moves the group
 * between Android components as a Parcelable. Parcelling writes the id, then the name, then the
 * item list through GenericLookupItem's own parcel code. The parcel constructor reads them back in
 * that same order. toString renders the whole group as JSON.
 */
package com.belnolia.orangemoney_customer.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenericLookupList implements Parcelable {

    @SerializedName("LookupTypeId")
    private int lookupTypeId;

    @SerializedName("LookupName")
    private String lookupName;

    @SerializedName("LookupListModel")
    private ArrayList<GenericLookupItem> lookupListModel = null;

    public GenericLookupList() {
    }

    public GenericLookupList(int lookupTypeId, String lookupName, ArrayList<GenericLookupItem> lookupListModel) {
        this.lookupTypeId = lookupTypeId;
        this.lookupName = lookupName;
        this.lookupListModel = lookupListModel;
    }

    protected GenericLookupList(Parcel in) {
        lookupTypeId = in.readInt();
        lookupName = in.readString();
        // A null list written by writeTypedList comes back as null here, and the getter then maps
        // it to an empty list.
        lookupListModel = in.createTypedArrayList(GenericLookupItem.CREATOR);
    }

    public static final Creator<GenericLookupList> CREATOR = new Creator<GenericLookupList>() {
        @Override
        public GenericLookupList createFromParcel(Parcel in) {
            return new GenericLookupList(in);
        }

        @Override
        public GenericLookupList[] newArray(int size) {
            return new GenericLookupList[size];
        }
    };

    public int getLookupTypeId() {
        return lookupTypeId;
    }

    public String getLookupName() {
        return lookupName == null ? "" : lookupName;
    }

    public ArrayList<GenericLookupItem> getLookupListModel() {
        // The empty list returned for a null field is new on each call and is not stored, so items
        // added to it are lost.
        return lookupListModel == null ? new ArrayList<>() : lookupListModel;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Gson skips the static CREATOR by default, so only the three instance fields appear in
        // the output.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@androidx.annotation.NonNull Parcel dest, int flags) {
        dest.writeInt(lookupTypeId);
        dest.writeString(lookupName);
        dest.writeTypedList(lookupListModel);
    }
}
