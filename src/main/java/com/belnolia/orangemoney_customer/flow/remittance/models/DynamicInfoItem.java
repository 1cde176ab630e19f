package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Description of one field of a server-defined form. dataType is 1 string, 3 decimal, 5 date,
 * 8 country code or 9 enumerated; fieldMax is a number sent as text.
 */
public class DynamicInfoItem {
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
    @SerializedName("enumeratedValues")
    @Expose
    private ArrayList<EnumeratedValuesItem> enumeratedValues;
    @SerializedName("dateMin")
    @Expose
    private String dateMin;
    @SerializedName("dateMax")
    @Expose
    private String dateMax;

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

    public void setValue(String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getHelp() {
        return help;
    }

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
