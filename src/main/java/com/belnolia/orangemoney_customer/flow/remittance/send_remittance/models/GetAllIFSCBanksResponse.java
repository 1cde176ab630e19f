/*
 * Gson response of the banks request: BaseApiModel's status plus one BanksResult page.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class GetAllIFSCBanksResponse extends BaseApiModel {
    @SerializedName("banksResult")
    @Expose
    private BanksResult banksResult;

    /**
     * Null when the JSON lacks banksResult; the page's getItems is never null.
     */
    public BanksResult getBanksResult() {
        return banksResult;
    }
}
