/*
 * Holds one boolean flag per customer profile item, each tied by @SerializedName to a JSON key, so
 * that Gson can fill it from a response body and write it back. The flags cover identity, contact,
 * Latin and Arabic name parts, residency, birth place, job, income, beneficiary, bank-account and
 * document-update items. Every field has a plain getter and setter with no logic, so the object
 * only carries values. WalletsKYCDeatilsResponse exposes it under the FieldToUpdate key and hands
 * out an all-false instance when that key is absent.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are primitive booleans. An instance built by the no-argument constructor, or by Gson
 * from JSON that lacks a key, therefore reads false for that item, and no flag can be null.
 */
public class FieldToUpdate {
    @SerializedName("CustomerID")
    @Expose
    private boolean customerID;
    @SerializedName("CustomerPhoneNumber")
    @Expose
    private boolean customerPhoneNumber;
    @SerializedName("BirthDate")
    @Expose
    private boolean birthDate;
    @SerializedName("CustomerEmail")
    @Expose
    private boolean customerEmail;
    @SerializedName("CustomerIdentityTypeId")
    @Expose
    private boolean customerIdentityTypeId;
    @SerializedName("CustomerNationalityId")
    @Expose
    private boolean customerNationalityId;
    @SerializedName("CustomerCityId")
    @Expose
    private boolean customerCityId;
    @SerializedName("CustomerGenderId")
    @Expose
    private boolean customerGenderId;
    @SerializedName("CustomerAddress")
    @Expose
    private boolean customerAddress;
    @SerializedName("DocumentNumber")
    @Expose
    private boolean documentNumber;
    @SerializedName("IdentificationExpiryDate")
    @Expose
    private boolean identificationExpiryDate;
    @SerializedName("CustomerJobId")
    @Expose
    private boolean customerJobId;
    @SerializedName("CustomerOtherJob")
    @Expose
    private boolean customerOtherJob;
    @SerializedName("IncomeId")
    @Expose
    private boolean incomeId;
    /**
     * Because this field's own name starts with "is", its getter is isIsActualBeneficiary and its
     * setter is setActualBeneficiary, unlike the other getter and setter pairs. Callers must use
     * those exact names.
     */
    @SerializedName("IsActualBeneficiary")
    @Expose
    private boolean isActualBeneficiary;
    @SerializedName("BeneficiaryIdentityTypeId")
    @Expose
    private boolean beneficiaryIdentityTypeId;
    @SerializedName("BeneficiaryID")
    @Expose
    private boolean beneficiaryID;
    @SerializedName("BeneficiaryName")
    @Expose
    private boolean beneficiaryName;
    @SerializedName("HasBankAccount")
    @Expose
    private boolean hasBankAccount;
    @SerializedName("Region")
    @Expose
    private boolean region;
    @SerializedName("CityName")
    @Expose
    private boolean cityName;
    /**
     * The Java name keeps the lower-case "of" from the JSON key PlaceofBirth, so its accessors are
     * isPlaceofBirth and setPlaceofBirth.
     */
    @SerializedName("PlaceofBirth")
    @Expose
    private boolean placeofBirth;

    /**
     * Reads lastName, which is declared further down. Java lets a method refer to a field declared
     * anywhere in the class, so this getter's place among the fields has no effect.
     */
    public boolean isLastName() {
        return lastName;
    }

    @SerializedName("Resident")
    @Expose
    private boolean resident;
    @SerializedName("CountryOfResidencyId")
    @Expose
    private boolean countryOfResidencyId;
    /**
     * The Ar-prefixed flags sit under their own keys, separate from the FirstName to LastName
     * flags below. Setting a Latin name flag therefore leaves its Ar counterpart unchanged, and
     * each must be set on its own.
     */
    @SerializedName("ArLastName")
    @Expose
    private boolean arLastName;
    @SerializedName("ArThirdName")
    @Expose
    private boolean arThirdName;
    @SerializedName("ArSecondName")
    @Expose
    private boolean arSecondName;
    @SerializedName("ArFirstName")
    @Expose
    private boolean arFirstName;
    @SerializedName("LastName")
    @Expose
    private boolean lastName;
    @SerializedName("ThirdName")
    @Expose
    private boolean thirdName;
    @SerializedName("SecondName")
    @Expose
    private boolean secondName;
    @SerializedName("FirstName")
    @Expose
    private boolean firstName;
    @SerializedName("UpdateDoc")
    @Expose
    private boolean updateDoc;

    /**
     * Getters return the stored flag directly. On the object that
     * WalletsKYCDeatilsResponse.getFieldToUpdate returns when the response had no FieldToUpdate,
     * each of them returns false.
     */
    public boolean isCustomerGenderId() {
        return customerGenderId;
    }

    public boolean isDocumentNumber() {
        return documentNumber;
    }

    public boolean isArThirdName() {
        return arThirdName;
    }

    public boolean isArSecondName() {
        return arSecondName;
    }

    public boolean isThirdName() {
        return thirdName;
    }

    public boolean isPlaceofBirth() {
        return placeofBirth;
    }

    public boolean isArFirstName() {
        return arFirstName;
    }

    public boolean isCityName() {
        return cityName;
    }

    public boolean isBeneficiaryName() {
        return beneficiaryName;
    }

