/*
 * Wraps the server's list of saved IBAN beneficiaries, read from the JSON "items" array, alongside
 * the fields inherited from BaseApiModel.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class IbanListResponse extends BaseApiModel {

    @SerializedName("items")
    private ArrayList<IbanListItem> ibanlist = null;

    public ArrayList<IbanListItem> getIbanlist() {
        // A missing list yields a new empty list that is never stored, so adding to it leaves the
        // response unchanged.
        return ibanlist==null?new ArrayList<>():ibanlist;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
