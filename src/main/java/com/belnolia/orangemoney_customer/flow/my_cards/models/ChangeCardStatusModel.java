/*
 * Holds a card's code, frozen flag and status text as Gson maps them from JSON, and moves them
 * between components as a Parcelable on top of the fields that BaseApiModel parcels. The parcel
 * constructor and writeToParcel handle the base class first and then these three fields in the
 * same order, and the two methods must stay in step.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ChangeCardStatusModel extends BaseApiModel implements Parcelable {

    public static final Creator<ChangeCardStatusModel> CREATOR = new Creator<ChangeCardStatusModel>() {
        @Override
        public ChangeCardStatusModel createFromParcel(Parcel in) {
            return new ChangeCardStatusModel(in);
        }

        @Override
        public ChangeCardStatusModel[] newArray(int size) {
            return new ChangeCardStatusModel[size];
        }
    };
    @SerializedName("cardCode")
    private String cardCode;
    @SerializedName("isFreezed")
    private boolean isFreezed;
    @SerializedName("cardStatus")
    private String cardStatus;

    /**
     * Starts with empty strings and false, so a locally built instance, or a Gson result missing
     * these keys, has no null strings.
     */
    public ChangeCardStatusModel() {
        this.cardCode = "";
        this.isFreezed = false;
        this.cardStatus = "";
    }

    protected ChangeCardStatusModel(Parcel in) {
        super(in);
        cardCode = in.readString();
        // The boolean travels as a byte: writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        isFreezed = in.readByte() != 0;
        cardStatus = in.readString();
    }

    public String getCardCode() {
        return cardCode;
    }

    public boolean isFreezed() {
        return isFreezed;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardCode);
        dest.writeByte((byte) (isFreezed ? 1 : 0));
        dest.writeString(cardStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChangeCardStatusModel{" +
                "cardCode = '" + cardCode + '\'' +
                ",isFreezed = '" + isFreezed + '\'' +
                ",cardStatus = '" + cardStatus + '\'' +
                '}';
    }
}
