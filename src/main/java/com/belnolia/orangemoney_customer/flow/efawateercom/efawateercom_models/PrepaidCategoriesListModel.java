/*
 * Wraps the list Gson reads from the JSON key PrepaidCat so that ServiceModel can parcel its
 * categories as one object; each element parcels itself through PrepaidCategoryModel.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrepaidCategoriesListModel implements Parcelable {

    @Expose
    @SerializedName("PrepaidCat")
    private ArrayList<PrepaidCategoryModel> prepaidCat = new ArrayList<>();

    public PrepaidCategoriesListModel() {}

    public ArrayList<PrepaidCategoryModel> getPrepaidCat() {
        return prepaidCat;
    }

    public static final Creator<PrepaidCategoriesListModel> CREATOR = new Creator<PrepaidCategoriesListModel>() {
        @Override
        public PrepaidCategoriesListModel createFromParcel(Parcel source) {
            return new PrepaidCategoriesListModel(source);
        }

        @Override
        public PrepaidCategoriesListModel[] newArray(int size) {
            return new PrepaidCategoriesListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the element count and then each element's fields; a null list is
        // written as a count of -1.
        dest.writeTypedList(this.prepaidCat);
    }

    protected PrepaidCategoriesListModel(Parcel in) {
        // createTypedArrayList rebuilds each element through PrepaidCategoryModel.CREATOR; for a
        // list written as null it returns null, so the empty default is not restored.
        this.prepaidCat = in.createTypedArrayList(PrepaidCategoryModel.CREATOR);
    }
}
