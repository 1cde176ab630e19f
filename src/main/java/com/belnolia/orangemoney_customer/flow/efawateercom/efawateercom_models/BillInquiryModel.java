/*
 * Bill inquiry result, filled by Gson through its serialized names and passed between components
 * as a Parcelable through the BaseApiModel parceling chain.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * Amounts and payment bounds are whole ints here, unlike the string amounts in
 * ConfirmPaymentResponseModel.
 */
public class BillInquiryModel extends BaseApiModel {
    @SerializedName("BillStatus")
    private String billStatus;

    @SerializedName("DueAmount")
    private int dueAmount;

    @SerializedName("FeesAmount")
    private int feesAmount;

    @SerializedName("AllowPartPaymentConstent")
    private boolean allowPartPaymentConstent;

    @SerializedName("LowerPaymentConstent")
    private int lowerPaymentConstent;

    @SerializedName("UpperPartPaymentConstent")
    private int upperPartPaymentConstent;

    @SerializedName("DueDate")
    private String dueDate;

    @SerializedName("IssueDate")
    private String issueDate;

    /**
     * The string getters turn null into "", which covers a parcel that carried a null string.
     */
    public String getBillStatus() {
        return billStatus == null ? "" : billStatus;
    }

    public int getDueAmount() {
        return dueAmount;
    }

    public int getFeesAmount() {
        return feesAmount;
    }

    public boolean isAllowPartPaymentConstent() {
        return allowPartPaymentConstent;
    }

    public int getLowerPaymentConstent() {
        return lowerPaymentConstent;
    }

    public int getUpperPartPaymentConstent() {
        return upperPartPaymentConstent;
    }

    public String getDueDate() {
        return dueDate == null ? "" : dueDate;
    }

    public String getIssueDate() {
        return issueDate == null ? "" : issueDate;
    }

    /**
     * The base class writes first, then the fields in this exact order; the Parcel constructor
     * must read the same types in the same order, or later fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.billStatus);
        dest.writeInt(this.dueAmount);
        dest.writeInt(this.feesAmount);
        // Parcel has no boolean write here, so the flag is stored as a byte of 1 or 0 and read
        // back as nonzero.
        dest.writeByte(this.allowPartPaymentConstent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lowerPaymentConstent);
        dest.writeInt(this.upperPartPaymentConstent);
        dest.writeString(this.dueDate);
        dest.writeString(this.issueDate);
    }

    /**
     * Empty strings and zeros are the defaults; Gson keeps these for fields missing from the JSON
     * when it uses this constructor.
     */
    public BillInquiryModel() {
        billStatus = "";
        dueAmount = 0;
        feesAmount = 0;
        allowPartPaymentConstent = false;
        lowerPaymentConstent = 0;
        upperPartPaymentConstent = 0;
        dueDate ="";
        issueDate = "";
    }

    protected BillInquiryModel(Parcel in) {
        // super(in) must run first so the base class consumes its own part of the parcel before
        // these reads.
        super(in);
        this.billStatus = in.readString();
        this.dueAmount = in.readInt();
        this.feesAmount = in.readInt();
        this.allowPartPaymentConstent = in.readByte() != 0;
        this.lowerPaymentConstent = in.readInt();
        this.upperPartPaymentConstent = in.readInt();
        this.dueDate = in.readString();
        this.issueDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild the model from a parcel through the protected constructor.
     */
    public static final Creator<BillInquiryModel> CREATOR = new Creator<BillInquiryModel>() {
        @Override
        public BillInquiryModel createFromParcel(Parcel source) {
            return new BillInquiryModel(source);
        }

        @Override
        public BillInquiryModel[] newArray(int size) {
            return new BillInquiryModel[size];
        }
    };

}
