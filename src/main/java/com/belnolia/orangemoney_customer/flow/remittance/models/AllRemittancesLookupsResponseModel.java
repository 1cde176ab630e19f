/*
 * Response of the lookups call, parsed by Gson. Its countries feed the beneficiary list adapter
 * and the add or edit form.
 */
package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;

import java.util.ArrayList;

/**
 * Lookups of the remittance screens: the countries a remittance can go to.
 */
public class AllRemittancesLookupsResponseModel extends BaseApiModel {
    @SerializedName("countries")
    @Expose
    private ArrayList<CountryLookupModel> countries;

    /**
     * Null when the response has no "countries" key; the adapter then shows a blank country on
     * every row.
     */
    public ArrayList<CountryLookupModel> getCountries() {
        return countries;
    }
}
