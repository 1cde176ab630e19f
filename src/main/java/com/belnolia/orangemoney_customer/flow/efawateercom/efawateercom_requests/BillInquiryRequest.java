/*
 * Base inquiry request holding billing number, biller code, bill number, service type and payment
 * type, parcelled so it can travel inside Intents or Bundles. Every string starts as an empty
 * string, so getters return "" rather than null until a setter runs. Subclasses reuse the
 * protected fields and the parcel read order.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

import android.os.Parcel;
import android.os.Parcelable;

public class BillInquiryRequest implements Parcelable {


    protected String BillingNo = "";
    protected String BillerCode = "";
    protected String BillNo = "";
    protected String ServiceType = "";
    protected String PaymentType = "";
    protected boolean BillingNoRequired;

    public boolean isBillingNoRequired()
    {
        return BillingNoRequired;
    }

    public void setBillingNoRequired(boolean billingNoRequired)
    {
        BillingNoRequired = billingNoRequired;
    }

    public void setBillerCode(String billerCode) {
        BillerCode = billerCode;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    // Sets both BillingNo and BillNo to the same value
    public void setBillNo(
            String billNo
    )
    {
        // No other setter writes either field, so outside of restoring from a Parcel the two hold
        // the same value.
        BillingNo  = billNo ;
        BillNo = billNo ;
    }

    public String getBillNo()
    {
        return BillNo;
    }

    public String getBillerCode()
    {
        return BillerCode;
    }

    public String getBillingNo()
    {
        return BillingNo;
    }

    public String getServiceType()
    {
        return ServiceType;
    }

    public BillInquiryRequest()
    {
    }


    /**
     * Reads the five strings in the order writeToParcel writes them; BillInquiry repeats this same
     * order before reading its own extra values.
     */
    protected BillInquiryRequest(Parcel in)
    {
        BillingNo = in.readString();
        BillerCode = in.readString();
        BillNo = in.readString();
        ServiceType = in.readString();
        PaymentType = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray lets it
     * allocate typed arrays.
     */
    public static final Creator<BillInquiryRequest> CREATOR = new Creator<BillInquiryRequest>() {
        @Override
        public BillInquiryRequest createFromParcel(Parcel in)
        {
            return new BillInquiryRequest(in);
        }

        @Override
        public BillInquiryRequest[] newArray(int size)
        {
            return new BillInquiryRequest[size];
        }
    };

    public void setPaymentType(String PaymentType) {
        this.PaymentType = PaymentType;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(BillingNo);
        dest.writeString(BillerCode);
        dest.writeString(BillNo);
        dest.writeString(ServiceType);
        dest.writeString(PaymentType);
        // Stored as a single byte after the five strings, 1 for true and 0 for false.
        dest.writeByte((byte) (BillingNoRequired ? 1 : 0));
    }
}
