/*
 * Holds one account's bill details as Gson reads them from a JSON object, with each field bound to
 * the key named in its SerializedName. Numeric keys land in primitives, so a missing DueAmount or
 * FeesAmt reads as 0.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcctInfo {

    @SerializedName("BillNo")
    @Expose
    private String billNo;
    @SerializedName("DueAmount")
    @Expose
    private double dueAmount;
    @SerializedName("ServiceType")
    @Expose
    private Object serviceType;
    @SerializedName("BillerCode")
    @Expose
    private Object billerCode;
    @SerializedName("OpenDate")
    @Expose
    private String openDate;
    @SerializedName("CloseDate")
    @Expose
    private String closeDate;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("IssueDate")
    @Expose
    private String issueDate;
    @SerializedName("BillingNo")
    @Expose
    private String billingNo;
    /**
     * An int, so a fractional FeesAmt in the JSON makes Gson throw a JsonSyntaxException instead
     * of rounding.
     */
    @SerializedName("FeesAmt")
    @Expose
    private int feesAmt;
    @SerializedName("BillType")
    @Expose
    private Object billType;
    @SerializedName("BillStatus")
    @Expose
    private String billStatus;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

}
