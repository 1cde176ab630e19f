/*
 * Gson response model for a transfer quote: transaction amount, receiver name, total fees and
 * total amount, each read through a plain getter. Gson fills each field from its named key, and a
 * key missing from the reply leaves that getter returning null.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

/**
 * Quote of a wallet-to-wallet transfer (isConfirmed false): the amounts stay the strings the
 * server sends.
 */
public class TransferMoneyResponseModel extends BaseApiModel {

    @SerializedName("TransactionAmount")
    @Expose
    private String transactionAmount;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    @SerializedName("TotalFeesAmount")
    @Expose
    private String totalFeesAmount;
    @SerializedName("TotalTransactionAmount")
    @Expose
    private String totalTransactionAmount;

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getTotalFeesAmount() {
        return totalFeesAmount;
    }

    public String getTotalTransactionAmount() {
        return totalTransactionAmount;
    }
}
