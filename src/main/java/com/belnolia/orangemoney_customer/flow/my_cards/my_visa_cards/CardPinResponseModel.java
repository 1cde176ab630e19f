/*
 * Holds the card PIN that the API returns, which Gson reads from the "pinCode" JSON field, and
 * lets the object pass through a Parcel along with the fields its base model writes.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class CardPinResponseModel extends BaseApiModel {

    @SerializedName("pinCode")
    private String pinCode;

    public CardPinResponseModel() {
    }

    /**
     * Returns an empty string instead of null, so callers such as the data manager can pass the
     * PIN on without checking for null.
     */
    public String getPinCode() {
        if (pinCode == null) {
            return "";
        }
        return pinCode;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    // ------- Parcelable implementations -------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base fields are written first and pinCode last, and the Parcel constructor below must
     * read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pinCode);
    }

    protected CardPinResponseModel(Parcel in) {
        super(in);
        this.pinCode = in.readString();
    }

    public static final Parcelable.Creator<CardPinResponseModel> CREATOR = new Parcelable.Creator<CardPinResponseModel>() {
        public CardPinResponseModel createFromParcel(Parcel source) {
            return new CardPinResponseModel(source);
        }

        public CardPinResponseModel[] newArray(int size) {
            return new CardPinResponseModel[size];
        }
    };
}
