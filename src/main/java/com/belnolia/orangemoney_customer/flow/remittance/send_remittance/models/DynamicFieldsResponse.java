/*
 * Gson response of the dynamic-fields request: the status fields of BaseApiModel plus the list of
 * DynamicInfoItem entries for the form.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicInfoItem;

import java.util.ArrayList;

/**
 * The fields of a remittance form, as DynamicFieldsRecyclerAdapter draws them.
 */
public class DynamicFieldsResponse extends BaseApiModel {
    @SerializedName("productFieldInfoList")
    @Expose
    private ArrayList<DynamicInfoItem> productFieldInfoList;

    /**
     * Returns the field as it is, so the result is null when the JSON has no productFieldInfoList.
     */
    public ArrayList<DynamicInfoItem> getProductFieldInfoList() {
        return productFieldInfoList;
    }
}
