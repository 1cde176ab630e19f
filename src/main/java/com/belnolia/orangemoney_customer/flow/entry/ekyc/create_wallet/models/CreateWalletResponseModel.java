/*
 * Holds the server's reply to a wallet-creation request. Gson fills the fields from the JSON keys
 * named in @SerializedName, and the object can be handed between Android components as a
 * Parcelable. String getters turn missing values into empty strings, while boolean and int getters
 * return false or 0 when a key was absent. The parcel form stores the fields in one fixed sequence
 * that the Parcel constructor reads back in the same sequence.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class CreateWalletResponseModel extends BaseApiModel {

    /**
     * The JSON keys mix lower-case and capitalised forms, such as AliasNamePostfix,
     * IsWalletPending, WalletPendingtxt and IsOTPRequired. Gson matches keys case-sensitively, so
     * each must stay exactly as written.
     */
    @SerializedName("walletNumber")
    private String walletNumber;
    @SerializedName("aliasNameSimple")
    private String aliasNameSimple;
    @SerializedName("AliasNamePostfix")
    private String AliasNamePostfix;
    @SerializedName("aliasNameFormatted")
    private String aliasNameFormatted;
    @SerializedName("isHaveSecondPassword")
    private boolean isHaveSecondPassword;
    @SerializedName("isTermAndConditionAccepted")
    private boolean isTermAndConditionAccepted;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("isBirthPlaceEmpty")
    private boolean isBirthPlaceEmpty;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * userId is a primitive int, so a missing key leaves it at 0, which getUserId cannot tell
     * apart from a real 0.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("IsWalletPending")
    private boolean isWalletPending;
    @SerializedName("WalletPendingtxt")
    private String walletPendingtxt;
    @SerializedName("walletPendingtxtAr")
    private String walletPendingtxtAr;
    @SerializedName("IsOTPRequired")
    private boolean isOTPRequired;

    public boolean isOTPRequired() {
        return isOTPRequired;
    }

    /**
     * Like every string getter in this class, this substitutes an empty string for a null value.
     */
    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getWalletNumber() {
        return walletNumber == null ? "" : walletNumber;
    }

    public String getAliasNameSimple() {
        return aliasNameSimple == null ? "" : aliasNameSimple;
    }

    public String getAliasNamePostfix() {
        return AliasNamePostfix == null ? "" : AliasNamePostfix;
    }

    public String getAliasNameFormatted() {
        return aliasNameFormatted == null ? "" : aliasNameFormatted;
    }

    public boolean isHaveSecondPassword() {
        return isHaveSecondPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public boolean isBirthPlaceEmpty() {
        return isBirthPlaceEmpty;
    }

    public boolean isTermAndConditionAccepted() {
        return isTermAndConditionAccepted;
    }

    @Override
    public String toString() {
        // Renders the parsed fields as a JSON string with Gson.
        return new Gson().toJson(this);
    }

    public boolean isWalletPending() {
        return isWalletPending;
    }

    public String getWalletPendingtxt() {
        return walletPendingtxt == null ? "" : walletPendingtxt;
    }

    public String getWalletPendingtxtAr() {
        return walletPendingtxtAr == null ? "" : walletPendingtxtAr;
    }

    /*
** Parcelable
*/
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match the Parcel constructor: base-class fields first, then this
        // class's fields.
        dest.writeString(this.walletNumber);
        dest.writeString(this.aliasNameSimple);
        dest.writeString(this.AliasNamePostfix);
        dest.writeString(this.aliasNameFormatted);
        // Each boolean is written as one byte, 1 for true and 0 for false. The constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.isHaveSecondPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTermAndConditionAccepted ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneNumber);
        dest.writeByte(this.isBirthPlaceEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionId);
        // userId is the only int. Writing it with writeInt must be matched by readInt at the same
        // position.
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeByte(this.isWalletPending ? (byte) 1 : (byte) 0);
        dest.writeString(this.walletPendingtxt);
        dest.writeString(this.walletPendingtxtAr);
        dest.writeByte(this.isOTPRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Gives Gson a no-argument constructor to create instances before it sets fields from JSON.
     */
    public CreateWalletResponseModel() {
    }

    protected CreateWalletResponseModel(Parcel in) {
        // The base fields are read before this class's fields, matching the order in writeToParcel.
        // Reading them in a different order would misread the parcel.
        super(in);
        this.walletNumber = in.readString();
        this.aliasNameSimple = in.readString();
        this.AliasNamePostfix = in.readString();
        this.aliasNameFormatted = in.readString();
        // Reads back the byte written for isHaveSecondPassword. Any non-zero value means true.
        this.isHaveSecondPassword = in.readByte() != 0;
        this.isTermAndConditionAccepted = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.isBirthPlaceEmpty = in.readByte() != 0;
        this.sessionId = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.isWalletPending = in.readByte() != 0;
        this.walletPendingtxt = in.readString();
        this.walletPendingtxtAr = in.readString();
        this.isOTPRequired = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when rebuilding the type from a
     * parcel.
     */
    public static final Parcelable.Creator<CreateWalletResponseModel> CREATOR = new Parcelable.Creator<CreateWalletResponseModel>() {
        @Override
        public CreateWalletResponseModel createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the base fields and then this
            // class's fields.
            return new CreateWalletResponseModel(source);
        }

        @Override
        public CreateWalletResponseModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for reading arrays of
            // this type from a parcel.
            return new CreateWalletResponseModel[size];
        }
    };
}
