/*
 * Gson fills one instance per field description, and the Parcelable methods copy every field, so
 * an instance keeps all its data through a bundle. Only the label, value and data type have
 * setters, so only those three can be changed after parsing or unparceling.
 */
package com.belnolia.orangemoney_customer.flow.remittance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Description of one field of a server-defined form. dataType is 1 string, 3 decimal, 5 date,
 * 8 country code or 9 enumerated; fieldMax is a number sent as text. Parcelable so that a form's
 * fields can travel in a fragment's arguments.
 */
public class DynamicInfoItem implements Parcelable {
    @SerializedName("xmlTag")
    @Expose
    private String xmlTag;
    @SerializedName("fieldLabel")
    @Expose
    private String fieldLabel;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("help")
    @Expose
    private String help;
    /**
     * Gson maps the "isReadOnly" and "isRequired" keys to these; a missing key leaves false.
     */
    @SerializedName("isReadOnly")
    @Expose
    private boolean isReadOnly;
    @SerializedName("isRequired")
    @Expose
    private boolean isRequired;
    @SerializedName("fieldMin")
    @Expose
    private int fieldMin;
    @SerializedName("fieldMax")
    @Expose
    private String fieldMax;
    @SerializedName("validationRegEx")
    @Expose
    private String validationRegEx;
    @SerializedName("exampleFormat")
    @Expose
    private String exampleFormat;
    @SerializedName("dataType")
    @Expose
    private int dataType;
    @SerializedName("enumerated")
    @Expose
    private boolean enumerated;
    /**
     * The choices for an enumerated field. Null when the key is missing, and a null list survives
     * a parcel round trip as null.
     */
    @SerializedName("enumeratedValues")
    @Expose
    private ArrayList<EnumeratedValuesItem> enumeratedValues;
    @SerializedName("dateMin")
    @Expose
    private String dateMin;
    @SerializedName("dateMax")
    @Expose
    private String dateMax;

    /**
     * No-argument constructor for building an item in code; Gson can also use it.
     */
    public DynamicInfoItem() {
    }

    /**
     * Each boolean is rebuilt from a single byte, with nonzero meaning true.
     */
    protected DynamicInfoItem(Parcel in) {
        xmlTag = in.readString();
        fieldLabel = in.readString();
        value = in.readString();
        placeholder = in.readString();
        help = in.readString();
        isReadOnly = in.readByte() != 0;
        isRequired = in.readByte() != 0;
        fieldMin = in.readInt();
        fieldMax = in.readString();
        validationRegEx = in.readString();
        exampleFormat = in.readString();
        dataType = in.readInt();
        enumerated = in.readByte() != 0;
        // Returns null when a null list was written. Otherwise each element is rebuilt through
        // EnumeratedValuesItem.CREATOR, so that class's write and read orders must match too.
        enumeratedValues = in.createTypedArrayList(EnumeratedValuesItem.CREATOR);
        dateMin = in.readString();
        dateMax = in.readString();
    }

    /**
     * Used by Bundle.getParcelableArrayList to rebuild a form's fields from fragment arguments.
     */
    public static final Creator<DynamicInfoItem> CREATOR = new Creator<DynamicInfoItem>() {
        @Override
        public DynamicInfoItem createFromParcel(Parcel in) {
            return new DynamicInfoItem(in);
        }

        @Override
        public DynamicInfoItem[] newArray(int size) {
            return new DynamicInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(xmlTag);
        dest.writeString(fieldLabel);
        dest.writeString(value);
        dest.writeString(placeholder);
        dest.writeString(help);
        dest.writeByte((byte) (isReadOnly ? 1 : 0));
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeInt(fieldMin);
        dest.writeString(fieldMax);
        dest.writeString(validationRegEx);
        dest.writeString(exampleFormat);
        dest.writeInt(dataType);
        dest.writeByte((byte) (enumerated ? 1 : 0));
        // Writes the list length, or -1 for null, then each element through its own writeToParcel.
        dest.writeTypedList(enumeratedValues);
        dest.writeString(dateMin);
        dest.writeString(dateMax);
    }

    public String getXmlTag() {
        return xmlTag;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public String getValue() {
        return value;
    }

    /**
     * Replaces the value received with the response.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getHelp() {
        return help;
    }

    /**
     * Both boolean getters keep the doubled "isIs" prefix; callers use these names.
     */
    public boolean isIsReadOnly() {
        return isReadOnly;
    }

    public boolean isIsRequired() {
        return isRequired;
    }

    public int getFieldMin() {
        return fieldMin;
    }

    public String getFieldMax() {
        return fieldMax;
    }

    public String getValidationRegEx() {
        return validationRegEx;
    }

    public String getExampleFormat() {
        return exampleFormat;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Overwrites the parsed code; the class comment lists the codes.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isEnumerated() {
        return enumerated;
    }

    public ArrayList<EnumeratedValuesItem> getEnumeratedValues() {
        return enumeratedValues;
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }
}
