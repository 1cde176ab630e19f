/*
 * Holds a bill inquiry that adds prepaid-category data to the base request fields and passes it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same values in the same order: the five base strings, the billing-number-required flag as a
 * byte, the category string, the has-category flag as a byte, then the category list.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

import android.os.Parcel;

import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidCategoryModel;

import java.util.ArrayList;

public class BillInquiry extends BillInquiryRequest
{
    /**
     * Hides the parent's protected field of the same name; the accessors below override the
     * parent's, so through this class every read and write reaches this field, not the inherited
     * one.
     */
    private boolean BillingNoRequired ;
    private String PrepaidCategory ;
    private boolean hasCategory;

    private ArrayList<PrepaidCategoryModel> prepaidCat;

    public boolean isBillingNoRequired()
    {
        return BillingNoRequired;
    }

    public void setBillingNoRequired(boolean billingNoRequired)
    {
        BillingNoRequired = billingNoRequired;
    }

    public String getPrepaidCategory()
    {
        return PrepaidCategory;
    }

    public void setPrepaidCategory(String prepaidCategory)
    {
        PrepaidCategory = prepaidCategory;
    }

    public boolean isHasCategory()
    {
        return hasCategory;
    }

    public void setHasCategory(boolean hasCategory)
    {
        this.hasCategory = hasCategory;
    }

    public ArrayList<PrepaidCategoryModel> getPrepaidCat()
    {
        return prepaidCat;
    }

    public void setPrepaidCat(
            ArrayList<PrepaidCategoryModel> prepaidCat
    )
    {
        this.prepaidCat = prepaidCat;
    }

    public BillInquiry()
    {
    }

    /**
     * Fills the inherited protected fields directly instead of calling the parent's Parcel
     * constructor, so the whole read order is fixed here; a flag byte of 0 becomes false and any
     * other value becomes true.
     */
    protected BillInquiry(Parcel in)
    {
        BillingNo = in.readString();
        BillerCode = in.readString();
        BillNo = in.readString();
        ServiceType = in.readString();
        PaymentType = in.readString();
        BillingNoRequired = in.readByte() != 0;
        PrepaidCategory = in.readString();
        hasCategory = in.readByte() != 0;
        // Rebuilds each element through PrepaidCategoryModel.CREATOR; a list written as null comes
        // back as null.
        prepaidCat = in.createTypedArrayList(PrepaidCategoryModel.CREATOR);
    }

    public static final Creator<BillInquiry> CREATOR = new Creator<BillInquiry>()
    {
        @Override
        public BillInquiry createFromParcel(Parcel in)
        {
            return new BillInquiry(in);
        }

        @Override
        public BillInquiry[] newArray(int size)
        {
            return new BillInquiry[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(BillingNo);
        parcel.writeString(BillerCode);
        parcel.writeString(BillNo);
        parcel.writeString(ServiceType);
        parcel.writeString(PaymentType);
        parcel.writeByte((byte) (BillingNoRequired ? 1 : 0));
        parcel.writeString(PrepaidCategory);
        parcel.writeByte((byte) (hasCategory ? 1 : 0));
        parcel.writeTypedList(prepaidCat);

    }
}
