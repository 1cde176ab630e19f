/*
 * Carries a card's number, CVV and MMYY expiry string as read by Gson, parcels them after the
 * BaseApiModel fields, and offers getters that never return null. The JSON keys here are
 * capitalized, unlike those in the other card models, and Gson matches them exactly. Parcel reads
 * and writes go base class first, then number, CVV and expiry, and must keep that order.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class FullCardDetailsResponse extends BaseApiModel {
    public static final Parcelable.Creator<FullCardDetailsResponse> CREATOR = new Parcelable.Creator<FullCardDetailsResponse>() {
        @Override
        public FullCardDetailsResponse createFromParcel(Parcel parcel) {
            return new FullCardDetailsResponse(parcel);
        }

        @Override
        public FullCardDetailsResponse[] newArray(int i) {
            return new FullCardDetailsResponse[i];
        }
    };
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("CVV")
    private String cVV;
    @SerializedName("ExpiaryDateMMYY")
    private String expiaryDateMMYY;

    /**
     * Gson builds instances through this constructor and fills only the keys present, so absent
     * fields stay null until a getter maps them to empty text.
     */
    public FullCardDetailsResponse() {
    }

    public FullCardDetailsResponse(String cardNumber, String cVV, String expiaryDateMMYY) {
        this.cardNumber = cardNumber;
        this.cVV = cVV;
        this.expiaryDateMMYY = expiaryDateMMYY;
    }

    public String getCardNumber() {
        return null == cardNumber ? "" : cardNumber;
    }

    public String getcVV() {
        return null == cVV ? "" : cVV;
    }

    public String getExpiaryDateMMYY() {
        return null == expiaryDateMMYY ? "" : expiaryDateMMYY;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out cardNumber and cVV so they never appear in logs.
        return "FullCardDetailsResponse{cardNumber=****, cVV=***, expiaryDateMMYY=" + getExpiaryDateMMYY() + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardNumber);
        dest.writeString(cVV);
        dest.writeString(expiaryDateMMYY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel, since reading in a different order would swap the card number and the
     * CVV.
     */
    protected FullCardDetailsResponse(Parcel in) {
        super(in);
        cardNumber = in.readString();
        cVV = in.readString();
        expiaryDateMMYY = in.readString();
    }
}
