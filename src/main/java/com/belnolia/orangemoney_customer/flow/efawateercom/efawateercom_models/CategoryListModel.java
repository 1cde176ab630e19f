/*
 * API response carrying the bill categories list, parceled after the BaseApiModel fields.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class CategoryListModel extends BaseApiModel {
    @Expose
    @SerializedName("categories")
    public ArrayList<CategoryModel> categoriesList;

    public CategoryListModel() {
        categoriesList = new ArrayList<>();
    }

    public ArrayList<CategoryModel> getCategoriesList() {
        return categoriesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The typed list is written without class names, so the constructor rebuilds entries
        // through CategoryModel.CREATOR in the same order.
        dest.writeTypedList(this.categoriesList);
    }

    protected CategoryListModel(Parcel in) {
        super(in);
        // super(in) must read the base fields before the list, mirroring writeToParcel.
        this.categoriesList = in.createTypedArrayList(CategoryModel.CREATOR);
    }

    public static final Creator<CategoryListModel> CREATOR = new Creator<CategoryListModel>() {
        @Override
        public CategoryListModel createFromParcel(Parcel source) {
            return new CategoryListModel(source);
        }

        @Override
        public CategoryListModel[] newArray(int size) {
            return new CategoryListModel[size];
        }
    };
}
