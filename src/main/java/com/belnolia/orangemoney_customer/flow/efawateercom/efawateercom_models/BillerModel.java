/*
 * Biller record from the bills API, deserialized by Gson and carried as a Parcelable, with its
 * services in a nested ServicesListModel. getLocaleDisplayName picks the Arabic or English name
 * from the app's language preference. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class BillerModel implements Parcelable {
    @Expose
    @SerializedName("BillerCode")
    private String billerCode;
    @Expose
    @SerializedName("BillerEnName")
    private String billerEnName;
    @Expose
    @SerializedName("BillerArName")
    private String billerArName;
    @Expose
    @SerializedName("BillersWebsite")
    private String billersWebsite;
    @Expose
    @SerializedName("BillerEmail")
    private String billerEmail;
    @Expose
    @SerializedName("BillerPhoneNumber")
    private String billerPhoneNumber;
    @Expose
    @SerializedName("BillerCategory")
    private String billerCategory;
    @Expose
    @SerializedName("BillerSettlementBank")
    private String billerSettlementBank;
    /**
     * The nested services object is parceled as a whole through its own Parcelable implementation.
     */
    @Expose
    @SerializedName("Services")
    private ServicesListModel servicesListModel;

    /**
     * Defaults to empty strings and an empty services list, so a freshly built biller never has
     * null fields.
     */
    public BillerModel() {
        this.billerCode = "";
        this.billerEnName = "";
        this.billerArName = "";
        this.billersWebsite = "";
        this.billerEmail = "";
        this.billerPhoneNumber = "";
        this.billerCategory = "";
        this.billerSettlementBank = "";
        this.servicesListModel = new ServicesListModel();
    }

    /**
     * @param context to read the preferred app language
     * @return the locale display name based on the preferred app language
     */
    public String getLocaleDisplayName(Context context) {
        // The Arabic name is returned only when the stored preference says Arabic; any other
        // language gets the English name.
        if (AppPreferences.isArabicPreferredLanguage(context)) {
            return billerArName;
        } else {
            return billerEnName;
        }
    }

    //getters
    public String getBillerCode() {
        return billerCode;
    }

    public String getBillerEnName() {
        return billerEnName;
    }

    public String getBillerArName() {
        return billerArName;
    }

    public String getBillersWebsite() {
        return billersWebsite;
    }

    public String getBillerEmail() {
        return billerEmail;
    }

    public String getBillerPhoneNumber() {
        return billerPhoneNumber;
    }

    public String getBillerCategory() {
        return billerCategory;
    }

    public String getBillerSettlementBank() {
        return billerSettlementBank;
    }

    public ServicesListModel getServicesListModel() {
        return servicesListModel;
    }

    //parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the writes here is the read order in BillerModel(Parcel); adding a field means
     * adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billerCode);
        dest.writeString(this.billerEnName);
        dest.writeString(this.billerArName);
        dest.writeString(this.billersWebsite);
        dest.writeString(this.billerEmail);
        dest.writeString(this.billerPhoneNumber);
        dest.writeString(this.billerCategory);
        dest.writeString(this.billerSettlementBank);
        // writeParcelable also stores the class name, which is why the read side passes a class
        // loader to recreate ServicesListModel.
        dest.writeParcelable(this.servicesListModel, flags);
    }

    protected BillerModel(Parcel in) {
        this.billerCode = in.readString();
        this.billerEnName = in.readString();
        this.billerArName = in.readString();
        this.billersWebsite = in.readString();
        this.billerEmail = in.readString();
        this.billerPhoneNumber = in.readString();
        this.billerCategory = in.readString();
        this.billerSettlementBank = in.readString();
        // Comes back null if null was written, even though the no-arg constructor never leaves it
        // null.
        this.servicesListModel = in.readParcelable(ServicesListModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BillerModel> CREATOR = new Parcelable.Creator<BillerModel>() {
        @Override
        public BillerModel createFromParcel(Parcel source) {
            return new BillerModel(source);
        }

        @Override
        public BillerModel[] newArray(int size) {
            return new BillerModel[size];
        }
    };
}
