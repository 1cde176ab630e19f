/*
 * Request body for creating or editing a beneficiary, turned into JSON by Gson under the key names
 * in the SerializedName annotations. Values are set one at a time through the setters or copied in
 * bulk from a BeneficiaryDetailsModel by setFromBeneficiaryDetails. The class has no getters, so
 * Gson reads the fields by reflection.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import com.google.gson.annotations.SerializedName;

public class AddEditBeneficiaryRequest {
    @SerializedName("Id")
    private int id;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("NikeName")
    private String nickname;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("Email")
    private String email;
    /**
     * Nationality, country, city and ID type start at -1, so any of them left unset is serialized
     * as -1 rather than 0; relation and place of issue have no such default and start at 0.
     */
    @SerializedName("Nationality")
    private int nationalityId = -1;
    @SerializedName("Country")
    private int countryId = -1;
    @SerializedName("City")
    private int cityId = -1;
    @SerializedName("Address")
    private String address;
    @SerializedName("Relation")
    private int relationId;
    @SerializedName("IdType")
    private int idTypeId = -1;
    @SerializedName("IdNumber")
    private String idNumber;
    @SerializedName("placeIssue")
    private int placeIssueId;
    @SerializedName("IdissueDate")
    private String idIssueDate;
    @SerializedName("expiryDate")
    private String idExpiryDate;
    @SerializedName("IsOtherCity")
    private boolean isOtherCity;
    @SerializedName("OtherCity")
    private String otherCity;
    @SerializedName("DateOfbirth")
    private String dateOfBirth;

    public void setId(int id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setIdTypeId(int idTypeId) {
        this.idTypeId = idTypeId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPlaceIssueId(int placeIssueId) {
        this.placeIssueId = placeIssueId;
    }

    public void setIdIssueDate(String idIssueDate) {
        this.idIssueDate = idIssueDate;
    }

    public void setIdExpiryDate(String idExpiryDate) {
        this.idExpiryDate = idExpiryDate;
    }

    /**
     * The parameter sets the isOtherCity flag; it is not the otherCity text.
     */
    public void setIsOtherCity(boolean otherCity) {
        isOtherCity = otherCity;
    }

    public void setOtherCity(String otherCity) {
        this.otherCity = otherCity;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Copies identity, contact, location, relation and other-city data. The nationality, country,
     * city and relation objects are dereferenced directly, so each must be non-null or a
     * NullPointerException is thrown. ID type, ID number, place of issue, issue and expiry dates
     * and date of birth are left unchanged and need their own setters.
     */
    public void setFromBeneficiaryDetails(BeneficiaryDetailsModel beneficiaryDetailsModel) {
        setId(beneficiaryDetailsModel.getId());
        setFullName(beneficiaryDetailsModel.getFullName());
        setNickname(beneficiaryDetailsModel.getNickName());
        setMobileNumber(beneficiaryDetailsModel.getMobileNumber());
        setEmail(beneficiaryDetailsModel.getEmail());
        setNationalityId(beneficiaryDetailsModel.getNationality().getId());
        setCountryId(beneficiaryDetailsModel.getCountry().getId());
        setCityId(beneficiaryDetailsModel.getCity().getId());
        setAddress(beneficiaryDetailsModel.getAddress());
        setRelationId(beneficiaryDetailsModel.getRelation().getId());
        setIsOtherCity(beneficiaryDetailsModel.isOtherCity());
        setOtherCity(beneficiaryDetailsModel.getOtherCityName());
    }
}
