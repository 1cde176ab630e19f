/*
 * Payment confirmation response from the bills API, deserialized by Gson and passed on as a
 * Parcelable after the BaseApiModel fields. Amounts and the process date arrive as strings, unlike
 * the int amounts in BillInquiryModel, so callers must parse them before any arithmetic. Only the
 * transaction reference is numeric, held as a long.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ConfirmPaymentResponseModel extends BaseApiModel {
    @Expose
    @SerializedName("BillNumber")
    private String billNumber;
    @Expose
    @SerializedName("BillingNumber")
    private String billingNumber;
    @Expose
    @SerializedName("BillerCode")
    private String billerCode;
    @Expose
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * The field and getter names follow the API key spelling "PaymnetType"; renaming the field
     * alone is fine, but the serialized name must match the server key.
     */
    @Expose
    @SerializedName("PaymnetType")
    private String paymnetType;
    /**
     * The due, fee and paid amounts are kept as text exactly as the server sends them.
     */
    @Expose
    @SerializedName("DueAmount")
    private String dueAmount;
    @Expose
    @SerializedName("FeesAmount")
    private String feesAmount;
    @Expose
    @SerializedName("PaidAmount")
    private String paidAmount;
    @Expose
    @SerializedName("ProcessDate")
    private String processDate;
    /**
     * A long keeps large transaction numbers that would overflow an int.
     */
    @Expose
    @SerializedName("JOEBPPSTrx")
    private long jOEBPPSTrx;

    /**
     * Empty strings and a zero transaction number are the defaults when a key is missing from the
     * response.
     */
    public ConfirmPaymentResponseModel() {
        billNumber = "";
        billingNumber = "";
        billerCode = "";
        serviceType = "";
        paymnetType = "";
        dueAmount = "";
        feesAmount = "";
        paidAmount = "";
        processDate = "";
        jOEBPPSTrx = 0;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillingNumber() {
        return billingNumber;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPaymnetType() {
        return paymnetType;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getProcessDate() {
        return processDate;
    }

    public long getjOEBPPSTrx() {
        return jOEBPPSTrx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine strings and then one long, in this order after the base class; the Parcel constructor
     * must mirror it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.billNumber);
        dest.writeString(this.billingNumber);
        dest.writeString(this.billerCode);
        dest.writeString(this.serviceType);
        dest.writeString(this.paymnetType);
        dest.writeString(this.dueAmount);
        dest.writeString(this.feesAmount);
        dest.writeString(this.paidAmount);
        dest.writeString(this.processDate);
        dest.writeLong(this.jOEBPPSTrx);
    }

    protected ConfirmPaymentResponseModel(Parcel in) {
        super(in);
        this.billNumber = in.readString();
        this.billingNumber = in.readString();
        this.billerCode = in.readString();
        this.serviceType = in.readString();
        this.paymnetType = in.readString();
        this.dueAmount = in.readString();
        this.feesAmount = in.readString();
        this.paidAmount = in.readString();
        this.processDate = in.readString();
        // The long is read last, matching writeLong as the final write.
        this.jOEBPPSTrx = in.readLong();
    }

    public static final Creator<ConfirmPaymentResponseModel> CREATOR = new Creator<ConfirmPaymentResponseModel>() {
        @Override
        public ConfirmPaymentResponseModel createFromParcel(Parcel source) {
            return new ConfirmPaymentResponseModel(source);
        }

        @Override
        public ConfirmPaymentResponseModel[] newArray(int size) {
            return new ConfirmPaymentResponseModel[size];
        }
    };

}
