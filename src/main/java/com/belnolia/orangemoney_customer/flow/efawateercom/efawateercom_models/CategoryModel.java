/*
 * Bill category with a numeric id, a code and Arabic and English display names, deserialized by
 * Gson and carried as a Parcelable. getLocaleDisplayName chooses between the two names from the
 * stored app language. The parcel write and read must keep the same field order.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class CategoryModel implements Parcelable {
    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("ArabicDisplayName")
    private String arabicDisplayName;
    @Expose
    @SerializedName("EnglishDisplayName")
    private String englishDisplayName;

    /**
     * Zero and empty-string defaults stay in place for any field absent from the JSON.
     */
    public CategoryModel() {
        this.id = 0;
        this.code = "";
        this.arabicDisplayName = "";
        this.englishDisplayName = "";
    }

    //getters
    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getArabicDisplayName() {
        return arabicDisplayName;
    }

    public String getEnglishDisplayName() {
        return englishDisplayName;
    }

    /**
     * @param context to read the preferred app language
     * @return the locale display name based on the preferred app language
     */
    public String getLocaleDisplayName(Context context) {
        if (AppPreferences.isArabicPreferredLanguage(context)) {
            return arabicDisplayName;
        } else {
            return englishDisplayName;
        }
    }

    //parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, string, string, string; the Parcel constructor reads the same types in the same
     * order, so swapping the two name strings here would swap them on the far side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.arabicDisplayName);
        dest.writeString(this.englishDisplayName);
    }

    protected CategoryModel(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.arabicDisplayName = in.readString();
        this.englishDisplayName = in.readString();
    }

    /**
     * Used by CategoryListModel through createTypedArrayList and by Android whenever a single
     * category is unparceled.
     */
    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
