/*
 * Gson wrapper for the alias list response. getItems returns a new empty list when "items" was
 * absent, so callers can iterate without a null check.
 */
package com.belnolia.orangemoney_customer.flow.user_profile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class AliasListResponseApiModel extends BaseApiModel {
    @SerializedName("items")
    @Expose
    private ArrayList<AliasItemApiModel> items;

    public ArrayList<AliasItemApiModel> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
