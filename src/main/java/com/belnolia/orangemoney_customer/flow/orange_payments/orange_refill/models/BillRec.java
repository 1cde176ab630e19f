/*
 * One bill record from an inquiry result, pairing the account details in AcctInfo with the payment
 * limits in PmtConst. Gson fills the fields from the matching keys; most are typed Object, so they
 * keep whatever JSON shape arrives, null included.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import com.google.gson.annotations.SerializedName;

public class BillRec {

    @SerializedName("AcctInfo")
    private AcctInfo acctInfo;
    /**
     * Gson builds this by reflection from the PmtConst key, so the Parcelable side of PmtConst
     * plays no part here.
     */
    @SerializedName("PmtConst")
    private PmtConst pmtConst;
    @SerializedName("DueAmount")
    private Object dueAmount;
    @SerializedName("ServiceType")
    private String serviceType;
    @SerializedName("OpenDate")
    private Object openDate;
    @SerializedName("CloseDate")
    private Object closeDate;
    @SerializedName("DueDate")
    private Object dueDate;
    @SerializedName("IssueDate")
    private Object issueDate;
    @SerializedName("FeesAmt")
    private Object feesAmt;
    @SerializedName("BillType")
    private Object billType;
    @SerializedName("BillStatus")
    private Object billStatus;
    @SerializedName("ExpiryDate")
    private Object expiryDate;
    @SerializedName("BillPmts")
    private Object billPmts;
}
