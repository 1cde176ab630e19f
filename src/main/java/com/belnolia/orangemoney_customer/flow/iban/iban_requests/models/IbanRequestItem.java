/*
 * Describes one IBAN transfer request as the server reports it, with beneficiary, amount, wallet
 * and status fields bound to JSON keys by Gson. The getters for Fees, BankName, StatusNameAr,
 * NameAr, Name and RejectionReason turn null into an empty string. The other getters, including
 * those for Iban, StatusName, amount, ids, confirmation and creation time, return the raw field,
 * which may be null.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IbanRequestItem  {

    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Iban")
    private String iban;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("AgentId")
    private Integer agentId;
    @Expose
    @SerializedName("LoggedInUserId")
    private Integer loggedInUserId;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives. That can be a String, a
     * Double, a map, a list or null.
     */
    @Expose
    @SerializedName("WalletUsername")
    private Object walletUsername;
    @Expose
    @SerializedName("WalletId")
    private Integer walletId;
    @Expose
    @SerializedName("IsConfirmed")
    private Boolean isConfirmed;
    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;
    @Expose
    @SerializedName("StatusNameAr")
    private String StatusNameAr;
    @Expose
    @SerializedName("StatusName")
    private String statusName;
    @Expose
    @SerializedName("RejectionReason")
    private String rejectionReason;
    /**
     * Fees arrive as text rather than a number, so any arithmetic on them needs parsing first.
     */
    @Expose
    @SerializedName("Fees")
    private String Fees;
    @Expose
    @SerializedName("NameAr")
    private String nameAr;

    public String getFees() {
        return Fees==null?"":Fees;
    }

    public String getBankName() {
        return bankName==null?"":bankName;
    }

    public String getStatusNameAr() {
        return StatusNameAr==null?"":StatusNameAr;
    }

    public String getNameAr() {

        return nameAr==null?"":nameAr;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getRejectionReason() {
        return rejectionReason==null?"":rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public Integer getLoggedInUserId() {
        return loggedInUserId;
    }

    public void setLoggedInUserId(Integer loggedInUserId) {
        this.loggedInUserId = loggedInUserId;
    }

    public Object getWalletUsername() {
        return walletUsername;
    }

    public void setWalletUsername(Object walletUsername) {
        this.walletUsername = walletUsername;
    }

    public Integer getWalletId() {
        return walletId;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
