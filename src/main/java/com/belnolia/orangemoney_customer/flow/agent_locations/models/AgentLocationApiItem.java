/*
 * Holds one agent or shop location as Gson decodes it from a JSON response, using the
 * SerializedName keys, and lets it pass between Android components as a Parcelable. The string
 * getters turn missing values into empty strings, so callers never get null. The coordinate
 * getters parse the stored text into doubles when they are called. writeToParcel and the Parcel
 * constructor must handle the sixteen fields in the same order, or every field after a mismatch is
 * read into the wrong slot.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AgentLocationApiItem implements Parcelable {

    @SerializedName("ArabicName")
    private String arabicName;

    @SerializedName("EnglishName")
    private String englishName;

    @SerializedName("LocationArabicName")
    private String locationArabicName;

    @SerializedName("LocationEnglishName")
    private String locationEnglishName;

    /**
     * Latitude and longitude are kept as the text the API sends, and parsing waits for the
     * getters, so a malformed value only fails when it is read.
     */
    @SerializedName("LocationLatitude")
    private String locationLatitude;

    @SerializedName("LocationLongitude")
    private String locationLongitude;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("Governorate")
    private String governorate;

    /**
     * A response without this key leaves the field at its default of false.
     */
    @SerializedName("IsOrangeShop")
    private boolean isOrangeShop;

    /**
     * Opening hours stay as raw text in three groups (Saturday, Sunday through Thursday, and
     * Friday), and nothing in this class parses or checks their format.
     */
    @SerializedName("SaturdayFromHour")
    private String saturdayFromHour;

    @SerializedName("SaturdayToHour")
    private String saturdayToHour;

    @SerializedName("SunThursdayFromHour")
    private String sunThursdayFromHour;

    @SerializedName("SunThursToHour")
    private String sunThursToHour;

    @SerializedName("FridayFromHour")
    private String fridayFromHour;

    @SerializedName("FridayToHour")
    private String fridayToHour;


    /**
     * Gson builds instances through this no-argument constructor and then fills the annotated
     * fields directly, without calling the getters.
     */
    public AgentLocationApiItem() {

    }

    public String getArabicName() {
        if (arabicName == null) return "";
        return arabicName;
    }

    public String getEnglishName() {
        if (englishName == null) return "";
        return englishName;
    }

    public String getLocationArabicName() {
        if (locationArabicName == null) return "";
        return locationArabicName;
    }

    public String getLocationEnglishName() {
        if (locationEnglishName == null) return "";
        return locationEnglishName;
    }

    /**
     * Null or empty text gives 0.0, so a location without a latitude is placed at zero instead of
     * failing. Text such as "31.95" parses to 31.95, while non-numeric text throws
     * NumberFormatException from Double.valueOf.
     */
    public double getLocationLatitude() {
        return TextUtils.isEmpty(locationLatitude) ? 0.0 : Double.valueOf(locationLatitude);
    }

    /**
     * Follows the same rule as the latitude: null or empty gives 0.0, and non-numeric text throws
     * NumberFormatException.
     */
    public double getLocationLongitude() {
        return TextUtils.isEmpty(locationLongitude) ? 0.0 : Double.valueOf(locationLongitude);
    }

    public String getPhoneNumber() {
        if (phoneNumber == null) return "";
        return phoneNumber;
    }

    public String getCreatedDate() {
        if (createdDate == null) return "";
        return createdDate;
    }

    public String getGovernorate() {
        if (governorate == null) return "";
        return governorate;
    }

    public boolean isOrangeShop() {
        return isOrangeShop;
    }

    public String getSaturdayFromHour() {
        if (saturdayFromHour == null) return "";
        return saturdayFromHour;
    }

    public String getSaturdayToHour() {
        if (saturdayToHour == null) return "";
        return saturdayToHour;
    }

    public String getSunThursdayFromHour() {
        if (sunThursdayFromHour == null) return "";
        return sunThursdayFromHour;
    }

    public String getSunThursToHour() {
        if (sunThursToHour == null) return "";
        return sunThursToHour;
    }

    public String getFridayFromHour() {
        if (fridayFromHour == null) return "";
        return fridayFromHour;
    }

    public String getFridayToHour() {
        if (fridayToHour == null) return "";
        return fridayToHour;
    }

    @Override
    public String toString() {
        // Serializes the whole object with a new Gson on each call, so the output uses the API key
        // names, for example "EnglishName", rather than the Java field names.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here has to match the read order in the Parcel constructor exactly.
        dest.writeString(arabicName);
        dest.writeString(englishName);
        dest.writeString(locationArabicName);
        dest.writeString(locationEnglishName);
        dest.writeString(locationLatitude);
        dest.writeString(locationLongitude);
        dest.writeString(phoneNumber);
        dest.writeString(createdDate);
        dest.writeString(governorate);
        // The boolean is written as a single byte, 1 or 0, and the constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isOrangeShop ? (byte) 1 : (byte) 0);
        dest.writeString(saturdayFromHour);
        dest.writeString(saturdayToHour);
        dest.writeString(sunThursdayFromHour);
        dest.writeString(sunThursToHour);
        dest.writeString(fridayFromHour);
        dest.writeString(fridayToHour);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Strings written as null come
     * back as null, and the getters then turn them into "".
     */
    protected AgentLocationApiItem(Parcel in) {
        this.arabicName = in.readString();
        this.englishName = in.readString();
        this.locationArabicName = in.readString();
        this.locationEnglishName = in.readString();
        this.locationLatitude = in.readString();
        this.locationLongitude = in.readString();
        this.phoneNumber = in.readString();
        this.createdDate = in.readString();
        this.governorate = in.readString();
        this.isOrangeShop = in.readByte() != 0;
        this.saturdayFromHour = in.readString();
        this.saturdayToHour = in.readString();
        this.sunThursdayFromHour = in.readString();
        this.sunThursToHour = in.readString();
        this.fridayFromHour = in.readString();
        this.fridayToHour = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<AgentLocationApiItem> CREATOR = new Parcelable.Creator<AgentLocationApiItem>() {
        @Override
        public AgentLocationApiItem createFromParcel(Parcel source) {
            return new AgentLocationApiItem(source);
        }

        @Override
        public AgentLocationApiItem[] newArray(int size) {
            return new AgentLocationApiItem[size];
        }
    };
}
