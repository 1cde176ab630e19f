/*
 * Holds the body of a voucher purchase request: isConfirmed, valueId, quantity and
 * transactionAmount. Gson writes each field under its SerializedName key, and toString returns
 * that JSON text.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BuyVoucherApiRequestModel {
    @SerializedName("isConfirmed")
    private boolean isConfirmed;
    @SerializedName("valueId")
    private int valueId;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("transactionAmount")
    private double transactionAmount;

    public BuyVoucherApiRequestModel(boolean isConfirmed, int valueId, int quantity, double transactionAmount) {
        this.isConfirmed = isConfirmed;
        this.valueId = valueId;
        this.quantity = quantity;
        this.transactionAmount = transactionAmount;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
