/*
 * Holds one option of an enumerated field, read from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor reads the two strings in the order
 * writeToParcel writes them, value then label, so the two methods must change together.
 */
package com.belnolia.orangemoney_customer.flow.remittance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of an enumerated dynamic field: the code sent back and the label shown.
 */
public class EnumeratedValuesItem implements Parcelable {
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("label")
    @Expose
    private String label;

    protected EnumeratedValuesItem(Parcel in) {
        value = in.readString();
        label = in.readString();
    }

    /**
     * Android calls this to rebuild single items and arrays of them from a Parcel.
     */
    public static final Creator<EnumeratedValuesItem> CREATOR = new Creator<EnumeratedValuesItem>() {
        @Override
        public EnumeratedValuesItem createFromParcel(Parcel in) {
            return new EnumeratedValuesItem(in);
        }

        @Override
        public EnumeratedValuesItem[] newArray(int size) {
            return new EnumeratedValuesItem[size];
        }
    };

    /**
     * Zero, because neither field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(label);
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
