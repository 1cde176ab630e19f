/*
 * Holds the user's remittance profile as Gson parses it from JSON, on top of the shared fields in
 * BaseApiModel. Only profileupdateStatus and the agreement flag can be changed after parsing. The
 * other fields are read-only.
 */
package com.belnolia.orangemoney_customer.flow.remittance.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

/**
 * The user's remittance profile. profileupdateStatus: 0 the details form is still to be filled,
 * 1 waiting for approval, 2 approved. userInfo describes the fields of the details form.
 */
public class RemittanceUserInfoDetailsResponseModel extends BaseApiModel {
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * This is a primitive int, so a missing key leaves 0, which is the same as a form still to be
     * filled.
     */
    @SerializedName("profileupdateStatus")
    @Expose
    private int profileupdateStatus;
    /**
     * Like the other booleans here, this is false when its key is missing from the JSON.
     */
    @SerializedName("isRemittanceAgreementTerms")
    @Expose
    private boolean isRemittanceAgreementTerms;
    @SerializedName("arabic")
    @Expose
    private boolean arabic;
    @SerializedName("verified")
    @Expose
    private boolean verified;
    /**
     * Null when the key is absent. getUserInfo returns this same list, not a copy, so callers that
     * edit it change the model.
     */
    @SerializedName("userInfo")
    @Expose
    private ArrayList<DynamicInfoItem> userInfo;

    public String getFullName() {
        return fullName;
    }

    public int getProfileupdateStatus() {
        return profileupdateStatus;
    }

    public void setProfileupdateStatus(int profileupdateStatus) {
        this.profileupdateStatus = profileupdateStatus;
    }

    public boolean isIsRemittanceAgreementTerms() {
        return isRemittanceAgreementTerms;
    }

    public void setRemittanceAgreementTerms(boolean remittanceAgreementTerms) {
        isRemittanceAgreementTerms = remittanceAgreementTerms;
    }

    public boolean isArabic() {
        return arabic;
    }

    public boolean isVerified() {
        return verified;
    }

    public ArrayList<DynamicInfoItem> getUserInfo() {
        return userInfo;
    }
}
