/*
 * Result of the close-wallet call, read from JSON through the Gson names in each @SerializedName.
 * It extends BaseApiModel, whose isSuccess the caller checks first. Besides the transaction
 * details it carries English and Arabic warning texts; a non-empty one in either language makes
 * the caller show a warning instead of reporting the OTP as sent. Missing JSON keys leave the Java
 * defaults: null for strings and objects, 0 for numbers and false for booleans. Only the two
 * warning getters turn null into an empty string.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class CloseWalletResponseModel extends BaseApiModel {

    /**
     * These field names start with a capital letter, unlike the rest, but Gson matches by the
     * annotation, so the JSON key is unaffected.
     */
    @SerializedName("WarningMessageEn")
    private String WarningMessageEn;

    @SerializedName("WarningMessageAr")
    private String WarningMessageAr;

    @SerializedName("TransactionTypeName")
    private String transactionTypeName;

    @SerializedName("TransactionReference")
    private String transactionReference;

    @SerializedName("FeesWalletCorperateName")
    private String feesWalletCorperateName;

    @SerializedName("SenderName")
    private String senderName;

    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: a String for text, a Double for
     * any number, a map for an object, a list for an array, or null.
     */
    @SerializedName("QRImagePath")
    private Object qRImagePath;

    /**
     * A double, so an absent key reads as 0.0 and cannot be told apart from a real zero balance.
     */
    @SerializedName("SenderBalanceAfter")
    private double senderBalanceAfter;

    /**
     * Also an Object, so a JSON number such as 7 comes back as the Double 7.0 and must not be cast
     * to Integer.
     */
    @SerializedName("ReceiverWalletId")
    private Object receiverWalletId;

    /**
     * The key is spelled ReceiverPhonerNumber, and the sender and fees wallet numbers use the same
     * spelling. A Java field can be renamed only if its annotation keeps this exact key.
     */
    @SerializedName("ReceiverPhonerNumber")
    private String receiverPhonerNumber;

    @SerializedName("SenderBalanceBefore")
    private double senderBalanceBefore;

    /**
     * Parsed as an int, so a fractional value such as 1.5 in the JSON makes Gson throw while
     * parsing rather than truncate it.
     */
    @SerializedName("JOEBPPSTrx")
    private int jOEBPPSTrx;

    /**
     * Kept as the raw string from the server; this class does no date parsing.
     */
    @SerializedName("TransactionDateTime")
    private String transactionDateTime;

    @SerializedName("FeesWalletPhonerNumber")
    private String feesWalletPhonerNumber;

    @SerializedName("ReceiverCorperateName")
    private String receiverCorperateName;

    /**
     * An int, like FeesWalletId, whereas the receiver and transaction ids are Object; an absent
     * key reads as 0.
     */
    @SerializedName("SenderWalletId")
    private int senderWalletId;

    /**
     * The fees wallet has its own id, name, phone, corporate name and before and after balances,
     * in the same shape as the sender and receiver groups.
     */
    @SerializedName("FeesWalletBalanceBefore")
    private double feesWalletBalanceBefore;

    @SerializedName("FeesWalletId")
    private int feesWalletId;

    @SerializedName("FeesWalletBalanceAfter")
    private double feesWalletBalanceAfter;

    @SerializedName("ReceiverBalanceAfter")
    private double receiverBalanceAfter;

    @SerializedName("AgentName")
    private String agentName;

    @SerializedName("FeesWalletName")
    private String feesWalletName;

    @SerializedName("TotalFeesAmount")
    private double totalFeesAmount;

    /**
     * An Object like QRImagePath, so its runtime type depends on the JSON value received.
     */
    @SerializedName("TransactionId")
    private Object transactionId;

    @SerializedName("TransactionAmount")
    private double transactionAmount;

    @SerializedName("ReceiverBalanceBefore")
    private double receiverBalanceBefore;

    @SerializedName("QRTransactionId")
    private Object qRTransactionId;

    @SerializedName("SenderPhonerNumber")
    private String senderPhonerNumber;

    @SerializedName("IsOTPGenerated")
    private boolean isOTPGenerated;

    @SerializedName("SenderCorperateName")
    private String senderCorperateName;

    /**
     * Stored separately from TransactionAmount and TotalFeesAmount; this class never derives one
     * from the others, so it holds exactly what the server sent.
     */
    @SerializedName("TotalTransactionAmount")
    private double totalTransactionAmount;

    @SerializedName("ReceiverName")
    private String receiverName;

    /**
     * Capitalised like the warning fields; it is stored and returned as received, with no decoding
     * in this class.
     */
    @SerializedName("QREncryptedCode")
    private String QREncryptedCode;

    public String getQREncryptedCode() {
        return QREncryptedCode;
    }

    public void setQREncryptedCode(String QREncryptedCode) {
        this.QREncryptedCode = QREncryptedCode;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    /**
     * Every getter except the two warning ones returns its field as stored, so the string getters
     * can return null.
     */
    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    /**
     * Null becomes "", so callers can test the text with isEmpty without a null check. An empty
     * JSON string and a missing key therefore look the same.
     */
    public String getWarningMessageEn() {
        return WarningMessageEn == null ? "" : WarningMessageEn;
    }

    /**
     * Same null-to-empty rule as the English message.
     */
    public String getWarningMessageAr() {
        return WarningMessageAr == null ? "" : WarningMessageAr;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setFeesWalletCorperateName(String feesWalletCorperateName) {
        this.feesWalletCorperateName = feesWalletCorperateName;
    }

    public String getFeesWalletCorperateName() {
        return feesWalletCorperateName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setQRImagePath(Object qRImagePath) {
        this.qRImagePath = qRImagePath;
    }

    /**
     * Returns the stored Object unchanged; see the field for the Java types it can hold.
     */
    public Object getQRImagePath() {
        return qRImagePath;
    }

    /**
     * Setters only store their value; no setter cross-checks the balances against the amounts or
     * fees.
     */
    public void setSenderBalanceAfter(double senderBalanceAfter) {
        this.senderBalanceAfter = senderBalanceAfter;
    }

    public double getSenderBalanceAfter() {
        return senderBalanceAfter;
    }

    public void setReceiverWalletId(Object receiverWalletId) {
        this.receiverWalletId = receiverWalletId;
    }

    public Object getReceiverWalletId() {
        return receiverWalletId;
    }

    public void setReceiverPhonerNumber(String receiverPhonerNumber) {
        this.receiverPhonerNumber = receiverPhonerNumber;
    }

    public String getReceiverPhonerNumber() {
        return receiverPhonerNumber;
    }

    public void setSenderBalanceBefore(double senderBalanceBefore) {
        this.senderBalanceBefore = senderBalanceBefore;
    }

    public double getSenderBalanceBefore() {
        return senderBalanceBefore;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setFeesWalletPhonerNumber(String feesWalletPhonerNumber) {
        this.feesWalletPhonerNumber = feesWalletPhonerNumber;
    }

    public String getFeesWalletPhonerNumber() {
        return feesWalletPhonerNumber;
    }

    public void setReceiverCorperateName(String receiverCorperateName) {
        this.receiverCorperateName = receiverCorperateName;
    }

    public String getReceiverCorperateName() {
        return receiverCorperateName;
    }

    public void setSenderWalletId(int senderWalletId) {
        this.senderWalletId = senderWalletId;
    }

    /**
     * Returns 0 when the key was missing, since the int field keeps its default.
     */
    public int getSenderWalletId() {
        return senderWalletId;
    }

    public void setFeesWalletBalanceBefore(double feesWalletBalanceBefore) {
        this.feesWalletBalanceBefore = feesWalletBalanceBefore;
    }

    public double getFeesWalletBalanceBefore() {
        return feesWalletBalanceBefore;
    }

    public void setFeesWalletId(int feesWalletId) {
        this.feesWalletId = feesWalletId;
    }

    public int getFeesWalletId() {
        return feesWalletId;
    }

    public void setFeesWalletBalanceAfter(double feesWalletBalanceAfter) {
        this.feesWalletBalanceAfter = feesWalletBalanceAfter;
    }

    public double getFeesWalletBalanceAfter() {
        return feesWalletBalanceAfter;
    }

    public void setReceiverBalanceAfter(double receiverBalanceAfter) {
        this.receiverBalanceAfter = receiverBalanceAfter;
    }

    public double getReceiverBalanceAfter() {
        return receiverBalanceAfter;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setFeesWalletName(String feesWalletName) {
        this.feesWalletName = feesWalletName;
    }

    public String getFeesWalletName() {
        return feesWalletName;
    }

    public void setTotalFeesAmount(double totalFeesAmount) {
        this.totalFeesAmount = totalFeesAmount;
    }

    public double getTotalFeesAmount() {
        return totalFeesAmount;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * May be a String, Double, map, list or null, depending on the JSON.
     */
    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setReceiverBalanceBefore(double receiverBalanceBefore) {
        this.receiverBalanceBefore = receiverBalanceBefore;
    }

    public double getReceiverBalanceBefore() {
        return receiverBalanceBefore;
    }

    public void setQRTransactionId(Object qRTransactionId) {
        this.qRTransactionId = qRTransactionId;
    }

    /**
     * Same Object typing as TransactionId.
     */
    public Object getQRTransactionId() {
        return qRTransactionId;
    }

    public void setSenderPhonerNumber(String senderPhonerNumber) {
        this.senderPhonerNumber = senderPhonerNumber;
    }

    public String getSenderPhonerNumber() {
        return senderPhonerNumber;
    }

    public void setIsOTPGenerated(boolean isOTPGenerated) {
        this.isOTPGenerated = isOTPGenerated;
    }

    /**
     * The getter name keeps the field's is prefix; an absent key reads as false.
     */
    public boolean isIsOTPGenerated() {
        return isOTPGenerated;
    }

    public void setSenderCorperateName(String senderCorperateName) {
        this.senderCorperateName = senderCorperateName;
    }

    public String getSenderCorperateName() {
        return senderCorperateName;
    }

    public void setTotalTransactionAmount(double totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    /**
     * Returns 0.0 when the key was absent.
     */
    public double getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setJOEBPPSTrx(int jOEBPPSTrx) {
        this.jOEBPPSTrx = jOEBPPSTrx;
    }

    public int getJOEBPPSTrx() {
        return jOEBPPSTrx;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order. Nulls print as 'null', and
        // doubles use Java's default form, so 2.5 shows as '2.5' and 10000000.0 as '1.0E7'. Object
        // fields print through their own toString, so a JSON 5 held as a Double appears as '5.0'.
        // The warning messages and QREncryptedCode are not included.
        return
                "CloseWalletResponseModel{" +
                        "transactionTypeName = '" + transactionTypeName + '\'' +
                        ",transactionReference = '" + transactionReference + '\'' +
                        ",feesWalletCorperateName = '" + feesWalletCorperateName + '\'' +
                        ",senderName = '" + senderName + '\'' +
                        ",qRImagePath = '" + qRImagePath + '\'' +
                        ",senderBalanceAfter = '" + senderBalanceAfter + '\'' +
                        ",receiverWalletId = '" + receiverWalletId + '\'' +
                        ",receiverPhonerNumber = '" + receiverPhonerNumber + '\'' +
                        ",senderBalanceBefore = '" + senderBalanceBefore + '\'' +
                        ",transactionDateTime = '" + transactionDateTime + '\'' +
                        ",feesWalletPhonerNumber = '" + feesWalletPhonerNumber + '\'' +
                        ",receiverCorperateName = '" + receiverCorperateName + '\'' +
                        ",senderWalletId = '" + senderWalletId + '\'' +
                        ",feesWalletBalanceBefore = '" + feesWalletBalanceBefore + '\'' +
                        ",feesWalletId = '" + feesWalletId + '\'' +
                        ",feesWalletBalanceAfter = '" + feesWalletBalanceAfter + '\'' +
                        ",receiverBalanceAfter = '" + receiverBalanceAfter + '\'' +
                        ",agentName = '" + agentName + '\'' +
                        ",feesWalletName = '" + feesWalletName + '\'' +
                        ",totalFeesAmount = '" + totalFeesAmount + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        ",transactionAmount = '" + transactionAmount + '\'' +
                        ",receiverBalanceBefore = '" + receiverBalanceBefore + '\'' +
                        ",qRTransactionId = '" + qRTransactionId + '\'' +
                        ",senderPhonerNumber = '" + senderPhonerNumber + '\'' +
                        ",isOTPGenerated = '" + isOTPGenerated + '\'' +
                        ",senderCorperateName = '" + senderCorperateName + '\'' +
                        ",totalTransactionAmount = '" + totalTransactionAmount + '\'' +
                        ",receiverName = '" + receiverName + '\'' +
                        ",jOEBPPSTrx = '" + jOEBPPSTrx + '\'' +
                        "}";
    }
}
