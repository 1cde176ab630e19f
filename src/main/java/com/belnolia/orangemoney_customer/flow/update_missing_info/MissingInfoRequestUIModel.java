/*
 * In-memory form state that the presenter fills step by step: names and address text as strings,
 * lookup selections as nullable Integer ids. getUpdateWalletInfoRequestModel converts it into the
 * all-string MissingInfoRequestModel used for the request. It turns ids into decimal text and
 * empty or missing text into null. String getters return an empty string for null, while Integer
 * getters return null as it is.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import android.text.TextUtils;

public class MissingInfoRequestUIModel {


    /**
     * Null until a birthplace is picked; resident and non-resident picks both land here.
     */
    private Integer PlaceofBirth;


    private String ThirdName;


    private String SecondName;


    private String LastName;


    private String FirstName;


    private String ArThirdName;


    private String ArSecondName;


    private String ArLastName;


    private String ArFirstName;


    private String CityName;


    private String Region;


    /**
     * Null means no selection; the presenter sets these to null when the resident mode changes.
     */
    private Integer CustomerCityId;


    private Integer CountryOfResidencyId;


    private String AddressOfResidency;


    /**
     * Copied from the view's resident switch; primitive, so false until set.
     */
    private boolean Resident;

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


    /**
     * Unlike the string getters, this may return null, so unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer getPlaceofBirth() {
        return PlaceofBirth;
    }

    public Integer getCustomerCityId() {
        return CustomerCityId;
    }

    public void setCustomerCityId(Integer customerCityId) {
        CustomerCityId = customerCityId;
    }

    public void setPlaceofBirth(Integer placeofBirth) {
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

    public Integer getCountryOfResidencyId() {
        return CountryOfResidencyId;
    }

    public void setCountryOfResidencyId(Integer countryOfResidencyId) {
        CountryOfResidencyId = countryOfResidencyId;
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

    /**
     * Builds a new request on each call. For example, CustomerCityId 12, Region "" and FirstName
     * "Sam" become "12", null and "Sam". A null id stays null because it is checked before
     * String.valueOf, and Resident is copied unchanged.
     */
    public MissingInfoRequestModel getUpdateWalletInfoRequestModel() {
        MissingInfoRequestModel encryptedRequestModel = new MissingInfoRequestModel();
        encryptedRequestModel.setPlaceofBirth(getEncryptedString(PlaceofBirth == null ? null : String.valueOf(PlaceofBirth)));
        encryptedRequestModel.setThirdName(getEncryptedString(ThirdName));
        encryptedRequestModel.setSecondName(getEncryptedString(SecondName));
        encryptedRequestModel.setLastName(getEncryptedString(LastName));
        encryptedRequestModel.setFirstName(getEncryptedString(FirstName));
        encryptedRequestModel.setArThirdName(getEncryptedString(ArThirdName));
        encryptedRequestModel.setArSecondName(getEncryptedString(ArSecondName));
        encryptedRequestModel.setArLastName(getEncryptedString(ArLastName));
        encryptedRequestModel.setArFirstName(getEncryptedString(ArFirstName));
        encryptedRequestModel.setRegion(getEncryptedString(Region));
        encryptedRequestModel.setAddressOfResidency(getEncryptedString(AddressOfResidency));
        encryptedRequestModel.setCityName(getEncryptedString(CityName));
        encryptedRequestModel.setCountryOfResidencyId(getEncryptedString(CountryOfResidencyId == null ? null : String.valueOf(CountryOfResidencyId)));
        encryptedRequestModel.setCustomerCityId(getEncryptedString(CustomerCityId == null ? null : String.valueOf(CustomerCityId)));
        encryptedRequestModel.setResident(Resident);
        return encryptedRequestModel;
    }

    // Returns the value unchanged, or null when it is null or empty
    String getEncryptedString(String data) {
        if (data == null || TextUtils.isEmpty(data)) return null;
        return data;
    }


}
