package com.belnolia.orangemoney_customer.flow.iban.iban_requests.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

/**
 * The user's IBAN transfer requests.
 */
public class IbanRequestsListResponseModel extends BaseApiModel {

    @SerializedName("items")
    @Expose
    private ArrayList<IbanRequestItem> ibanRequestItems;

    /**
     * Never null: a missing "items" gives an empty list.
     */
    public ArrayList<IbanRequestItem> getIbanRequestItems() {
        return ibanRequestItems == null ? new ArrayList<>() : ibanRequestItems;
    }
}
