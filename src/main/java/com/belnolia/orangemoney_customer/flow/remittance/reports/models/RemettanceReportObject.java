/*
 * One remittance row of the report response, filled by Gson from the annotated JSON keys. Gson
 * leaves a field at its Java default when its key is missing, so numbers read 0, booleans false
 * and strings null. Almost every member is a read-only getter. The two currency getters turn null
 * into an empty string, and the three permission flags also have setters, so local code can change
 * them after parsing.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports.models;

import com.google.gson.annotations.SerializedName;

public class RemettanceReportObject {
    @SerializedName("endUserId")
    private int endUserId;
    @SerializedName("agentId")
    private String agentId;
    @SerializedName("cancelDate")
    private String cancelDate;
    /**
     * Raw integer as sent. This class gives it no meaning, and a missing key reads as 0, the same
     * as an explicit zero.
     */
    @SerializedName("remitStatus")
    private int remitStatus;
    /**
     * Amounts, commissions and rates are doubles, so sums can round in binary; for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    @SerializedName("saudiXRemitCommission")
    private double saudiXRemitCommission;
    @SerializedName("senderAgentCommission")
    private double senderAgentCommission;
    @SerializedName("senderTelephoneNumber")
    private String senderTelephoneNumber;
    /**
     * Dates stay as raw strings here; this class never parses or checks them.
     */
    @SerializedName("sendDate")
    private String sendDate;
    @SerializedName("systemUserId")
    private int systemUserId;
    @SerializedName("endUserName")
    private String endUserName;
    /**
     * The annotation repeats the field's exact spelling, and Gson matches that string to the key
     * the server sends.
     */
    @SerializedName("resonseTransactionDate")
    private String resonseTransactionDate;
    @SerializedName("result")
    private boolean result;
    @SerializedName("actionMonthYear")
    private String actionMonthYear;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("beneficiaryName")
    private String beneficiaryName;
    @SerializedName("payInAmount")
    private double payInAmount;
    @SerializedName("agentReferenceNumber")
    private String agentReferenceNumber;
    @SerializedName("agentApplicationType")
    private int agentApplicationType;
    @SerializedName("id")
    private int id;
    @SerializedName("senderNationalNumber")
    private String senderNationalNumber;
    @SerializedName("customerExchangeRate")
    private double customerExchangeRate;
    @SerializedName("customerServiceCharge")
    private double customerServiceCharge;
    @SerializedName("remitQueryAgentCalculationId")
    private int remitQueryAgentCalculationId;
    @SerializedName("beneficiaryTelephone")
    private String beneficiaryTelephone;
    @SerializedName("payOutAmount")
    private double payOutAmount;
    @SerializedName("commitDate")
    private String commitDate;
    @SerializedName("totalAmount")
    private double totalAmount;
    @SerializedName("beneficiaryCountry")
    private String beneficiaryCountry;
    /**
     * These three flags come from the server but have setters, so a later read may differ from the
     * parsed value.
     */
    @SerializedName("canSendCancelRequest")
    private boolean canSendCancelRequest;
    @SerializedName("canCancel")
    private boolean canCancel;
    @SerializedName("canAmend")
    private boolean canAmend;
    @SerializedName("payInCurrency")
    private String payInCurrency;
    @SerializedName("payOutCurrency")
    private String payOutCurrency;

    public int getEndUserId() {
        return endUserId;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public int getRemitStatus() {
        return remitStatus;
    }

    public double getSaudiXRemitCommission() {
        return saudiXRemitCommission;
    }

    public double getSenderAgentCommission() {
        return senderAgentCommission;
    }

    public String getSenderTelephoneNumber() {
        return senderTelephoneNumber;
    }

    public String getSendDate() {
        return sendDate;
    }

    public int getSystemUserId() {
        return systemUserId;
    }

    public String getEndUserName() {
        return endUserName;
    }

    public String getResonseTransactionDate() {
        return resonseTransactionDate;
    }

    public boolean isResult() {
        return result;
    }

    public String getActionMonthYear() {
        return actionMonthYear;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public double getPayInAmount() {
        return payInAmount;
    }

    public String getAgentReferenceNumber() {
        return agentReferenceNumber;
    }

    public int getAgentApplicationType() {
        return agentApplicationType;
    }

    public int getId() {
        return id;
    }

    public String getSenderNationalNumber() {
        return senderNationalNumber;
    }

    public double getCustomerExchangeRate() {
        return customerExchangeRate;
    }

    public double getCustomerServiceCharge() {
        return customerServiceCharge;
    }

    public int getRemitQueryAgentCalculationId() {
        return remitQueryAgentCalculationId;
    }

    public String getBeneficiaryTelephone() {
        return beneficiaryTelephone;
    }

    public double getPayOutAmount() {
        return payOutAmount;
    }

    public String getCommitDate() {
        return commitDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getBeneficiaryCountry() {
        return beneficiaryCountry;
    }

    public boolean isCanSendCancelRequest() {
        return canSendCancelRequest;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Gives "" for a missing currency, so text built as amount + " " + currency never shows the
     * word null. The other String getters can still return null.
     */
    public String getPayInCurrency() {
        return payInCurrency == null ? "" : payInCurrency;
    }

    public String getPayOutCurrency() {
        return payOutCurrency == null ? "" : payOutCurrency;
    }

    /**
     * Changes the value in this object only; nothing here sends it back to the server.
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isCanAmend() {
        return canAmend;
    }

    public void setCanAmend(boolean canAmend) {
        this.canAmend = canAmend;
    }

    /**
     * Like the other two flag setters, this changes only this parsed object.
     */
    public void setCanSendCancelRequest(boolean canSendCancelRequest) {
        this.canSendCancelRequest = canSendCancelRequest;
    }
}
