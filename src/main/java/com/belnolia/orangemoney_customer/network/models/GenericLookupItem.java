/*
 * Models one lookup entry with an id, two codes and Arabic and English display names, which Gson
 * reads from JSON and Android passes between components as a Parcelable. The String getters turn
 * null into an empty string, while getLocalName picks one of the two names based on the language
 * preference. An isSelected flag travels in the parcel alongside the JSON fields, so a selection
 * survives being parcelled.
 */
package com.belnolia.orangemoney_customer.network.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class GenericLookupItem implements Parcelable {

    /**
     * Accepts either Id or id as the JSON key, so both casings fill this field.
     */
    @SerializedName(value = "Id", alternate = "id")
    private int id;

    @SerializedName("ArabicDisplayName")
    private String arabicDisplayName;

    @SerializedName("EnglishDisplayName")
    private String englishDisplayName;
    @SerializedName("Code")
    private String code;
    @SerializedName("NumCode")
    private String numCode;

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setArabicDisplayName(String arabicDisplayName) {
        this.arabicDisplayName = arabicDisplayName;
    }

    public void setEnglishDisplayName(String englishDisplayName) {
        this.englishDisplayName = englishDisplayName;
    }

    public void setNumCode(String numCode) {
        this.numCode = numCode;
    }

    /**
     * Has no SerializedName, so Gson uses the field name isSelected as its JSON key; it is written
     * last in the parcel, as a single byte.
     */
    private boolean isSelected;

    /**
     * Starts id at 0 and the three strings as empty; numCode stays null, and its getter reads it
     * back as empty.
     */
    public GenericLookupItem() {
        this.id = 0;
        this.code = "";
        this.arabicDisplayName = "";
        this.englishDisplayName = "";
    }

    public GenericLookupItem(int id, String code, String englishDisplayName,String arabicDisplayName) {
        this.id = id;
        this.code = code;
        this.arabicDisplayName = arabicDisplayName;
        this.englishDisplayName = englishDisplayName;
    }

    /**
     * Sets only the two names, so id stays 0 and code and numCode stay null until set.
     */
    public GenericLookupItem(String arabicDisplayName, String englishDisplayName) {
        this.arabicDisplayName = arabicDisplayName;
        this.englishDisplayName = englishDisplayName;
    }

    /**
     * Reads must follow writeToParcel's order exactly: id, code, Arabic name, English name,
     * numCode, selected flag. Changing one side without the other shifts every later field.
     */
    protected GenericLookupItem(Parcel in) {
        id = in.readInt();
        code = in.readString();
        arabicDisplayName = in.readString();
        englishDisplayName = in.readString();
        numCode = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<GenericLookupItem> CREATOR = new Creator<GenericLookupItem>() {
        @Override
        public GenericLookupItem createFromParcel(Parcel in) {
            return new GenericLookupItem(in);
        }

        @Override
        public GenericLookupItem[] newArray(int size) {
            return new GenericLookupItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getArabicDisplayName() {
        return arabicDisplayName == null ? "" : arabicDisplayName;
    }

    public String getEnglishDisplayName() {
        return englishDisplayName == null ? "" : englishDisplayName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNumCode() {
        return numCode == null ? "" : numCode;
    }

    public String getLocalName(Context context) {
        // Returns the field directly rather than through the null-safe getters, so a null name
        // stays null; with Arabic preferred it yields the Arabic name, and otherwise the English
        // one.
        return AppPreferences.isArabicPreferredLanguage(context) ? arabicDisplayName : englishDisplayName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(code);
        parcel.writeString(arabicDisplayName);
        parcel.writeString(englishDisplayName);
        parcel.writeString(numCode);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }
}
