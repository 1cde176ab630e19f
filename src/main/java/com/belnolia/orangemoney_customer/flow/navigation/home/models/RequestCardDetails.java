/*
 * Describes a user's card request, with whether a card was requested, its status, creation date,
 * daily and monthly limits and name on card. Gson fills it from JSON by the given keys, and it is
 * written to and read from a Parcel in one fixed field order. The limits and name getters turn
 * null into "". The card status and created date are returned as stored and may be null.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class RequestCardDetails extends BaseApiModel implements Parcelable {

    @SerializedName("hasRequestedCard")
    @Expose
    private boolean hasRequestedCard;
    @SerializedName("cardStatus")
    @Expose
    private CardStatus cardStatus;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("dailyLimit")
    @Expose
    private String dailyLimit;
    @SerializedName("monthlyLimit")
    @Expose
    private String monthlyLimit;
    @SerializedName("nameOnCard")
    @Expose
    private String nameOnCard;


    public RequestCardDetails() {

    }

    protected RequestCardDetails(Parcel in) {
        super(in);
        // The boolean travels as a byte, written as 1 or 0, so any non-zero byte reads back as
        // true.
        hasRequestedCard = in.readByte() != 0;
        // The status is a nested Parcelable; its class loader is needed to rebuild it, and a null
        // written by writeParcelable comes back as null.
        cardStatus = in.readParcelable(CardStatus.class.getClassLoader());
        createdDate = in.readString();
        dailyLimit = in.readString();
        monthlyLimit = in.readString();
        nameOnCard = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first, then the fields below in the exact order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (hasRequestedCard ? 1 : 0));
        dest.writeParcelable(cardStatus, flags);
        dest.writeString(createdDate);
        dest.writeString(dailyLimit);
        dest.writeString(monthlyLimit);
        dest.writeString(nameOnCard);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestCardDetails> CREATOR = new Creator<RequestCardDetails>() {
        @Override
        public RequestCardDetails createFromParcel(Parcel in) {
            return new RequestCardDetails(in);
        }

        @Override
        public RequestCardDetails[] newArray(int size) {
            return new RequestCardDetails[size];
        }
    };

    public boolean getHasRequestedCard() {
        return hasRequestedCard;
    }

    /**
     * The parameter is a boxed Boolean assigned to a primitive, so passing null throws a
     * NullPointerException on unboxing.
     */
    public void setHasRequestedCard(Boolean hasRequestedCard) {
        this.hasRequestedCard = hasRequestedCard;
    }

    /**
     * Unlike the string getters, this returns null when the JSON had no status.
     */
    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(CardStatus cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDailyLimit() {
        // A missing limit becomes "", so callers can show or compare it without a null check; the
        // raw value and the empty string cannot be told apart afterwards.
        return dailyLimit == null ? "" : dailyLimit;
    }

    public String getMonthlyLimit() {
        return monthlyLimit == null ? "" : monthlyLimit;
    }

    public String getNameOnCard() {
        return nameOnCard == null ? "" : nameOnCard;
    }

}
