/*
 * Holds one prepaid category: a name plus English and Arabic descriptions, which Gson reads from
 * the keys PrepaidCatName, PrepaidEnDesc and PrepaidArDesc. Instances are parceled as elements of
 * the typed list in PrepaidCategoriesListModel.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidCategoryModel implements Parcelable {

    /**
     * The empty-string defaults survive when a key is missing from the JSON, because Gson uses the
     * no-arg constructor.
     */
    @Expose
    @SerializedName("PrepaidCatName")
    private String prepaidCatName = "";

    @Expose
    @SerializedName("PrepaidEnDesc")
    private String prepaidEnDesc = "";

    @Expose
    @SerializedName("PrepaidArDesc")
    private String prepaidArDesc = "";

    public PrepaidCategoryModel() {
    }

    public String getPrepaidCatName() {
        return prepaidCatName;
    }

    public String getPrepaidEnDesc() {
        return prepaidEnDesc;
    }

    public String getPrepaidArDesc() {
        return prepaidArDesc;
    }

    public static final Creator<PrepaidCategoryModel> CREATOR = new Creator<PrepaidCategoryModel>() {
        @Override
        public PrepaidCategoryModel createFromParcel(Parcel source) {
            return new PrepaidCategoryModel(source);
        }

        @Override
        public PrepaidCategoryModel[] newArray(int size) {
            return new PrepaidCategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the bill models, this class writes no superclass data; the three strings go out in a
     * fixed order that the Parcel constructor must read back the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prepaidCatName);
        dest.writeString(this.prepaidEnDesc);
        dest.writeString(this.prepaidArDesc);
    }

    protected PrepaidCategoryModel(Parcel in) {
        this.prepaidCatName = in.readString();
        this.prepaidEnDesc = in.readString();
        this.prepaidArDesc = in.readString();
    }

}
