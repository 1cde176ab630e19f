/*
 * Extends the base inquiry with a prepaid category and a due amount, both plain strings with
 * accessors.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

public class PrepaidBillInquiryRequest extends BillInquiryRequest
{

    /**
     * The inherited writeToParcel covers only the parent's fields, so these two are not carried
     * through a Parcel.
     */
    private String PrepaidCategory;
    private String DueAmount;

    public String getPrepaidCategory()
    {
        return PrepaidCategory;
    }

    public void setPrepaidCategory(String prepaidCategory)
    {
        PrepaidCategory = prepaidCategory;
    }

    public String getDueAmount()
    {
        return DueAmount;
    }

    public void setDueAmount(String dueAmount)
    {
        DueAmount = dueAmount;
    }
}
