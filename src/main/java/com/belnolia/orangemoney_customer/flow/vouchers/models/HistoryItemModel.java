/*
 * Describes one past voucher order: product, unit and total prices, quantity, date, a fee rate and
 * the voucher codes bought. Gson fills it from JSON, and the getters turn missing strings and
 * lists into empty values. The fee getters work out amounts from the rate, price and quantity. It
 * is Parcelable, and writeToParcel and the Parcel constructor handle the same eight fields in the
 * same order.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryItemModel implements Parcelable {
    @SerializedName("unitFees")
    private double feesPercent;
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("totalPrice")
    private double totalPrice;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("productName")
    private String productName;
    @SerializedName("unitPrice")
    private double unitPrice;
    @SerializedName("date")
    private String date;
    @SerializedName("card")
    private ArrayList<VoucherCodeItemModel> voucherCodeItemModels = new ArrayList<>();

    /**
     * orderId, unitPrice and the fee rate are not set here and stay 0, so getFees returns 0 for
     * objects built this way.
     */
    public HistoryItemModel(double totalPrice, int quantity, String productName, String date, ArrayList<VoucherCodeItemModel> voucherCodeItemModels) {
        this.totalPrice = totalPrice;
        this.quantity = quantity;
        this.productName = productName;
        this.date = date;
        this.voucherCodeItemModels = voucherCodeItemModels;
    }

    public double getFees() {
        // Rate times total price times quantity, e.g. 0.02 × 10 × 3 = 0.6.
        return feesPercent * totalPrice * quantity;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalPriceWithFees() {
        // Price plus its fee, times quantity, e.g. (10 + 0.02 × 10) × 3 = 30.6. This equals
        // totalPrice × quantity + getFees.
        return (totalPrice + (feesPercent * totalPrice)) * quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public ArrayList<VoucherCodeItemModel> getVoucherCodeItemModels() {
        return voucherCodeItemModels == null ? new ArrayList<>() : voucherCodeItemModels;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable region
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.feesPercent);
        dest.writeInt(this.orderId);
        dest.writeDouble(this.totalPrice);
        dest.writeInt(this.quantity);
        dest.writeString(this.productName);
        dest.writeDouble(this.unitPrice);
        dest.writeString(this.date);
        // writeTypedList stores the codes without class names, so the constructor must read them
        // with VoucherCodeItemModel.CREATOR.
        dest.writeTypedList(this.voucherCodeItemModels);
    }

    protected HistoryItemModel(Parcel in) {
        this.feesPercent = in.readDouble();
        this.orderId = in.readInt();
        this.totalPrice = in.readDouble();
        this.quantity = in.readInt();
        this.productName = in.readString();
        this.unitPrice = in.readDouble();
        this.date = in.readString();
        this.voucherCodeItemModels = in.createTypedArrayList(VoucherCodeItemModel.CREATOR);
    }

    public static final Creator<HistoryItemModel> CREATOR = new Creator<HistoryItemModel>() {
        @Override
        public HistoryItemModel createFromParcel(Parcel source) {
            return new HistoryItemModel(source);
        }

        @Override
        public HistoryItemModel[] newArray(int size) {
            return new HistoryItemModel[size];
        }
    };
}
