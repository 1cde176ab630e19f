/*
 * Response model filled by Gson for wallet KYC details, adding its own fields to whatever
 * BaseApiModel maps. It carries the FieldToUpdate flags, a CreateWalletModel, and strings for the
 * selfie, the front and back ID images and a note. The getters replace null with an empty value so
 * callers can skip null checks, except getCreateWalletModel.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class WalletsKYCDeatilsResponse extends BaseApiModel {
    // ----------------------------------------------------------------------------------------------------------------------
    //  Data Members
    @SerializedName("FieldToUpdate")
    @Expose
    private FieldToUpdate fieldToUpdate;
    /**
     * The blank line does not detach the annotation, which still binds this field to the
     * CreateWalletModel key.
     */
    @SerializedName("CreateWalletModel")

    @Expose
    private CreateWalletModel createWalletModel;
    @SerializedName("SelfiePicture")
    @Expose
    private String selfiePicture;
    @SerializedName("IDFace")
    @Expose
    private String iDFace;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("IDBack")
    @Expose
    private String iDBack;

    // ----------------------------------------------------------------------------------------------------------------------
    //  Getters and Setters
    public FieldToUpdate getFieldToUpdate() {
        // When the key was absent, each call returns a new all-false instance without storing it,
        // so changes made to that instance are lost unless it is passed to setFieldToUpdate.
        return fieldToUpdate == null ? new FieldToUpdate() : fieldToUpdate;
    }

    public void setFieldToUpdate(FieldToUpdate fieldToUpdate) {
        this.fieldToUpdate = fieldToUpdate;
    }

    public CreateWalletModel getCreateWalletModel() {
        // Unlike the other getters, this returns null when the response had no CreateWalletModel.
        return createWalletModel;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getiDFace() {
        return iDFace == null ? "" : iDFace;
    }

    public String getiDBack() {
        return iDBack == null ? "" : iDBack;
    }

    public String getSelfiePicture() {
        return selfiePicture == null ? "" : selfiePicture;
    }
}
