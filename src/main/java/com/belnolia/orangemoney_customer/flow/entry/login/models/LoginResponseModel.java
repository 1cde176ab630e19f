/*
 * Holds the server's reply to a login, filled from JSON by Gson through the SerializedName keys,
 * and implements Parcelable so it can travel in an Intent or Bundle. String getters never return
 * null, and booleans and numbers missing from the reply read as false and 0. Fields go through a
 * parcel in one fixed order, written by writeToParcel and read back by the Parcel constructor.
 * toString prints the Gson JSON using the server keys.
 */
package com.belnolia.orangemoney_customer.flow.entry.login.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class LoginResponseModel extends BaseApiModel implements Parcelable {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("walletNumber")
    private String walletNumber;
    @SerializedName("aliasNameSimple")
    private String aliasNameSimple;
    /**
     * The JSON key starts with a capital A, and Gson matches names exactly, so a reply sending
     * "aliasNamePostfix" would leave this null and its getter would return "".
     */
    @SerializedName("AliasNamePostfix")
    private String AliasNamePostfix;
    @SerializedName("aliasNameFormatted")
    private String aliasNameFormatted;
    @SerializedName("isHaveSecondPassword")
    private boolean isHaveSecondPassword;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("isBirthPlaceEmpty")
    private boolean isBirthPlaceEmpty;
    /**
     * The key IsWalletPending starts with a capital I, while the Arabic text uses lowercase
     * walletPendingtxtAr; each must match the server's spelling exactly.
     */
    @SerializedName("IsWalletPending")
    private boolean isWalletPending;
    @SerializedName("WalletPendingtxt")
    private String walletPendingtxt;
    @SerializedName("walletPendingtxtAr")
    private String walletPendingtxtAr;
    @SerializedName("isTermAndConditionAccepted")
    private boolean isTermAndConditionAccepted;
    @SerializedName("isRequiredUpdate")
    private boolean isRequiredUpdate;
    @SerializedName("isAliasAuthorized")
    private boolean isAliasAuthorized;
    @SerializedName("isRequiredUpdateKYC")
    private boolean isRequiredUpdateKYC;
    @SerializedName("nationalityId")
    private int nationalityId;
    /**
     * The key walletId maps to the field WalletId; getWalletId returns 0 when the key is absent.
     */
    @SerializedName("walletId")
    private int WalletId;

    /**
     * Gson creates the object with this constructor and then sets fields reflectively; being
     * protected, it can only be called from this package and from subclasses.
     */
    protected LoginResponseModel() {

    }

    public String getSessionId() {
        // A reply without sessionId gives getSessionId() == "", and the other string getters work
        // the same way.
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

    public boolean isWalletPending() {
        return isWalletPending;
    }

    public String getWalletPendingtxt() {
        return walletPendingtxt == null ? "" : walletPendingtxt;
    }

    public String getWalletPendingtxtAr() {
        return walletPendingtxtAr == null ? "" : walletPendingtxtAr;
    }

    public boolean isTermAndConditionAccepted() {
        return isTermAndConditionAccepted;
    }

    public boolean isRequiredUpdate() {
        return isRequiredUpdate;
    }

    public boolean isRequiredUpdateKYC() {
        return isRequiredUpdateKYC;
    }

    public int getWalletId() {
        return WalletId;
    }

    public int getNationalityId() {
        return nationalityId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Uses the SerializedName keys, so the output mirrors the server JSON, for example
        // "IsWalletPending":false, and null strings are left out.
        return gson.toJson(this);
    }

    /**
     * Reads in exactly the order that writeToParcel writes; each boolean comes back from one byte,
     * and any non-zero byte means true.
     */
    protected LoginResponseModel(Parcel in) {
        sessionId = in.readString();
        userId = in.readInt();
        userName = in.readString();
        walletNumber = in.readString();
        aliasNameSimple = in.readString();
        AliasNamePostfix = in.readString();
        aliasNameFormatted = in.readString();
        isHaveSecondPassword = in.readByte() != 0;
        phoneNumber = in.readString();
        isBirthPlaceEmpty = in.readByte() != 0;
        isWalletPending = in.readByte() != 0;
        walletPendingtxt = in.readString();
        walletPendingtxtAr = in.readString();
        isTermAndConditionAccepted = in.readByte() != 0;
        isRequiredUpdate = in.readByte() != 0;
        isAliasAuthorized = in.readByte() != 0;
        isRequiredUpdateKYC = in.readByte() != 0;
        nationalityId = in.readInt();
        WalletId = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<LoginResponseModel> CREATOR = new Creator<LoginResponseModel>() {
        @Override
        public LoginResponseModel createFromParcel(Parcel in) {
            return new LoginResponseModel(in);
        }

        @Override
        public LoginResponseModel[] newArray(int size) {
            return new LoginResponseModel[size];
        }
    };

    public boolean isAliasAuthorized() {
        return isAliasAuthorized;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * To add a field, write it here and read it in the Parcel constructor at the same position.
     * isWalletPending and both pending texts are written too, so a copy read from a parcel keeps
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null through, so a null sessionId reads back as null
        // and its getter still gives "".
        dest.writeString(sessionId);
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(walletNumber);
        dest.writeString(aliasNameSimple);
        dest.writeString(AliasNamePostfix);
        dest.writeString(aliasNameFormatted);
        // Each flag is stored as one byte, 1 for true and 0 for false, to match the readByte() !=
        // 0 checks in the Parcel constructor.
        dest.writeByte((byte) (isHaveSecondPassword ? 1 : 0));
        dest.writeString(phoneNumber);
        dest.writeByte((byte) (isBirthPlaceEmpty ? 1 : 0));
        dest.writeByte((byte) (isWalletPending ? 1 : 0));
        dest.writeString(walletPendingtxt);
        dest.writeString(walletPendingtxtAr);
        dest.writeByte((byte) (isTermAndConditionAccepted ? 1 : 0));
        dest.writeByte((byte) (isRequiredUpdate ? 1 : 0));
        dest.writeByte((byte) (isAliasAuthorized ? 1 : 0));
        dest.writeByte((byte) (isRequiredUpdateKYC ? 1 : 0));
        dest.writeInt(nationalityId);
        dest.writeInt(WalletId);
    }
}
