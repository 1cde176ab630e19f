/*
 * Holds the server's reply to a QR payment request. Gson parses it from the JSON keys named in
 * each SerializedName, and it extends BaseApiModel, whose isSuccess the data manager checks. Every
 * String getter turns a null field into an empty string. Number and boolean getters return the raw
 * value, which stays 0 or false when the key is missing from the JSON. In this flow the presenter
 * reads only the transaction amount, total fees, total transaction amount and transaction type
 * name, to fill the confirmation dialog.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class QrPaymentResponseModel extends BaseApiModel {

    /**
     * Identifying strings for the transaction; the view shows the type name as the service name in
     * the confirmation dialog.
     */
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    @SerializedName("TransactionTypeName")
    @Expose
    private String transactionTypeName;

    @SerializedName("TransactionReference")
    @Expose
    private String transactionReference;

    /**
     * Display names of both parties; missing values read back as empty strings through their
     * getters.
     */
    @SerializedName("SenderName")
    @Expose
    private String senderName;

    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;

    /**
     * Numeric ids for both sides. Gson fills them only when the JSON key is present; otherwise
     * they stay 0, which a caller cannot tell apart from a real id of 0.
     */
    @SerializedName("SenderAgentId")
    @Expose
    private int senderAgentId;

    @SerializedName("ReceiverAgentId")
    @Expose
    private int receiverAgentId;

    @SerializedName("SenderWalletId")
    @Expose
    private int senderWalletId;

    @SerializedName("ReceiverWalletId")
    @Expose
    private int receiverWalletId;

    /**
     * These key spellings must match the server JSON exactly, because Gson maps by SerializedName
     * and not by the Java field name.
     */
    @SerializedName("SenderPhonerNumber")
    @Expose
    private String senderPhonerNumber;

    @SerializedName("ReceiverPhonerNumber")
    @Expose
    private String receiverPhonerNumber;

    @SerializedName("SenderCorperateName")
    @Expose
    private String senderCorperateName;

    @SerializedName("ReceiverCorperateName")
    @Expose
    private String receiverCorperateName;

    /**
     * Balances before and after the transaction for each side, held as double like every amount in
     * this class.
     */
    @SerializedName("SenderBalanceBefore")
    @Expose
    private double senderBalanceBefore;

    @SerializedName("ReceiverBalanceBefore")
    @Expose
    private double receiverBalanceBefore;

    @SerializedName("SenderBalanceAfter")
    @Expose
    private double senderBalanceAfter;

    @SerializedName("ReceiverBalanceAfter")
    @Expose
    private double receiverBalanceAfter;

    /**
     * TransactionAmount, TotalFeesAmount and TotalTransactionAmount supply the three amounts that
     * the dialog formats after the service name, in that order.
     */
    @SerializedName("TransactionAmount")
    @Expose
    private double transactionAmount;

    @SerializedName("TotalFeesAmount")
    @Expose
    private double totalFeesAmount;

    @SerializedName("TotalTransactionAmount")
    @Expose
    private double totalTransactionAmount;

    @SerializedName("OtherTotalTransactionAmount")
    @Expose
    private double otherTotalTransactionAmount;

    @SerializedName("OtherTotalFeesAmount")
    @Expose
    private double otherTotalFeesAmount;

    @SerializedName("SumOfTotalTransactionAmount")
    @Expose
    private double sumOfTotalTransactionAmount;

    @SerializedName("SumOfTotalFeesAmount")
    @Expose
    private double sumOfTotalFeesAmount;

    /**
     * Dates arrive as raw strings, and this class does no parsing, so the format is whatever the
     * server sends.
     */
    @SerializedName("TransactionDateTime")
    @Expose
    private String transactionDateTime;

    @SerializedName("JOEBPPSTrx")
    @Expose
    private int jOEBPPSTrx;

    @SerializedName("QRTransactionId")
    @Expose
    private String qRTransactionId;

    @SerializedName("QREncryptedCode")
    @Expose
    private String qREncryptedCode;

    @SerializedName("AgentName")
    @Expose
    private String agentName;

    /**
     * Boolean keys default to false when absent, so an omitted flag reads the same as an explicit
     * false.
     */
    @SerializedName("IsOTPGenerated")
    @Expose
    private boolean isOTPGenerated;

    /**
     * Error details carried in the body itself; the data manager chooses its branch by isSuccess,
     * not by these fields.
     */
    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;

    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("BulkExternalFees")
    @Expose
    private double bulkExternalFees;

    /**
     * Warning text comes in English and Arabic variants, and the caller chooses between them, as
     * the view does for service names.
     */
    @SerializedName("WarningMessageEn")
    @Expose
    private String warningMessageEn;

    @SerializedName("WarningMessageAr")
    @Expose
    private String warningMessageAr;

    @SerializedName("Employee")
    @Expose
    private String employee;

    @SerializedName("Customer")
    @Expose
    private String customer;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("ShowHeader")
    @Expose
    private boolean showHeader;

    @SerializedName("IsEnabelWF")
    @Expose
    private boolean isEnabelWF;

    @SerializedName("FromAccount")
    @Expose
    private String fromAccount;

    @SerializedName("ToAccount")
    @Expose
    private String toAccount;

    @SerializedName("CustomerRecordId")
    @Expose
    private String customerRecordId;

    /**
     * Returns an empty string instead of null; the same rule applies to every String getter below.
     */
    public String getTransactionId() {
        return transactionId == null ? "" : transactionId;
    }

    public String getTransactionTypeName() {
        return transactionTypeName == null ? "" : transactionTypeName;
    }

    public String getTransactionReference() {
        return transactionReference == null ? "" : transactionReference;
    }

    public String getSenderName() {
        return senderName == null ? "" : senderName;
    }

    public String getReceiverName() {
        return receiverName == null ? "" : receiverName;
    }

    /**
     * Primitive getters return the parsed value directly, with no defaulting of their own.
     */
    public int getSenderAgentId() {
        return senderAgentId;
    }

    public int getReceiverAgentId() {
        return receiverAgentId;
    }

    public int getSenderWalletId() {
        return senderWalletId;
    }

    public int getReceiverWalletId() {
        return receiverWalletId;
    }

    public String getSenderPhonerNumber() {
        return senderPhonerNumber == null ? "" : senderPhonerNumber;
    }

    public String getReceiverPhonerNumber() {
        return receiverPhonerNumber == null ? "" : receiverPhonerNumber;
    }

    public String getSenderCorperateName() {
        return senderCorperateName == null ? "" : senderCorperateName;
    }

    public String getReceiverCorperateName() {
        return receiverCorperateName == null ? "" : receiverCorperateName;
    }

    public double getSenderBalanceBefore() {
        return senderBalanceBefore;
    }

    public double getReceiverBalanceBefore() {
        return receiverBalanceBefore;
    }

    public double getSenderBalanceAfter() {
        return senderBalanceAfter;
    }

    public double getReceiverBalanceAfter() {
        return receiverBalanceAfter;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public double getTotalFeesAmount() {
        return totalFeesAmount;
    }

    public double getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    public double getOtherTotalTransactionAmount() {
        return otherTotalTransactionAmount;
    }

    public double getOtherTotalFeesAmount() {
        return otherTotalFeesAmount;
    }

    public double getSumOfTotalTransactionAmount() {
        return sumOfTotalTransactionAmount;
    }

    public double getSumOfTotalFeesAmount() {
        return sumOfTotalFeesAmount;
    }

    public String getTransactionDateTime() {
        return transactionDateTime == null ? "" : transactionDateTime;
    }

    /**
     * These getter names keep the field's lowercase first letter, giving getjOEBPPSTrx,
     * getqRTransactionId and getqREncryptedCode.
     */
    public int getjOEBPPSTrx() {
        return jOEBPPSTrx;
    }

    public String getqRTransactionId() {
        return qRTransactionId == null ? "" : qRTransactionId;
    }

    public String getqREncryptedCode() {
        return qREncryptedCode == null ? "" : qREncryptedCode;
    }

    public String getAgentName() {
        return agentName == null ? "" : agentName;
    }

    /**
     * Shares its name with the field it returns.
     */
    public boolean isOTPGenerated() {
        return isOTPGenerated;
    }

    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    public double getBulkExternalFees() {
        return bulkExternalFees;
    }

    public String getWarningMessageEn() {
        return warningMessageEn == null ? "" : warningMessageEn;
    }

    public String getWarningMessageAr() {
        return warningMessageAr == null ? "" : warningMessageAr;
    }

    public String getEmployee() {
        return employee == null ? "" : employee;
    }

    public String getCustomer() {
        return customer == null ? "" : customer;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    /**
     * Returns isEnabelWF under the field's own spelling; no null mapping is needed because a
     * boolean field cannot be null.
     */
    public boolean isEnabelWF() {
        return isEnabelWF;
    }

    public String getFromAccount() {
        return fromAccount == null ? "" : fromAccount;
    }

    public String getToAccount() {
        return toAccount == null ? "" : toAccount;
    }

    public String getCustomerRecordId() {
        return customerRecordId == null ? "" : customerRecordId;
    }
}
