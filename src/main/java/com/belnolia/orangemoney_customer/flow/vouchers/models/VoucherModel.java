/*
 * Describes one voucher option of a product, with names in two languages, a price and a fee rate.
 * It is Serializable rather than Parcelable, and Gson fills it from JSON. getProductPriceWithFees
 * gives the price shown to users.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.io.Serializable;

public class VoucherModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("productId")
    private int productId;
    @SerializedName("nameEN")
    private String nameEN;
    @SerializedName("nameAr")
    private String nameAr;
    @SerializedName("price")
    private double price;
    @SerializedName("fees")
    private double fees;

    public VoucherModel() {

    }

    public VoucherModel(int id, int productId, String nameEN, String nameAr, double price) {
        this.id = id;
        this.productId = productId;
        this.nameEN = nameEN;
        this.nameAr = nameAr;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getNameEn() {
        return nameEN == null ? "" : nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public String getNameAr() {
        return nameAr == null ? "" : nameAr;
    }

    public String getLocalName(Context context) {
        // Unlike getNameEn and getNameAr, this returns the raw field, which can be null.
        return AppPreferences.isArabicPreferredLanguage(context) ? this.nameAr : this.nameEN;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public double getProductPriceWithFees(){
        // Price plus the fee rate times the price, e.g. 5 + 0.1 × 5 = 5.5.
        return price + (fees*price);
    }
}
