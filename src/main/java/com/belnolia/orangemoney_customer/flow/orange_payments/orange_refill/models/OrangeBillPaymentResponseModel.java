/*
 * Holds the bill inquiry answer used for a payment: Gson maps the response keys onto the fields,
 * the getters expose them with null strings turned into empty strings, and the Parcelable methods
 * carry part of the data across Android components. The parcel holds only the primitives, the
 * strings and denominationTitle, so billerCode, billsRec and bodyResponse are null after
 * unparceling. The fee and the part-payment limits are floats, while dueAmount and taxAmount are
 * doubles.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class OrangeBillPaymentResponseModel extends BaseApiModel {


    @SerializedName("OJPaymentId")
    private int oJPaymentId;
    @SerializedName("OJTransactionId")
    private String oJTransactionId;
    @SerializedName("TaxAmount")
    private double taxAmount;
    /**
     * Gson matches keys literally, so keys such as Stauts and isSucess must stay exactly as the
     * JSON spells them.
     */
    @SerializedName("Stauts")
    private String stauts;
    @SerializedName("isSucess")
    private boolean isSucess;
    @SerializedName("BillingNo")
    private String billingNo;
    /**
     * Typed Object, so Gson stores any JSON shape here; its getter returns the value raw, possibly
     * null, without the empty-string default.
     */
    @SerializedName("BillerCode")
    private Object billerCode;
    @SerializedName("ServiceType")
    private String serviceType;
    @SerializedName("PrepaidCat")
    private String prepaidCat;
    @SerializedName("ValidationCode")
    private String validationCode;
    @SerializedName("DueAmount")
    private double dueAmount;
    /**
     * Parsed into a float, which keeps about seven significant digits, coarser than the double
     * dueAmount.
     */
    @SerializedName("FeesAmount")
    private float feesAmount;
    @SerializedName("AllowPartPaymentConstent")
    private boolean allowPartPaymentConstent;
    @SerializedName("LowerPaymentConstent")
    private float lowerPaymentConstent;
    @SerializedName("UpperPartPaymentConstent")
    private float upperPartPaymentConstent;
    @SerializedName("BillsRec")
    private BillsRec billsRec;
    @SerializedName("BodyResponse")
    private Object bodyResponse;
    @SerializedName("EfwateercomMessageId")
    private int efwateercomMessageId;
    @SerializedName("RecCount")
    private int recCount;

    /**
     * With no SerializedName, Gson binds this under the key denominationTitle; it is also written
     * to and read from the parcel.
     */
    private String denominationTitle;

    public int getoJPaymentId() {
        return oJPaymentId;
    }

    public String getoJTransactionId() {
        return null == oJTransactionId ? "" : oJTransactionId;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getStauts() {
        return null == stauts ? "" : stauts;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public String getBillingNo() {
        return null == billingNo ? "" : billingNo;
    }

    public Object getBillerCode() {
        return billerCode;
    }

    public String getServiceType() {
        return null == serviceType ? "" : serviceType;
    }

    public String getPrepaidCat() {
        return null == prepaidCat ? "" : prepaidCat;
    }

    public String getValidationCode() {
        return null == validationCode ? "" : validationCode;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public float getFeesAmount() {
        return feesAmount;
    }

    public boolean isAllowPartPaymentConstent() {
        return allowPartPaymentConstent;
    }

    public float getLowerPaymentConstent() {
        return lowerPaymentConstent;
    }

    public float getUpperPartPaymentConstent() {
        return upperPartPaymentConstent;
    }

    public int getEfwateercomMessageId() {
        return efwateercomMessageId;
    }

    public int getRecCount() {
        return recCount;
    }

    public BillsRec getBillsRec() {
        return billsRec;
    }

    public Object getBodyResponse() {
        return bodyResponse;
    }

    /**
     * The only setter here; it overwrites the id that Gson parsed.
     */
    public void setoJPaymentId(int oJPaymentId) {
        this.oJPaymentId = oJPaymentId;
    }


    public OrangeBillPaymentResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default and writes keys by their SerializedName, so the
        // output has the server's key names minus any nulls.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No superclass state is written here, and the Parcel constructor does not call super(in);
        // both sides leave it out, so the read offsets stay aligned.
        dest.writeInt(this.oJPaymentId);
        dest.writeString(this.oJTransactionId);
        dest.writeDouble(this.taxAmount);
        dest.writeString(this.stauts);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isSucess ? (byte) 1 : (byte) 0);
        dest.writeString(this.billingNo);
        // billerCode, billsRec and bodyResponse are skipped here and in the reader, so an
        // unparceled copy has them null.
        dest.writeString(this.serviceType);
        dest.writeString(this.prepaidCat);
        dest.writeString(this.validationCode);
        dest.writeDouble(this.dueAmount);
        dest.writeFloat(this.feesAmount);
        dest.writeByte(this.allowPartPaymentConstent ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.lowerPaymentConstent);
        dest.writeFloat(this.upperPartPaymentConstent);
        dest.writeInt(this.efwateercomMessageId);
        dest.writeInt(this.recCount);
        dest.writeString(this.denominationTitle);
    }

    /**
     * Reads the fields in exactly the write order; to add a field, put its write and its read at
     * the same position.
     */
    protected OrangeBillPaymentResponseModel(Parcel in) {
        this.oJPaymentId = in.readInt();
        this.oJTransactionId = in.readString();
        this.taxAmount = in.readDouble();
        this.stauts = in.readString();
        this.isSucess = in.readByte() != 0;
        this.billingNo = in.readString();
        this.serviceType = in.readString();
        this.prepaidCat = in.readString();
        this.validationCode = in.readString();
        this.dueAmount = in.readDouble();
        this.feesAmount = in.readFloat();
        this.allowPartPaymentConstent = in.readByte() != 0;
        this.lowerPaymentConstent = in.readFloat();
        this.upperPartPaymentConstent = in.readFloat();
        this.efwateercomMessageId = in.readInt();
        this.recCount = in.readInt();
        this.denominationTitle = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild the model from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<OrangeBillPaymentResponseModel> CREATOR = new Parcelable.Creator<OrangeBillPaymentResponseModel>() {
        @Override
        public OrangeBillPaymentResponseModel createFromParcel(Parcel source) {
            return new OrangeBillPaymentResponseModel(source);
        }

        @Override
        public OrangeBillPaymentResponseModel[] newArray(int size) {
            return new OrangeBillPaymentResponseModel[size];
        }
    };
}
