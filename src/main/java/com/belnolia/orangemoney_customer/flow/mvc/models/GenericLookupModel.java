/*
 * Holds one lookup entry, a numeric id, a code, and Arabic and English names, which Gson fills
 * from JSON and which can be passed between Android components as a Parcelable. Callers ask for a
 * name, and the class picks Arabic or English from AppPreferences. Every string getter turns null
 * into an empty string.
 */
package com.belnolia.orangemoney_customer.flow.mvc.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.flow.mvc.base.BasePojo;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class GenericLookupModel extends BasePojo implements Parcelable {

    /**
     * Accepts either "Id" or "id" from the JSON, so both key spellings map to this field.
     */
    @SerializedName(value = "Id", alternate = "id")
    private int id;
    @SerializedName("Code")
    private String code;
    @SerializedName("ArabicDisplayName")
    private String arabicDisplayName;
    @SerializedName("EnglishDisplayName")
    private String englishDisplayName;


    public GenericLookupModel() {
        id = 0;
        code = "";
        arabicDisplayName = "";
        englishDisplayName = "";
    }

    public GenericLookupModel(int id, String code, String ar, String en) {
        this.id = id;
        this.code = code;
        this.arabicDisplayName = ar;
        this.englishDisplayName = en;

    }

    /**
     * Leaves id at 0 and code null; getCode still returns "" for such an entry.
     */
    public GenericLookupModel(String arabicDisplayName, String englishDisplayName) {
        this.arabicDisplayName = arabicDisplayName;
        this.englishDisplayName = englishDisplayName;
    }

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


    public String getLocalizedDisplayName(Context context) {
        if (AppPreferences.isArabicPreferredLanguage(context))
            return getArabicDisplayName();
        return getEnglishDisplayName();
    }

    /**
     * Same rule as getLocalizedDisplayName: Arabic when it is the preferred language, otherwise
     * English.
     */
    public String getDisplayName(Context context) {
        if (AppPreferences.isArabicPreferredLanguage(context))
            return getArabicDisplayName();
        return getEnglishDisplayName();
    }

    /**
     * Field order here must match the Parcel constructor exactly; the raw fields are written, so
     * null strings stay null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.arabicDisplayName);
        dest.writeString(this.englishDisplayName);

    }

    protected GenericLookupModel(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.arabicDisplayName = in.readString();
        this.englishDisplayName = in.readString();

    }

    public static final Creator<GenericLookupModel> CREATOR = new Creator<GenericLookupModel>() {
        @Override
        public GenericLookupModel createFromParcel(Parcel must) {
            return new GenericLookupModel(must);
        }

        @Override
        public GenericLookupModel[] newArray(int size) {
            return new GenericLookupModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
