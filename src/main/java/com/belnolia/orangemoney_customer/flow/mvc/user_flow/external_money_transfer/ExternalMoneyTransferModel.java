/*
 * Holds a phone number, session id and user id that Gson fills from JSON keys of the same names,
 * and that Android components can pass to each other as a Parcelable. The no-argument constructor
 * starts every field at zero or an empty string. The Parcel constructor and CREATOR rebuild an
 * instance from what writeToParcel wrote.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ExternalMoneyTransferModel extends BaseApiModel implements Parcelable {
    @SerializedName("phoneNumber")
    private int phoneNumber;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("userId")
    private int userId;

    public ExternalMoneyTransferModel() {
        phoneNumber = 0;
        sessionId = "";
        userId = 0;
    }

    public int getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionId() {
        // Returns an empty string instead of null, because Gson or a Parcel can leave sessionId
        // null.
        return sessionId == null ? "" : sessionId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return
                "FirstLoginModel{" +
                        "phoneNumber = '" + phoneNumber + '\'' +
                        ",sessionId = '" + sessionId + '\'' +
                        ",userId = '" + userId + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, which reads int, string, int in
        // the same sequence; reordering either side puts values into the wrong fields.
        dest.writeInt(this.phoneNumber);
        dest.writeString(this.sessionId);
        dest.writeInt(this.userId);
    }

    protected ExternalMoneyTransferModel(Parcel in) {
        this.phoneNumber = in.readInt();
        this.sessionId = in.readString();
        this.userId = in.readInt();
    }

    public static final Creator<ExternalMoneyTransferModel> CREATOR = new Creator<ExternalMoneyTransferModel>() {
        @Override
        public ExternalMoneyTransferModel createFromParcel(Parcel source) {
            return new ExternalMoneyTransferModel(source);
        }

        @Override
        public ExternalMoneyTransferModel[] newArray(int size) {
            return new ExternalMoneyTransferModel[size];
        }
    };
}
