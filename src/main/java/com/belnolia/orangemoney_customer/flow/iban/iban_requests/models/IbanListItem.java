/*
 * Holds one saved IBAN beneficiary as Gson reads it from JSON keys such as "IBANNumber" and
 * "BeneficiaryNameEn". It is Serializable, so a whole item can be passed in an Intent extra. Most
 * String getters turn a null field into an empty string, so callers can set text or send values
 * without a null check.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IbanListItem implements Serializable {
    @SerializedName("Id")
    private int id;
    @SerializedName("BranchName")
    private String branchName;
    @SerializedName("BeneficiaryNameEn")
    private String beneficiaryNameEn;
    @SerializedName("BeneficiaryNameAr")
    private String beneficiaryNameAr;
    @SerializedName("IBANNumber")
    private String ibanNumber;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("Address")
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBranchName() {
        return branchName==null?"":branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBeneficiaryNameEn() {
        return beneficiaryNameEn==null?"":beneficiaryNameEn;
    }

    public void setBeneficiaryNameEn(String beneficiaryNameEn) {
        this.beneficiaryNameEn = beneficiaryNameEn;
    }

    public String getBeneficiaryNameAr() {
        return beneficiaryNameAr==null?"":beneficiaryNameAr;
    }

    public void setBeneficiaryNameAr(String beneficiaryNameAr) {
        this.beneficiaryNameAr = beneficiaryNameAr;
    }

    public String getIbanNumber() {
        return ibanNumber==null?"":ibanNumber;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public String getBankName() {
        return bankName==null?"":bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Unlike the other String getters, this one returns the raw field, so it is null when the JSON
     * had no "Address" key.
     */
    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // A new Gson writes every field under its JSON key name, so printing an item shows the
        // same keys the server uses.
        return new Gson().toJson(this);
    }
}
