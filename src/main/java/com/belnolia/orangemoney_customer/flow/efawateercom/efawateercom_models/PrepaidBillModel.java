/*
 * Holds one prepaid bill as Gson reads it from JSON, with string identifiers, two amounts and an
 * integer message id, and carries it across Android components as a Parcelable. Parceling runs
 * through BaseApiModel first and then through this class's eight fields. The Parcel constructor
 * reads them back in that same order.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class PrepaidBillModel extends BaseApiModel {

    /**
     * Defaults apply when a key is absent from the JSON, since Gson constructs through the no-arg
     * constructor; unlike PostpaidBillModel, this model carries no dates, status or part-payment
     * limits.
     */
    @Expose
    @SerializedName("BillingNo")
    private String billingNo = "";

    @Expose
    @SerializedName("BillerCode")
    private String billerCode = "";

    @Expose
    @SerializedName("ServiceType")
    private String serviceType = "";

    @Expose
    @SerializedName("PrepaidCat")
    private String prepaidCat = "";

    @Expose
    @SerializedName("ValidationCode")
    private String validationCode = "";

    @Expose
    @SerializedName("DueAmount")
    private float dueAmount = 0F;

    @Expose
    @SerializedName("FeesAmount")
    private float feesAmount = 0F;

    @Expose
    @SerializedName("EfwateercomMessageId")
    private int efwateercomMessageId = 0;

    public PrepaidBillModel() {
    }

    public Object getBillingNo() {
        return billingNo;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPrepaidCat() {
        return prepaidCat;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public float getDueAmount() {
        return dueAmount;
    }

    public float getFeesAmount() {
        return feesAmount;
    }

    public int getEfwateercomMessageId() {
        return efwateercomMessageId;
    }

    public static final Creator<PrepaidBillModel> CREATOR = new Creator<PrepaidBillModel>() {
        @Override
        public PrepaidBillModel createFromParcel(Parcel source) {
            return new PrepaidBillModel(source);
        }

        @Override
        public PrepaidBillModel[] newArray(int size) {
            return new PrepaidBillModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written before this class's fields and is read first by super(in);
        // both sides must keep the same order and types, because a Parcel stores no field names.
        super.writeToParcel(dest, flags);
        dest.writeString(this.billingNo);
        dest.writeString(this.billerCode);
        dest.writeString(this.serviceType);
        dest.writeString(this.prepaidCat);
        dest.writeString(this.validationCode);
        dest.writeFloat(this.dueAmount);
        dest.writeFloat(this.feesAmount);
        dest.writeInt(this.efwateercomMessageId);
    }

    /**
     * Mirrors writeToParcel read for read: the superclass data, then five strings, two floats and
     * finally an int.
     */
    protected PrepaidBillModel(Parcel in) {
        super(in);
        this.billingNo = in.readString();
        this.billerCode = in.readString();
        this.serviceType = in.readString();
        this.prepaidCat = in.readString();
        this.validationCode = in.readString();
        this.dueAmount = in.readFloat();
        this.feesAmount = in.readFloat();
        this.efwateercomMessageId = in.readInt();
    }
}
