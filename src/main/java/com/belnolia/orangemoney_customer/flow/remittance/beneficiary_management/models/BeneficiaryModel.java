/*
 * Beneficiary record parsed by Gson from the beneficiaries response. It is passed between
 * fragments as a Parcelable in argument bundles. It has no setters, so its fields stay as parsed
 * or unparceled.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A remittance beneficiary of the user. countryId is the id of a country of the remittance
 * lookups; isActive is false until the beneficiary may receive remittances.
 */
public class BeneficiaryModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("countryId")
    @Expose
    private int countryId;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Defaults to false when the key is missing, which hides the beneficiary from active-only
     * lists.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space.
     */
    public String getFullName() {
        // Example: "X" and "Y" give "X Y". A null part is written as "null". This is the text the
        // list search matches.
        return firstName + " " + lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getAddress() {
        return address;
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this order.
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeInt(countryId);
        dest.writeString(address);
        // A boolean travels as one byte; the constructor reads any nonzero value as true.
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    /**
     * Reads each field in the order writeToParcel writes it. A new field needs a write and a read
     * at the same position in both methods.
     */
    protected BeneficiaryModel(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        countryId = in.readInt();
        address = in.readString();
        isActive = in.readByte() != 0;
    }

    /**
     * Bundle.getParcelable and getParcelableArrayList use this to rebuild instances.
     */
    public static final Creator<BeneficiaryModel> CREATOR = new Creator<BeneficiaryModel>() {
        @Override
        public BeneficiaryModel createFromParcel(Parcel in) {
            return new BeneficiaryModel(in);
        }

        @Override
        public BeneficiaryModel[] newArray(int size) {
            return new BeneficiaryModel[size];
        }
    };
}
