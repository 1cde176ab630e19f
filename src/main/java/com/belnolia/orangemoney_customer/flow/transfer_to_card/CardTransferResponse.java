/*
 * Response to a card-transfer request: shared fees, total amount, a transaction reference and a
 * done flag, on top of the BaseApiModel fields. Gson fills it from JSON. In a Parcel the base
 * class writes its fields first. Each nullable Double is preceded by a presence byte, and the
 * Boolean is packed into one three-state byte.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class CardTransferResponse extends BaseApiModel implements Parcelable {


    @Expose
    @SerializedName("sharedFees")
    private Double sharedFees;
    @Expose
    @SerializedName("totalAmount")
    private Double totalAmount;
    @Expose
    @SerializedName("transactionReference")
    private Object transactionReference;
    @Expose
    @SerializedName("IsDone")
    private Boolean isDone;


    protected CardTransferResponse(Parcel in) {
        // The base fields must be read first because writeToParcel calls the superclass first.
        super(in);
        // A 0 marker means the value was null and no double follows; a 1 means a double follows.
        if (in.readByte() == 0) {
            sharedFees = null;
        } else {
            sharedFees = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        byte tmpIsDone = in.readByte();
        // 0 means null, 1 true and 2 false; for example false is written as 2, read back as 2, and
        // 2 == 1 gives false.
        isDone = tmpIsDone == 0 ? null : tmpIsDone == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (sharedFees == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(sharedFees);
        }
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalAmount);
        }
        // Uses the same three-state encoding the constructor decodes; a plain 0 or 1 could not
        // keep null apart from false.
        dest.writeByte((byte) (isDone == null ? 0 : isDone ? 1 : 2));
    }

    public Double getSharedFees() {
        return sharedFees;
    }

    public void setSharedFees(Double sharedFees) {
        this.sharedFees = sharedFees;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Object getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(Object transactionReference) {
        this.transactionReference = transactionReference;
    }

    public Boolean getIsDone() {
        return isDone;
    }

    public void setIsDone(Boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild the response from a Parcel through the protected constructor.
     */
    public static final Creator<CardTransferResponse> CREATOR = new Creator<CardTransferResponse>() {
        @Override
        public CardTransferResponse createFromParcel(Parcel in) {
            return new CardTransferResponse(in);
        }

        @Override
        public CardTransferResponse[] newArray(int size) {
            return new CardTransferResponse[size];
        }
    };
}
