/*
 * Request model for amending a remittance. It is serialised under its @SerializedName keys and can
 * also be passed between screens as a Parcelable. The controller builds one copy from the stored
 * remittance and receives another from the form. It sends the form's copy first with isConfirmed
 * false and then with true. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The amended values of a remittance: new beneficiary name, purpose, receiving currency and
 * amount of the remittance remittanceId. Ids stay null until set.
 */
public class AmendRemittanceRequest implements Parcelable {
    /**
     * A primitive, so it is 0 rather than null until setRemittanceId is called.
     */
    @SerializedName("RemittanceId")
    private int remittanceId;
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    /**
     * Boxed so that null can mean "not chosen". The controller's getRequestBody leaves a null id
     * out of the multipart body.
     */
    @SerializedName("PurposeofTransferId")
    private Integer purposeOfTransferId;
    @SerializedName("ReceivingCurrencyId")
    private Integer receivingCurrencyId;
    /**
     * Read back with readFloat in the Parcel constructor, so the amount keeps float precision
     * across screens.
     */
    @SerializedName("RemittanceAmount")
    private float remittanceAmount;
    /**
     * False asks the server for a quote only. True makes the amend final.
     */
    @SerializedName("IsConfirmed")
    private boolean isConfirmed;

    /**
     * Used by the controller to build both the old and the new request before filling them through
     * setters.
     */
    public AmendRemittanceRequest() {
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public Integer getPurposeOfTransferId() {
        return purposeOfTransferId;
    }

    /**
     * Takes an int, so once set the id cannot go back to null through this setter.
     */
    public void setPurposeOfTransferId(int purposeOfTransferId) {
        this.purposeOfTransferId = purposeOfTransferId;
    }

    public Integer getReceivingCurrencyId() {
        return receivingCurrencyId;
    }

    public void setReceivingCurrencyId(int receivingCurrencyId) {
        this.receivingCurrencyId = receivingCurrencyId;
    }

    public float getRemittanceAmount() {
        return remittanceAmount;
    }

    public void setRemittanceAmount(float remittanceAmount) {
        this.remittanceAmount = remittanceAmount;
    }

    public int getRemittanceId() {
        return remittanceId;
    }

    public void setRemittanceId(int remittanceId) {
        this.remittanceId = remittanceId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these in the same order.
        dest.writeInt(remittanceId);
        dest.writeString(beneficiaryName);
        // writeValue writes a type tag before the value, so a null id survives the parcel and
        // comes back as null.
        dest.writeValue(purposeOfTransferId);
        dest.writeValue(receivingCurrencyId);
        dest.writeFloat(remittanceAmount);
        // Booleans go as one byte, 1 or 0, and are read back as "not 0".
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
    }

    protected AmendRemittanceRequest(Parcel in) {
        remittanceId = in.readInt();
        beneficiaryName = in.readString();
        purposeOfTransferId = (Integer) in.readValue(Integer.class.getClassLoader());
        receivingCurrencyId = (Integer) in.readValue(Integer.class.getClassLoader());
        remittanceAmount = in.readFloat();
        isConfirmed = in.readByte() != 0;
    }

    /**
     * Used to rebuild the request from a Parcel, for example when it is read back from an Intent
     * extra.
     */
    public static final Creator<AmendRemittanceRequest> CREATOR = new Creator<AmendRemittanceRequest>() {
        @Override
        public AmendRemittanceRequest createFromParcel(Parcel in) {
            return new AmendRemittanceRequest(in);
        }

        @Override
        public AmendRemittanceRequest[] newArray(int size) {
            return new AmendRemittanceRequest[size];
        }
    };
}
