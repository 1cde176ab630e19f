/*
 * Holds one transaction-history entry that Gson fills from the JSON keys in the @SerializedName
 * annotations, and passes it between Android components as a Parcelable. Most String getters turn
 * a null field into an empty string, so callers need no null checks. The nested detail objects are
 * returned as they are and may be null. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any added or reordered field must change in both places. toString
 * renders the whole object, nested details included, as JSON.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TransactionsReportsItem implements Parcelable {

    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("transactionTypeAr")
    private String transactionTypeAr;
    @SerializedName("transactionDate")
    private String date;
    @SerializedName("subwalletId")
    private int subwalletId;
    @SerializedName("transactionNote")
    private String note;
    @SerializedName("transactionTypeId")
    private int transactionTypeId;
    @SerializedName("id")
    private int id;
    @SerializedName("transactionAmount")
    private double amount;
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("MerchantId")
    private int merchantId;
    @SerializedName("CardId")
    private int cardId;
    @SerializedName("feesTotalAmount")
    private double feesTotalAmount;
    @SerializedName("currencyName")
    private String currencyName;
    /**
     * Gson fills this field from either "fromWallet" or "senderWallet", so both response shapes
     * map to the same getter; the next field does the same with "toWallet" and "receiverWallet".
     */
    @SerializedName(value="fromWallet", alternate={"senderWallet"})
    private String fromWallet;
    @SerializedName(value="toWallet", alternate={"receiverWallet"})
    private String toWallet;
    @SerializedName("transactionReference")
    private String transactionReference;
    /**
     * Nested detail objects stay null when the response has no such key, and their getters pass
     * that null through unchanged.
     */
    @SerializedName("efawateercomDetails")
    private efawateercomTransactionsDetails efawateercomDetails;
    @SerializedName("s2mDetails")
    private S2mTransactionDetails s2mDetails;
    /**
     * Kept as the raw JSON string and only parsed into a number when getWalletBalance is called.
     */
    @SerializedName("walletBalance")
    private String walletBalance;
    @SerializedName("transactionStatus")
    private String transactionStatus;

    @SerializedName("remittanceDetails")
    private RemittanceTransactionDetails remittanceTransactionDetails;



    /**
     * Gson uses this no-argument constructor, so any key missing from the JSON leaves its field at
     * the Java default: null for objects, 0 for ints and 0.0 for doubles.
     */
    public TransactionsReportsItem() {}

    public String getTransactionType() {
        // The same null-to-empty pattern is repeated in every String getter, so a missing key
        // reads as "" rather than null.
        return transactionType == null ? "" : transactionType;
    }

    public String getTransactionTypeAr() {
        return transactionTypeAr == null ? "" : transactionTypeAr;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public int getSubwalletId() {
        // For primitive fields a missing key and a real 0 look the same to the caller.
        return subwalletId;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public int getCardId() {
        return cardId;
    }

    public double getFeesTotalAmount() {
        return feesTotalAmount;
    }

    public String getCurrencyName() {
        return currencyName == null ? "" : currencyName;
    }

    public String getFromWallet() {
        return fromWallet == null ? "" : fromWallet;
    }

    public String getToWallet() {
        return toWallet == null ? "" : toWallet;
    }

    public String getTransactionReference() {
        return transactionReference == null ? "" : transactionReference;
    }

    public efawateercomTransactionsDetails getEfawateercomDetails() {
        return efawateercomDetails;
    }

    public S2mTransactionDetails getS2mDetails() {
        return s2mDetails;
    }

    public float getWalletBalance() {
        // Null or "" gives 0; any other text goes through Float.parseFloat, so "12.5" returns
        // 12.5f, and text that is not a number throws NumberFormatException. The result is a
        // float, not the double used for amount and fees.
        return TextUtils.isEmpty(walletBalance) ? 0F : Float.parseFloat(walletBalance) ;
    }

    public String getTransactionStatus() {
        return transactionStatus == null ? "" : transactionStatus;
    }

    public RemittanceTransactionDetails getRemittanceTransactionDetails() {
        return remittanceTransactionDetails;
    }

    @Override
    public String toString() {
        // A new Gson instance is built on each call and writes every field under its serialized
        // name, including nested detail objects.
        return new Gson().toJson(this);
    }


    /**
     * Each read must match writeToParcel in position and type, or later fields get misaligned
     * bytes. Nested parcelables are read with their own class loader, and one that was written as
     * null comes back null.
     */
    protected TransactionsReportsItem(Parcel in) {
        transactionType = in.readString();
        transactionTypeAr = in.readString();
        date = in.readString();
        subwalletId = in.readInt();
        note = in.readString();
        transactionTypeId = in.readInt();
        id = in.readInt();
        amount = in.readDouble();
        merchantName = in.readString();
        merchantId = in.readInt();
        cardId = in.readInt();
        feesTotalAmount = in.readDouble();
        currencyName = in.readString();
        fromWallet = in.readString();
        toWallet = in.readString();
        transactionReference = in.readString();
        efawateercomDetails = in.readParcelable(efawateercomTransactionsDetails.class.getClassLoader());
        s2mDetails = in.readParcelable(S2mTransactionDetails.class.getClassLoader());
        walletBalance = in.readString();
        transactionStatus = in.readString();
        remittanceTransactionDetails = in.readParcelable(RemittanceTransactionDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionType);
        dest.writeString(transactionTypeAr);
        dest.writeString(date);
        dest.writeInt(subwalletId);
        dest.writeString(note);
        dest.writeInt(transactionTypeId);
        dest.writeInt(id);
        dest.writeDouble(amount);
        dest.writeString(merchantName);
        dest.writeInt(merchantId);
        dest.writeInt(cardId);
        dest.writeDouble(feesTotalAmount);
        dest.writeString(currencyName);
        dest.writeString(fromWallet);
        dest.writeString(toWallet);
        dest.writeString(transactionReference);
        // writeParcelable accepts null and records it, so a missing details object survives the
        // round trip as null.
        dest.writeParcelable(efawateercomDetails, flags);
        dest.writeParcelable(s2mDetails, flags);
        dest.writeString(walletBalance);
        dest.writeString(transactionStatus);
        dest.writeParcelable(remittanceTransactionDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires a static CREATOR field to rebuild parcelled instances; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<TransactionsReportsItem> CREATOR = new Creator<TransactionsReportsItem>() {
        @Override
        public TransactionsReportsItem createFromParcel(Parcel in) {
            return new TransactionsReportsItem(in);
        }

        @Override
        public TransactionsReportsItem[] newArray(int size) {
            return new TransactionsReportsItem[size];
        }
    };
}
