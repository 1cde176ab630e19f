/*
 * Holds one alias as an integer type code and a string value. Gson reads and writes the fields
 * under the keys "AliasType" and "AliasValue", and @Expose keeps both when Gson skips fields
 * without that annotation.
 */
package com.belnolia.orangemoney_customer.flow.add_alias.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AliasItemModel {


    public AliasItemModel() {
    }

    public AliasItemModel(int aliasType, String aliasValue) {
        this.aliasType = aliasType;
        this.aliasValue = aliasValue;
    }

    @Expose
    @SerializedName("AliasType")
    private int aliasType;
    @Expose
    @SerializedName("AliasValue")
    private String aliasValue;


    public int getAliasType() {
        return aliasType;
    }

    /**
     * Returns an empty string instead of null, so callers can use the value without a check even
     * when the JSON left it out.
     */
    public String getAliasValue() {
        return aliasValue==null?"":aliasValue;
    }

    public void setAliasType(int aliasType) {
        this.aliasType = aliasType;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }
}
