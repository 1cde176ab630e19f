/*
 * Gson mapping for one alias entry in the server JSON; each @SerializedName binds a field to its
 * JSON key. The string getters return an empty string when the key is absent or null. The int and
 * boolean fields default to 0 and false.
 */
package com.belnolia.orangemoney_customer.flow.user_profile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class AliasItemApiModel extends BaseApiModel {
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Boxed, so a missing "TypeId" stays null rather than 0. Callers that unbox it must check for
     * null first.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;
    @SerializedName("IsDefault")
    @Expose
    private boolean IsDefault;
    @SerializedName("CanDeleted")
    @Expose
    private boolean canDeleted;

    public int getId() {
        return id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public boolean isCanDeleted() {
        return canDeleted;
    }
}
