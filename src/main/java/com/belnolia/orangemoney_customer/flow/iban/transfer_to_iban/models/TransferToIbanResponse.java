/*
 * Holds the result of a transfer-to-IBAN request, filled by Gson from the JSON keys named in the
 * annotations, and lets it pass between Android components as a Parcelable. The parcel constructor
 * reads the superclass data first and then this class's five fields. writeToParcel writes them in
 * that same order, so the two must always change together. getMessage turns a missing message into
 * an empty string.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class TransferToIbanResponse extends BaseApiModel implements Parcelable {

    @SerializedName("TransactionReference")
    @Expose
    private String transactionReference;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("languageTypeId")
    @Expose
    private int languageTypeId;

    /**
     * The JSON key "RefrenaceId" must match the server's key exactly, character for character, or
     * Gson leaves this field at 0.
     */
    @SerializedName("RefrenaceId")
    @Expose
    private int refrenaceId;

    @Expose
    @SerializedName("TotalFees")
    private double totalFees;



    /**
     * Reads must mirror writeToParcel exactly: superclass data, two strings, two ints, then a
     * double. Any reordering shifts every later value.
     */
    protected TransferToIbanResponse(Parcel in) {
        super(in);
        transactionReference = in.readString();
        message = in.readString();
        languageTypeId = in.readInt();
        refrenaceId = in.readInt();
        totalFees = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(transactionReference);
        dest.writeString(message);
        dest.writeInt(languageTypeId);
        dest.writeInt(refrenaceId);
        dest.writeDouble(totalFees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferToIbanResponse> CREATOR = new Creator<TransferToIbanResponse>() {
        @Override
        public TransferToIbanResponse createFromParcel(Parcel in) {
            return new TransferToIbanResponse(in);
        }

        @Override
        public TransferToIbanResponse[] newArray(int size) {
            return new TransferToIbanResponse[size];
        }
    };

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    /**
     * isSuccess is not declared in this class, so it comes from BaseApiModel.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        // A null message becomes an empty string, so callers can display or compare it without
        // their own null check.
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLanguageTypeId() {
        return languageTypeId;
    }

    public void setLanguageTypeId(int languageTypeId) {
        this.languageTypeId = languageTypeId;
    }

    public int getRefrenaceId() {
        return refrenaceId;
    }

    public void setRefrenaceId(int refrenaceId) {
        this.refrenaceId = refrenaceId;
    }

    /**
     * totalFees has no setter, so it is filled only by Gson or by the parcel constructor.
     */
    public double getTotalFees() {
        return totalFees;
    }
}
