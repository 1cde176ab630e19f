/*
 * Carries the result of confirming a bill payment: Gson fills it from the response keys, the
 * getters hand the values to callers, and the Parcelable methods let it move between Android
 * components. String getters return an empty string in place of null, while amounts come back as
 * raw doubles that are 0 when a key is missing. Writing and reading a Parcel both handle the
 * BaseApiModel state first and then this class's fields in one fixed order, so the two sequences
 * must be edited together.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class OrangeBillPaymentConfirmationResponseModel extends BaseApiModel {


    @SerializedName("BillingNumber")
    @Expose
    private String billingNumber;
    @SerializedName("BillerCode")
    @Expose
    private String billerCode;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Gson matches the key string literally, so it must stay exactly as the JSON spells it; with a
     * different name this field would stay null.
     */
    @SerializedName("PaymnetType")
    @Expose
    private String paymnetType;
    @SerializedName("DueAmount")
    @Expose
    private double dueAmount;
    @SerializedName("FeesAmount")
    @Expose
    private double feesAmount;
    @SerializedName("PaidAmount")
    @Expose
    private double paidAmount;
    @SerializedName("TaxAmount")
    @Expose
    private double taxAmount;
    @SerializedName("ProcessDate")
    @Expose
    private String processDate;
    @SerializedName("BillNumber")
    @Expose
    private String billNumber;

    @SerializedName("JOEBPPSTrx")
    @Expose
    private String jOEBPPSTrx;


    /**
     * Returns the empty string for null so callers can show or compare the value without a null
     * check; the other string getters follow the same pattern.
     */
    public String getBillNumber() {
        return null == billNumber ? "" : billNumber;
    }

    public String getBillingNumber() {
        return null == billingNumber ? "" : billingNumber;
    }

    public String getBillerCode() {
        return null == billerCode ? "" : billerCode;
    }

    public String getServiceType() {
        return null == serviceType ? "" : serviceType;
    }

    public String getPaymnetType() {
        return null == paymnetType ? "" : paymnetType;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public double getFeesAmount() {
        return feesAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getProcessDate() {
        return null == processDate ? "" : processDate;
    }

    public String getjOEBPPSTrx() {
        return null == jOEBPPSTrx ? "" : jOEBPPSTrx;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, matching super(in) in the Parcel constructor; moving it
        // would shift every read that follows.
        super.writeToParcel(dest, flags);
        // From here the order must mirror the reads in the Parcel constructor field for field; for
        // example, billNumber is the first string after the base state on both sides.
        dest.writeString(this.billNumber);
        dest.writeString(this.billingNumber);
        dest.writeString(this.billerCode);
        dest.writeString(this.serviceType);
        dest.writeString(this.paymnetType);
        dest.writeDouble(this.dueAmount);
        dest.writeDouble(this.feesAmount);
        dest.writeDouble(this.paidAmount);
        dest.writeDouble(this.taxAmount);
        dest.writeString(this.processDate);
        dest.writeString(this.jOEBPPSTrx);
    }

    /**
     * Gson calls this no-argument constructor when it creates an instance to fill.
     */
    public OrangeBillPaymentConfirmationResponseModel() {
    }

    /**
     * Rebuilds a copy from a Parcel; strings that were null when written come back null, and the
     * getters turn them into empty strings.
     */
    protected OrangeBillPaymentConfirmationResponseModel(Parcel in) {
        super(in);
        this.billNumber = in.readString();
        this.billingNumber = in.readString();
        this.billerCode = in.readString();
        this.serviceType = in.readString();
        this.paymnetType = in.readString();
        this.dueAmount = in.readDouble();
        this.feesAmount = in.readDouble();
        this.paidAmount = in.readDouble();
        this.taxAmount = in.readDouble();
        this.processDate = in.readString();
        this.jOEBPPSTrx = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel the class; newArray only sizes an array and
     * leaves its slots null.
     */
    public static final Parcelable.Creator<OrangeBillPaymentConfirmationResponseModel> CREATOR = new Parcelable.Creator<OrangeBillPaymentConfirmationResponseModel>() {
        @Override
        public OrangeBillPaymentConfirmationResponseModel createFromParcel(Parcel source) {
            return new OrangeBillPaymentConfirmationResponseModel(source);
        }

        @Override
        public OrangeBillPaymentConfirmationResponseModel[] newArray(int size) {
            return new OrangeBillPaymentConfirmationResponseModel[size];
        }
    };
}
