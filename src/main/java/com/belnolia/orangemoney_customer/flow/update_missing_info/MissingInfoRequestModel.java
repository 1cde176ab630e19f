/*
 * Wire form of the missing-info request, built by
 * MissingInfoRequestUIModel.getUpdateWalletInfoRequestModel. Every value except Resident is a
 * string, and ids are already turned into decimal text. The SerializedName annotations fix the
 * Gson JSON keys, so renaming a field leaves the payload unchanged but editing an annotation
 * changes it. Getters return an empty string for a null field, while the field itself stays null.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import com.google.gson.annotations.SerializedName;

public class MissingInfoRequestModel {

    /**
     * Holds whichever place of birth the UI model last recorded, resident or not, as text.
     */
    @SerializedName("PlaceofBirth")
    private String PlaceofBirth;

    @SerializedName("ThirdName")
    private String ThirdName;

    @SerializedName("SecondName")
    private String SecondName;

    @SerializedName("LastName")
    private String LastName;

    @SerializedName("FirstName")
    private String FirstName;

    @SerializedName("ArThirdName")
    private String ArThirdName;

    @SerializedName("ArSecondName")
    private String ArSecondName;

    @SerializedName("ArLastName")
    private String ArLastName;

    @SerializedName("ArFirstName")
    private String ArFirstName;

    @SerializedName("CityName")
    private String CityName;

    @SerializedName("Region")
    private String Region;

    /**
     * City and country ids arrive as strings; an id that was never chosen, or was cleared, is null
     * here rather than "-1".
     */
    @SerializedName("CustomerCityId")
    private String CustomerCityId;

    @SerializedName("CountryOfResidencyId")
    private String CountryOfResidencyId;

    @SerializedName("AddressOfResidency")
    private String AddressOfResidency;

    /**
     * Primitive, so it defaults to false and Gson always writes it, unlike a null string field.
     */
    @SerializedName("Resident")
    private boolean Resident;

    /**
     * Because of these null-to-empty getters, callers cannot use them to tell an unset value from
     * an empty one.
     */
    public String getFirstName() {
        return FirstName == null ? "" : FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getSecondName() {
        return SecondName == null ? "" : SecondName;
    }

    public void setSecondName(String secondName) {
        SecondName = secondName;
    }

    public String getLastName() {
        return LastName == null ? "" : LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getThirdName() {
        return ThirdName == null ? "" : ThirdName;
    }

    public void setThirdName(String thirdName) {
        ThirdName = thirdName;
    }

    public String getRegion() {
        return Region == null ? "" : Region;
    }

    public void setRegion(String region) {
        Region = region;
    }


    public String getPlaceofBirth() {
        return PlaceofBirth == null ? "" : PlaceofBirth;
    }

    public void setPlaceofBirth(String placeofBirth) {
        PlaceofBirth = placeofBirth;
    }

    public String getArLastName() {
        return ArLastName == null ? "" : ArLastName;
    }


    public String getAddressOfResidency() {
        return AddressOfResidency == null ? "" : AddressOfResidency;
    }

    public void setAddressOfResidency(String addressOfResidency) {
        AddressOfResidency = addressOfResidency;
    }

    public String getCountryOfResidencyId() {
        return CountryOfResidencyId == null ? "" : CountryOfResidencyId;
    }

    public void setCountryOfResidencyId(String countryOfResidencyId) {
        CountryOfResidencyId = countryOfResidencyId;
    }

    public String getCustomerCityId() {
        return CustomerCityId == null ? "" : CustomerCityId;
    }

    public void setCustomerCityId(String customerCityId) {
        CustomerCityId = customerCityId;
    }

    public void setArLastName(String arLastName) {
        ArLastName = arLastName;
    }

    public String getArThirdName() {
        return ArThirdName == null ? "" : ArThirdName;
    }

    public void setArThirdName(String arThirdName) {
        ArThirdName = arThirdName;
    }

    public String getArSecondName() {
        return ArSecondName == null ? "" : ArSecondName;
    }

    public void setArSecondName(String arSecondName) {
        ArSecondName = arSecondName;
    }

    public String getArFirstName() {
        return ArFirstName == null ? "" : ArFirstName;
    }

    public void setArFirstName(String arFirstName) {
        ArFirstName = arFirstName;
    }

    public String getCityName() {
        return CityName == null ? "" : CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public boolean isResident() {
        return Resident;
    }

    public void setResident(boolean isResident) {
        this.Resident = isResident;
    }
}
