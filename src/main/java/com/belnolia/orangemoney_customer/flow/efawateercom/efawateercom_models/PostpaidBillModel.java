/*
 * Holds one postpaid bill as Gson fills it from JSON keys such as BillingNo and DueAmount, and
 * carries it between Android components as a Parcelable. Gson sets the private fields and the
 * getters only read them back; with no setters, values come only from Gson or from a Parcel.
 * Parceling lets BaseApiModel write its own data first and then appends this class's fields. The
 * Parcel constructor reads them back in the same order, so the two methods must always change
 * together.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class PostpaidBillModel extends BaseApiModel {

    /**
     * Each initializer survives when its key is missing from the JSON, because Gson builds the
     * object through the public no-arg constructor; a missing string then reads as empty and a
     * missing number as zero.
     */
    @Expose
    @SerializedName("BillingNo")
    private String billingNo = "";

    @Expose
    @SerializedName("BillNo")
    private String billNo = "";

    @Expose
    @SerializedName("BillerCode")
    private String billerCode = "";

    @Expose
    @SerializedName("BillStatus")
    private String billStatus = "";

    @Expose
    @SerializedName("DueAmount")
    private float dueAmount = 0F;

    @Expose
    @SerializedName("FeesAmount")
    private float feesAmount = 0F;

    @Expose
    @SerializedName("DueDate")
    private String dueDate = "";

    @Expose
    @SerializedName("IssueDate")
    private String issueDate = "";

    @Expose
    @SerializedName("ServiceType")
    private String serviceType = "";

    /**
     * The part-payment flag and the two amounts after it are stored as received; nothing in this
     * class compares them with each other or with an amount being paid.
     */
    @Expose
    @SerializedName("AllowPartPaymentConstent")
    private boolean allowPartPaymentConstent = false;

    @Expose
    @SerializedName("LowerPaymentConstent")
    private float lowerPaymentConstent = 0F;

    @Expose
    @SerializedName("UpperPartPaymentConstent")
    private float upperPartPaymentConstent = 0F;

    @Expose
    @SerializedName("EfwateercomMessageId")
    private int efwateercomMessageId = 0;

    public String getBillingNo() {
        return billingNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public Object getBillStatus() {
        return billStatus;
    }

    public float getDueAmount() {
        return dueAmount;
    }

    public float getFeesAmount() {
        return feesAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public boolean isAllowPartPaymentConstent() {
        return allowPartPaymentConstent;
    }

    public float getLowerPaymentConstent() {
        return lowerPaymentConstent;
    }

    public float getUpperPartPaymentConstent() {
        return upperPartPaymentConstent;
    }

    public int getEfwateercomMessageId() {
        return efwateercomMessageId;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands the Parcel
     * to the protected constructor below.
     */
    public static final Creator<PostpaidBillModel> CREATOR = new Creator<PostpaidBillModel>() {
        @Override
        public PostpaidBillModel createFromParcel(Parcel source) {
            return new PostpaidBillModel(source);
        }

        @Override
        public PostpaidBillModel[] newArray(int size) {
            return new PostpaidBillModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must be written first to match super(in) in the Parcel constructor;
        // otherwise every later read would start at the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.billingNo);
        dest.writeString(this.billNo);
        dest.writeString(this.billerCode);
        dest.writeString(this.billStatus);
        dest.writeFloat(this.dueAmount);
        dest.writeFloat(this.feesAmount);
        dest.writeString(this.dueDate);
        dest.writeString(this.issueDate);
        dest.writeString(this.serviceType);
        // The boolean is written as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.allowPartPaymentConstent ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.lowerPaymentConstent);
        dest.writeFloat(this.upperPartPaymentConstent);
        dest.writeInt(this.efwateercomMessageId);
    }

    public PostpaidBillModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping dueAmount and
     * feesAmount on one side only would silently exchange the two amounts.
     */
    protected PostpaidBillModel(Parcel in) {
        super(in);
        this.billingNo = in.readString();
        this.billNo = in.readString();
        this.billerCode = in.readString();
        this.billStatus = in.readString();
        this.dueAmount = in.readFloat();
        this.feesAmount = in.readFloat();
        this.dueDate = in.readString();
        this.issueDate = in.readString();
        this.serviceType = in.readString();
        this.allowPartPaymentConstent = in.readByte() != 0;
        this.lowerPaymentConstent = in.readFloat();
        this.upperPartPaymentConstent = in.readFloat();
        this.efwateercomMessageId = in.readInt();
    }
}
