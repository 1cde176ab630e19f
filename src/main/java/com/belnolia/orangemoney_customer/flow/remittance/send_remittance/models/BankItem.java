package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An IFSC bank. ifscCode is the bank's part of its branches' IFSC codes (the first four
 * characters), and is what a branches request sends to name the bank.
 */
public class BankItem {
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
