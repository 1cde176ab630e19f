/*
 * Carries a validation code, a due amount and a fee amount read from JSON by Gson. It can be
 * passed between Android components as a Parcelable, written after the base model's own fields.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class PrepaidValidationModel extends BaseApiModel {

    @SerializedName("ValidationCode")
    private String validationCode;

    @SerializedName("DueAmount")
    private String dueAmount;

    @SerializedName("FeesAmount")
    private String feesAmount;


    public String getValidationCode() {
        // The getters turn null into an empty string, so callers never see null, even when parsing
        // or unparceling has left a field null.
        return validationCode == null ? "" : validationCode;
    }

    public String getDueAmount() {
        return dueAmount == null ? "" : dueAmount;
    }

    public String getFeesAmount() {
        return feesAmount == null ? "" : feesAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first. The order of these writes must match the Parcel
        // constructor, which reads the base part first and then these three strings in the same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.validationCode);
        dest.writeString(this.dueAmount);
        dest.writeString(this.feesAmount);
    }

    public PrepaidValidationModel() {
        this.validationCode = "";
        this.dueAmount = "";
        this.feesAmount = "";
    }

    protected PrepaidValidationModel(Parcel in) {
        super(in);
        this.validationCode = in.readString();
        this.dueAmount = in.readString();
        this.feesAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PrepaidValidationModel> CREATOR = new Parcelable.Creator<PrepaidValidationModel>() {
        @Override
        public PrepaidValidationModel createFromParcel(Parcel source) {
            return new PrepaidValidationModel(source);
        }

        @Override
        public PrepaidValidationModel[] newArray(int size) {
            return new PrepaidValidationModel[size];
        }
    };
}
