/*
 * Holds the details of one remittance as Gson reads them from JSON. Each field is filled by
 * reflection from the key named in its SerializedName annotation. The class is Parcelable so an
 * instance can be passed between Android components: the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. The getters for notes and the three reason fields
 * return an empty string when the value is null, while the other getters return the raw field.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RemittanceTransactionDetails implements Parcelable {

    @SerializedName("remittanceId")
    private int remittanceId;
    @SerializedName("remittanceStatusId")
    private int remittanceStatusId;
    @SerializedName("remittanceAmount")
    private float remittanceAmount;
    @SerializedName("remittanceFees")
    private float remittanceFees;
    @SerializedName("receiverCurrency")
    private String receiverCurrency;
    @SerializedName("sourceOfMoneyId")
    private Integer sourceOfMoneyId;
    @SerializedName("actionType")
    private String actionType;
    /**
     * The JSON key must match this spelling exactly; changing the string stops Gson from filling
     * the flag.
     */
    @SerializedName("isRimttanceActionAllowed")
    private boolean isRimttanceActionAllowed;
    @SerializedName("receiverName")
    private String receiverName;
    @SerializedName("receiverLocation")
    private String receiverLocation;
    @SerializedName("exchangeHouseName")
    private String exchangeHouseName;
    @SerializedName("remittanceDateTime")
    private String remittanceDateTime;
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("beneficiaryId")
    private int beneficiaryId;
    @SerializedName("receiverCountryId")
    private int receiverCountryId;
    /**
     * Gson reads either key when parsing and uses "PurposeTransferID" when writing.
     */
    @SerializedName(value = "PurposeTransferID", alternate = "purposeTransferID")
    private int purposeOfTransferID;
    /**
     * Gson key matching is case-sensitive, so only this exact capitalisation fills the field.
     */
    @SerializedName("ReceivingcurrencyID")
    private int receivingCurrencyID;

    /**
     * Filled from the "SourceOfMoneyImage" key, not from a key named after the field.
     */
    @SerializedName("SourceOfMoneyImage")
    private String sourceOfMoney;
    @SerializedName("notes")
    private String notes;
    @SerializedName("rejectionReason")
    private String rejectionReason;
    @SerializedName("returnedReason")
    private String returnedReason;
    @SerializedName("cancellationReason")
    private String cancellationReason;

    /**
     * A double, unlike the float amount and fees, and carried through the parcel with
     * writeDouble/readDouble.
     */
    @SerializedName("defaultRate")
    private double defaultRate;

    public int getRemittanceId() {
        return remittanceId;
    }

    public int getRemittanceStatusId() {
        return remittanceStatusId;
    }

    public float getRemittanceAmount() {
        return remittanceAmount;
    }

    public float getRemittanceFees() {
        return remittanceFees;
    }

    public String getReceiverCurrency() {
        return receiverCurrency;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverLocation() {
        return receiverLocation;
    }

    public String getExchangeHouseName() {
        return exchangeHouseName;
    }

    public String getRemittanceDateTime() {
        return remittanceDateTime;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public int getReceiverCountryId() {
        return receiverCountryId;
    }

    public int getPurposeOfTransferID() {
        return purposeOfTransferID;
    }

    public int getReceivingCurrencyID() {
        return receivingCurrencyID;
    }

    public String getSourceOfMoney() {
        return sourceOfMoney;
    }

    public Integer getSourceOfMoneyId() {
        return sourceOfMoneyId;
    }

    /**
     * Takes a primitive int, which is autoboxed, so this setter can never put the field back to
     * null.
     */
    public void setSourceOfMoneyId(int sourceOfMoneyId) {
        this.sourceOfMoneyId = sourceOfMoneyId;
    }

    public String getNotes() {
        // Null becomes "" so callers can show the text or compare it without a null check.
        return notes == null ? "" : notes;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public boolean isRimttanceActionAllowed() {
        return isRimttanceActionAllowed;
    }

    public void setRimttanceActionAllowed(boolean rimttanceActionAllowed) {
        isRimttanceActionAllowed = rimttanceActionAllowed;
    }

    public String getRejectionReason() {
        return rejectionReason == null ? "" : rejectionReason;
    }

    public String getReturnedReason() {
        return returnedReason == null ? "" : returnedReason;
    }

    public String getCancellationReason() {
        return cancellationReason == null ? "" : cancellationReason;
    }

    public double getDefaultRate() {
        return defaultRate;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null notes or reason shows as "null" here, unlike in the
        // getters.
        return "RemittanceTransactionDetails{" +
                "remittanceId=" + remittanceId +
                ", remittanceStatusId=" + remittanceStatusId +
                ", remittanceAmount=" + remittanceAmount +
                ", remittanceFees=" + remittanceFees +
                ", receiverCurrency='" + receiverCurrency + '\'' +
                ", sourceOfMoneyId=" + sourceOfMoneyId +
                ", actionType='" + actionType + '\'' +
                ", isRimttanceActionAllowed=" + isRimttanceActionAllowed +
                ", receiverName='" + receiverName + '\'' +
                ", receiverLocation='" + receiverLocation + '\'' +
                ", exchangeHouseName='" + exchangeHouseName + '\'' +
                ", remittanceDateTime='" + remittanceDateTime + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", beneficiaryId=" + beneficiaryId +
                ", receiverCountryId=" + receiverCountryId +
                ", purposeOfTransferID=" + purposeOfTransferID +
                ", receivingCurrencyID=" + receivingCurrencyID +
                ", sourceOfMoney='" + sourceOfMoney + '\'' +
                ", notes='" + notes + '\'' +
                ", rejectionReason='" + rejectionReason + '\'' +
                ", returnedReason='" + returnedReason + '\'' +
                ", cancellationReason='" + cancellationReason + '\'' +
                ", defaultRate=" + defaultRate +
                '}';
    }

    /**
     * Leaves every field at its default: zeros, false and nulls.
     */
    public RemittanceTransactionDetails() {
    }

    /**
     * Reads must match writeToParcel in both order and type. Reading one field out of place shifts
     * every value after it.
     */
    protected RemittanceTransactionDetails(Parcel in) {
        this.remittanceId = in.readInt();
        this.remittanceStatusId = in.readInt();
        this.remittanceAmount = in.readFloat();
        this.remittanceFees = in.readFloat();
        this.receiverCurrency = in.readString();
        // readValue reads the type tag written by writeValue, so a null that was written comes
        // back as null.
        this.sourceOfMoneyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.actionType = in.readString();
        // The boolean travels as one byte; any non-zero byte reads back as true.
        this.isRimttanceActionAllowed = in.readByte() != 0;
        this.receiverName = in.readString();
        this.receiverLocation = in.readString();
        this.exchangeHouseName = in.readString();
        this.remittanceDateTime = in.readString();
        this.referenceNumber = in.readString();
        this.beneficiaryId = in.readInt();
        this.receiverCountryId = in.readInt();
        this.purposeOfTransferID = in.readInt();
        this.receivingCurrencyID = in.readInt();
        this.sourceOfMoney = in.readString();
        this.notes = in.readString();
        this.rejectionReason = in.readString();
        this.returnedReason = in.readString();
        this.cancellationReason = in.readString();
        this.defaultRate = in.readDouble();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.remittanceId);
        dest.writeInt(this.remittanceStatusId);
        dest.writeFloat(this.remittanceAmount);
        dest.writeFloat(this.remittanceFees);
        dest.writeString(this.receiverCurrency);
        // writeValue writes a type marker before the value, which lets a null Integer survive.
        dest.writeValue(this.sourceOfMoneyId);
        dest.writeString(this.actionType);
        // Written as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte(this.isRimttanceActionAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverLocation);
        dest.writeString(this.exchangeHouseName);
        dest.writeString(this.remittanceDateTime);
        dest.writeString(this.referenceNumber);
        dest.writeInt(this.beneficiaryId);
        dest.writeInt(this.receiverCountryId);
        dest.writeInt(this.purposeOfTransferID);
        dest.writeInt(this.receivingCurrencyID);
        dest.writeString(this.sourceOfMoney);
        dest.writeString(this.notes);
        dest.writeString(this.rejectionReason);
        dest.writeString(this.returnedReason);
        dest.writeString(this.cancellationReason);
        dest.writeDouble(this.defaultRate);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RemittanceTransactionDetails> CREATOR = new Parcelable.Creator<RemittanceTransactionDetails>() {
        @Override
        public RemittanceTransactionDetails createFromParcel(Parcel source) {
            return new RemittanceTransactionDetails(source);
        }

        @Override
        public RemittanceTransactionDetails[] newArray(int size) {
            // Used by the framework to make typed arrays when unparcelling lists or arrays.
            return new RemittanceTransactionDetails[size];
        }
    };
}
