/*
 * Holds wallet details parsed from API JSON by Gson, including the balance, identity fields,
 * per-feature enable flags and an address. Parcelable lets it be passed between Android
 * components. The Parcel constructor reads the superclass state first, then each field in exactly
 * the order writeToParcel writes them, so any new field must be added at the same position in
 * both. Each boolean is stored as one byte, and the String getters return an empty string in place
 * of null.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class WalletDetailsModel extends BaseApiModel implements Parcelable {
    /**
     * Keys must match the JSON payload exactly, including the capital P in PhoneNumber.
     */
    @SerializedName("balance")
    private float balance;
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("userName")
    private String userName;
    @SerializedName("currency")
    private String currency;
    @SerializedName("isRemittanceEnable")
    private boolean isRemittanceEnable;
    @SerializedName("isGiftCardEnable")
    private boolean isGiftCardEnable;
    @SerializedName("isIbanEnable")
    private boolean isIbanEnable;
    @SerializedName("isWithdrawEnable")
    private boolean isWithdrawEnable;
    @SerializedName("isTransferG2PEnable")
    private boolean isTransferG2PEnable;
    @SerializedName("isMerchantPayEnable")
    private boolean isMerchantPayEnable;
    @SerializedName("isP2PQREnable")
    private boolean isP2PQREnable;
    @SerializedName("isCardRequestEnable")
    private boolean isCardRequestEnable;
    @SerializedName("address")
    private String address;

    /**
     * Gives Gson a no-argument constructor to build instances with.
     */
    public WalletDetailsModel() {
    }

    protected WalletDetailsModel(Parcel in) {
        // The superclass fields come first because writeToParcel also writes them first.
        super(in);
        balance = in.readFloat();
        phoneNumber = in.readString();
        userName = in.readString();
        currency = in.readString();

        // Any non-zero byte reads as true, matching the 1/0 bytes written in writeToParcel.
        isRemittanceEnable = in.readByte() != 0;
        isGiftCardEnable = in.readByte() != 0;
        isIbanEnable = in.readByte() != 0;
        isWithdrawEnable = in.readByte() != 0;
        isTransferG2PEnable = in.readByte() != 0;
        isMerchantPayEnable = in.readByte() != 0;
        isP2PQREnable = in.readByte() != 0;
        isCardRequestEnable = in.readByte() != 0;
        address = in.readString();
    }


    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<WalletDetailsModel> CREATOR = new Creator<WalletDetailsModel>() {
        @Override
        public WalletDetailsModel createFromParcel(Parcel in) {
            return new WalletDetailsModel(in);
        }

        @Override
        public WalletDetailsModel[] newArray(int size) {
            return new WalletDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(balance);
        dest.writeString(phoneNumber);
        dest.writeString(userName);
        dest.writeString(currency);

        // Each flag becomes one byte, 1 for true and 0 for false, in the same order the Parcel
        // constructor reads them.
        dest.writeByte((byte) (isRemittanceEnable ? 1 : 0));
        dest.writeByte((byte) (isGiftCardEnable ? 1 : 0));
        dest.writeByte((byte) (isIbanEnable ? 1 : 0));
        dest.writeByte((byte) (isWithdrawEnable ? 1 : 0));
        dest.writeByte((byte) (isTransferG2PEnable ? 1 : 0));
        dest.writeByte((byte) (isMerchantPayEnable ? 1 : 0));
        dest.writeByte((byte) (isP2PQREnable ? 1 : 0));
        dest.writeByte((byte) (isCardRequestEnable ? 1 : 0));
        dest.writeString(address);
    }

    public String getAddress() {
        // Returns an empty string when the payload had no address, so callers never receive null.
        return address == null ? "" : address;
    }

    public float getBalance() {
        return balance;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public boolean isP2PQREnable() {
        return isP2PQREnable;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and prints every serialized field as JSON.
        return new Gson().toJson(this);
    }

    public boolean isRemittanceEnable() {
        return isRemittanceEnable;
    }

    public boolean isGiftCardEnable() {
        return isGiftCardEnable;
    }

    public boolean isIbanEnable() {
        return isIbanEnable;
    }

    public boolean isMerchantPayEnable() {
        return isMerchantPayEnable;
    }

    public boolean isWithdrawEnable() {
        return isWithdrawEnable;
    }

    public boolean isTransferG2PEnable() {
        return isTransferG2PEnable;
    }

    public boolean isCardRequestEnable() {
        return isCardRequestEnable;
    }
}