    public boolean isCustomerEmail() {
        return customerEmail;
    }

    public boolean isCountryOfResidencyId() {
        return countryOfResidencyId;
    }

    public boolean isCustomerIdentityTypeId() {
        return customerIdentityTypeId;
    }

    public boolean isCustomerOtherJob() {
        return customerOtherJob;
    }

    public boolean isBeneficiaryID() {
        return beneficiaryID;
    }

    public boolean isSecondName() {
        return secondName;
    }

    public boolean isResident() {
        return resident;
    }

    public boolean isCustomerAddress() {
        return customerAddress;
    }

    public boolean isIncomeId() {
        return incomeId;
    }

    public boolean isCustomerCityId() {
        return customerCityId;
    }

    public boolean isBeneficiaryIdentityTypeId() {
        return beneficiaryIdentityTypeId;
    }

    public boolean isCustomerJobId() {
        return customerJobId;
    }

    public boolean isBirthDate() {
        return birthDate;
    }

    public boolean isCustomerNationalityId() {
        return customerNationalityId;
    }

    public boolean isFirstName() {
        return firstName;
    }

    public boolean isIdentificationExpiryDate() {
        return identificationExpiryDate;
    }

    public boolean isArLastName() {
        return arLastName;
    }

    public boolean isCustomerID() {
        return customerID;
    }

    public boolean isRegion() {
        return region;
    }

    public boolean isCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public boolean isIsActualBeneficiary() {
        return isActualBeneficiary;
    }

    public boolean isUpdateDoc() {
        return updateDoc;
    }

    /**
     * Like every setter here, this stores the value as given with no checks, so the new value is
     * what Gson writes if the object is serialized again.
     */
    public void setUpdateDoc(boolean updateDoc) {
        this.updateDoc = updateDoc;
    }

    public boolean isHasBankAccount() {
        return hasBankAccount;
    }

    /**
     * The flags are only changed through these setters or by Gson writing the fields directly
     * during parsing.
     */
    public void setCustomerID(boolean customerID) {
        this.customerID = customerID;
    }

    public void setCustomerPhoneNumber(boolean customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setBirthDate(boolean birthDate) {
        this.birthDate = birthDate;
    }

    public void setCustomerEmail(boolean customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerIdentityTypeId(boolean customerIdentityTypeId) {
        this.customerIdentityTypeId = customerIdentityTypeId;
    }

    public void setCustomerNationalityId(boolean customerNationalityId) {
        this.customerNationalityId = customerNationalityId;
    }

    public void setCustomerCityId(boolean customerCityId) {
        this.customerCityId = customerCityId;
    }

    public void setCustomerGenderId(boolean customerGenderId) {
        this.customerGenderId = customerGenderId;
    }

    public void setCustomerAddress(boolean customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setDocumentNumber(boolean documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setIdentificationExpiryDate(boolean identificationExpiryDate) {
        this.identificationExpiryDate = identificationExpiryDate;
    }

    public void setCustomerJobId(boolean customerJobId) {
        this.customerJobId = customerJobId;
    }

    public void setCustomerOtherJob(boolean customerOtherJob) {
        this.customerOtherJob = customerOtherJob;
    }

    public void setIncomeId(boolean incomeId) {
        this.incomeId = incomeId;
    }

    /**
     * Assigns the field without "this." because the parameter is named actualBeneficiary and so
     * does not shadow isActualBeneficiary.
     */
    public void setActualBeneficiary(boolean actualBeneficiary) {
        isActualBeneficiary = actualBeneficiary;
    }

    public void setBeneficiaryIdentityTypeId(boolean beneficiaryIdentityTypeId) {
        this.beneficiaryIdentityTypeId = beneficiaryIdentityTypeId;
    }

    public void setBeneficiaryID(boolean beneficiaryID) {
        this.beneficiaryID = beneficiaryID;
    }

    public void setBeneficiaryName(boolean beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setHasBankAccount(boolean hasBankAccount) {
        this.hasBankAccount = hasBankAccount;
    }

    public void setFirstName(boolean firstName) {
        this.firstName = firstName;
    }

    public void setSecondName(boolean secondName) {
        this.secondName = secondName;
    }

    public void setThirdName(boolean thirdName) {
        this.thirdName = thirdName;
    }

    /**
     * Changes the field read by isLastName near the top of the class.
     */
    public void setLastName(boolean lastName) {
        this.lastName = lastName;
    }

    public void setArFirstName(boolean arFirstName) {
        this.arFirstName = arFirstName;
    }

    public void setArSecondName(boolean arSecondName) {
        this.arSecondName = arSecondName;
    }

    public void setArThirdName(boolean arThirdName) {
        this.arThirdName = arThirdName;
    }

    public void setArLastName(boolean arLastName) {
        this.arLastName = arLastName;
    }

    public void setResident(boolean resident) {
        this.resident = resident;
    }

    public void setPlaceofBirth(boolean placeofBirth) {
        this.placeofBirth = placeofBirth;
    }

    public void setCityName(boolean cityName) {
        this.cityName = cityName;
    }

    public void setRegion(boolean region) {
        this.region = region;
    }

    public void setCountryOfResidencyId(boolean countryOfResidencyId) {
        this.countryOfResidencyId = countryOfResidencyId;
    }
}
