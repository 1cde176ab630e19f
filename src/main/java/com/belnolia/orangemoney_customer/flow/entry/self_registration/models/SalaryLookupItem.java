/*
 * Holds one lookup entry that Gson fills from the keys in its @SerializedName annotations, and
 * carries it between Android components as a Parcelable. The String getters return an empty string
 * in place of null, so callers can show them directly. writeToParcel and the Parcel constructor
 * move the same ten fields in the same order, and CREATOR is what Android uses to rebuild an item,
 * including items inside a typed list.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SalaryLookupItem implements Parcelable {

    @SerializedName("Id")
    private int id;

    public int getId() {
        return id;
    }

    @SerializedName("Code")
    private int code;

    public int getCode() {
        return code;
    }

    @SerializedName("ArabicDisplayName")
    private String arabicDisplayName;

    public String getArabicDisplayName() {
        return arabicDisplayName != null ? arabicDisplayName : "";
    }

    @SerializedName("EnglishDisplayName")
    private String englishDisplayName;

    public String getEnglishDisplayName() {
        return englishDisplayName != null ? englishDisplayName : "";
    }

    @SerializedName("LookupsCategoryId")
    private int lookupsCategoryId;

    public int getLookupsCategoryId() {
        return lookupsCategoryId;
    }

    @SerializedName("IsSystemLookup")
    private boolean isSystemLookup;

    public boolean isSystemLookup() {
        return isSystemLookup;
    }

    @SerializedName("IsDisabled")
    private boolean isDisabled;

    public boolean isDisabled() {
        return isDisabled;
    }

    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status != null ? status : "";
    }

    @SerializedName("AgentId")
    private String agentId;

    public String getAgentId() {
        return agentId != null ? agentId : "";
    }

    @SerializedName("AgentName")
    private String agentName;

    public String getAgentName() {
        return agentName != null ? agentName : "";
    }

    /**
     * Produces JSON through Gson with the serialized key names, for example {"Id":3,"Code":7,...};
     * by Gson's default, null strings are left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Gives Gson and callers an empty item: every int starts at 0, both booleans at false and
     * every string at null.
     */
    public SalaryLookupItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, so a new field has to go in at
     * the same position in both. Each boolean is written as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.code);
        dest.writeString(this.arabicDisplayName);
        dest.writeString(this.englishDisplayName);
        dest.writeInt(this.lookupsCategoryId);
        dest.writeByte(this.isSystemLookup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDisabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.agentId);
        dest.writeString(this.agentName);
    }

    /**
     * Reads the fields back in the order they were written, and any nonzero byte counts as true.
     * Strings may come back null, which the getters turn into empty text.
     */
    protected SalaryLookupItem(Parcel in) {
        this.id = in.readInt();
        this.code = in.readInt();
        this.arabicDisplayName = in.readString();
        this.englishDisplayName = in.readString();
        this.lookupsCategoryId = in.readInt();
        this.isSystemLookup = in.readByte() != 0;
        this.isDisabled = in.readByte() != 0;
        this.status = in.readString();
        this.agentId = in.readString();
        this.agentName = in.readString();
    }

    public static final Creator<SalaryLookupItem> CREATOR = new Creator<SalaryLookupItem>() {
        @Override
        public SalaryLookupItem createFromParcel(Parcel source) {
            return new SalaryLookupItem(source);
        }

        @Override
        public SalaryLookupItem[] newArray(int size) {
            return new SalaryLookupItem[size];
        }
    };
}
