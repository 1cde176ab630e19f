/*
 * Holds the source-of-money image string from an API response, which Gson maps from the
 * SourceOfMoneyImage key, and carries it through Parcels after the fields that BaseApiModel
 * writes.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

public class ImageResponce extends BaseApiModel implements Parcelable {

    @SerializedName("SourceOfMoneyImage")
    private String SourceOfMoneyImage;

    public static Creator<ImageResponce> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<ImageResponce> CREATOR = new Parcelable.Creator<ImageResponce>() {
        public ImageResponce createFromParcel(Parcel in) {
            return new ImageResponce(in);
        }

        public ImageResponce[] newArray(int size) {
            return new ImageResponce[size];
        }
    };

    /**
     * Reads the base fields first and then the image string, mirroring writeToParcel; changing
     * either order corrupts the restored object.
     */
    protected ImageResponce(Parcel in) {
        super(in);
        SourceOfMoneyImage = in.readString();
    }

    public String getSourceOfMoneyImage() {
        // Returns an empty string instead of null, so callers get a non-null value even when the
        // response lacked the field or the parcel held null.
        return SourceOfMoneyImage == null ? "" : SourceOfMoneyImage;
    }

    public void setSourceOfMoneyImage(String SourceOfMoneyImage) {
        this.SourceOfMoneyImage = SourceOfMoneyImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(SourceOfMoneyImage);
    }
}
