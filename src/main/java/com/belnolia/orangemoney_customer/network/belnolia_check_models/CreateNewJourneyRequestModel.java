/*
 * Carries device and location details that Gson serializes into a request body under PascalCase
 * keys such as DeviceType and UDID. The object starts empty, and callers fill it through setters
 * before sending. Every field is a String, including latitude and longitude, so coordinates are
 * sent as text. Fields left unset stay null, and Gson with default settings leaves null fields out
 * of the JSON.
 */
package com.belnolia.orangemoney_customer.network.belnolia_check_models;

import com.google.gson.annotations.SerializedName;

public class CreateNewJourneyRequestModel {

    @SerializedName("DeviceType")
    private String deviceType;

    @SerializedName("OS")
    private String oS;

    @SerializedName("OSVersion")
    private String oSVersion;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("UDID")
    private String uDID;

    @SerializedName("SDKVersion")
    private String sDKVersion;

    @SerializedName("Application")
    private String application;

    public CreateNewJourneyRequestModel() {

    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOS() {
        return oS;
    }

    public String getOSVersion() {
        return oSVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getUDID() {
        return uDID;
    }

    public String getSDKVersion() {
        return sDKVersion;
    }

    public String getApplication() {
        return application;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Setter names put a lowercase letter after set (setoS, setoSVersion, setuDID, setsDKVersion),
     * while the matching getters are getOS, getUDID and so on, so callers must use these exact
     * spellings.
     */
    public void setoS(String oS) {
        this.oS = oS;
    }

    public void setoSVersion(String oSVersion) {
        this.oSVersion = oSVersion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setuDID(String uDID) {
        this.uDID = uDID;
    }

    public void setsDKVersion(String sDKVersion) {
        this.sDKVersion = sDKVersion;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
