/*
 * Describes one card, with its number, limits, status and display fields, as Gson maps it from
 * JSON, and is passed between screens as a Parcelable, for example into EditCardDialog. Unlike the
 * response models it does not extend BaseApiModel and parcels only its own fields. Its getters
 * turn null strings into empty text and a null status into a new GenericLookupItem, so callers
 * need no null checks whichever constructor made the instance.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

public class MyCardsItem implements Parcelable {

    public static final Creator<MyCardsItem> CREATOR = new Creator<MyCardsItem>() {
        @Override
        public MyCardsItem createFromParcel(Parcel in) {
            return new MyCardsItem(in);
        }

        @Override
        public MyCardsItem[] newArray(int size) {
            return new MyCardsItem[size];
        }
    };
    @SerializedName("s2mStatus")
    private String s2mStatus;
    @SerializedName("id")
    private int id;
    @SerializedName("expiaryDate")
    private String expiryDate;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cardBalance")
    private float balance;
    @SerializedName("cardNickName")
    private String cardNickname;
    @SerializedName("currency")
    private String currency;
    @SerializedName("cardDailyLimit")
    private double cardDailyLimit;
    @SerializedName("cardMonthlyLimit")
    private double cardMonthlyLimit;
    @SerializedName("cardStatus")
    private GenericLookupItem cardStatus;
    @SerializedName("expiaryDateMMYY")
    private String expiaryDateMMYY;
    @SerializedName("isFrozen")
    private boolean isFrozen;

    /**
     * Sets every field except cardMonthlyLimit and s2mStatus, which keep the Java defaults 0.0 and
     * null; getS2mStatus still returns empty text.
     */
    public MyCardsItem() {
        this.id = 0;
        this.expiryDate = "";
        this.cardNumber = "";
        this.balance = 0;
        this.cardNickname = "";
        this.cardDailyLimit = 0.0;
        this.cardStatus = new GenericLookupItem();
        this.currency = "";
        this.isFrozen = false;
        this.expiaryDateMMYY = "";
    }

    /**
     * Sets only the id, so every other field keeps its Java default, and the null-safe getters
     * hide those defaults.
     */
    public MyCardsItem(int id) {
        this.id = id;
    }

    public MyCardsItem(String cardNickname) {
        this.cardNickname = cardNickname;
    }

    /**
     * Reads in exactly the order that writeToParcel writes, which differs from field declaration
     * order: s2mStatus is declared first but travels last, after cardMonthlyLimit. A new field
     * must be added to both methods at the same position.
     */
    protected MyCardsItem(Parcel in) {
        id = in.readInt();
        expiryDate = in.readString();
        cardNumber = in.readString();
        balance = in.readFloat();
        cardNickname = in.readString();
        cardDailyLimit = in.readDouble();
        // Uses GenericLookupItem's class loader to rebuild the nested status parcelable.
        cardStatus = in.readParcelable(GenericLookupItem.class.getClassLoader());
        currency = in.readString();
        expiaryDateMMYY = in.readString();
        isFrozen = in.readByte() != 0;
        cardMonthlyLimit = in.readDouble();
        s2mStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(expiryDate);
        dest.writeString(cardNumber);
        dest.writeFloat(balance);
        dest.writeString(cardNickname);
        dest.writeDouble(cardDailyLimit);
        dest.writeParcelable(cardStatus, flags);
        dest.writeString(currency);
        dest.writeString(expiaryDateMMYY);
        dest.writeByte((byte) (isFrozen ? 1 : 0));
        dest.writeDouble(cardMonthlyLimit);
        dest.writeString(s2mStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getBalance() {
        return balance;
    }

    public String getExpiryDate() {
        return (expiryDate == null ? "" : expiryDate);
    }

    public String getCardNumber() {
        return cardNumber == null ? "" : cardNumber;
    }

    public String getCardNickname() {
        return (cardNickname == null ? "" : cardNickname);
    }

    public String getCurrency() {
        return (currency == null ? "" : currency);
    }

    public double getCardDailyLimit() {
        return cardDailyLimit;
    }

    public double getCardMonthlyLimit() {
        return cardMonthlyLimit;
    }

    public void setCardMonthlyLimit(double cardMonthlyLimit) {
        this.cardMonthlyLimit = cardMonthlyLimit;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, the nickname Travel with the number 1234 gives "Travel - 1234", and a null
        // number gives just the nickname.
        if (cardNumber != null)
            return cardNickname + " - " + cardNumber;
        else
            return cardNickname;
    }

    public int getId() {
        return id;
    }

    public GenericLookupItem getCardStatus() {
        // A null status yields a fresh object on each call, so changes made to it are not stored
        // on the card.
        return cardStatus != null ? cardStatus : new GenericLookupItem();
    }

    public String getExpiaryDateMMYY() {
        return (expiaryDateMMYY == null ? "" : expiaryDateMMYY);
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    public String getS2mStatus() {
        return (s2mStatus == null ? "" : s2mStatus);
    }
}
