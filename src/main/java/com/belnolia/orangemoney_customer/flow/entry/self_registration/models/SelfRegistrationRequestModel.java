/*
 * Collects what a customer enters during self registration and turns it into multipart form parts
 * for upload. Fields are filled either one at a time through setters or all at once through the
 * long constructor, and toString shows them as JSON through Gson. For the ID number, phone number,
 * wallet alias, email and document number, both the setters and the constructor pass the text
 * through replaceNumbers, so Arabic-Indic digits are stored as ASCII digits. getMultipartBody
 * turns each field into a RequestBody keyed by its @SerializedName name, and adds the beneficiary
 * parts only when the customer is not the actual beneficiary.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.utils.MultipartRequestBodyHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SelfRegistrationRequestModel {

    /**
     * String getters in this class return an empty string for null; ints default to 0 and booleans
     * to false when they are never set.
     */
    @SerializedName("CustomerName")
    private String fullName;
    public String getFullName() {
        return fullName != null ? fullName : "";
    }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @SerializedName("CustomerNationalityId")
    private int nationalityId;
    public int getNationalityId() {
        return nationalityId;
    }
    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }

    @SerializedName("CustomerIdentityTypeId")
    private int identityTypeId;
    public int getIdentityTypeId() {
        return identityTypeId;
    }
    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    @SerializedName("CustomerID")
    private String customerIdNumber;
    public String getCustomerIdNumber() {
        return customerIdNumber != null ? customerIdNumber : "";
    }
    /**
     * replaceNumbers calls replace on this argument, so null throws NullPointerException, while an
     * empty string stays empty. Example: "٠٧٩١٢" is stored as "07912".
     */
    public void setCustomerIdNumber(String customerIdNumber) {
        this.customerIdNumber = replaceNumbers(customerIdNumber);
    }

    @SerializedName("CustomerPhoneNumber")
    private String phoneNumber;
    public String getPhoneNumber() {
        return phoneNumber != null ? phoneNumber : "";
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = replaceNumbers(phoneNumber);
    }

    @SerializedName("WalletAliasName")
    private String walletAliasName;
    public String getWalletAliasName() {
        return walletAliasName != null ? walletAliasName : "";
    }
    public void setWalletAliasName(String walletAliasName) {
        this.walletAliasName = replaceNumbers(walletAliasName);
    }

    @SerializedName("CustomerGenderId")
    private int genderId;
    public int getGenderId() {
        return genderId;
    }
    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    @SerializedName("BirthDate")
    private String dateOfBirth;
    public String getDateOfBirth() {
        return dateOfBirth != null ? dateOfBirth : "";
    }
    /**
     * Stored as given, with no digit conversion and no format check.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @SerializedName("CustomerEmail")
    private String email;
    public String getEmail() {
        return email != null ? email : "";
    }
    public void setEmail(String email) {
        this.email = replaceNumbers(email);
    }

    @SerializedName("DocumentNumber")
    private String documentNumber;
    public String getDocumentNumber() {
        return documentNumber != null ? documentNumber : "";
    }
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = replaceNumbers(documentNumber);
    }

    @SerializedName("IdentificationExpiryDate")
    private String identityExpiryDate;
    public String getIdentityExpiryDate() {
        return identityExpiryDate != null ? identityExpiryDate : "";
    }
    public void setIdentityExpiryDate(String identityExpiryDate) {
        this.identityExpiryDate = identityExpiryDate;
    }

    @SerializedName("CustomerAddress")
    private String address;
    public String getAddress() {
        return address != null ? address : "";
    }
    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("CustomerJobId")
    private int jobId;
    public int getJobId() {
        return jobId;
    }
    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    @SerializedName("CustomerOtherJob")
    private String otherJob;
    public String getOtherJob() {
        return otherJob != null ? otherJob : "";
    }
    public void setOtherJob(String otherJob) {
        this.otherJob = otherJob;
    }

    @SerializedName("IncomeId")
    private int incomeId;
    public int getIncomeId() {
        return incomeId;
    }
    public void setIncomeId(int incomeId) {
        this.incomeId = incomeId;
    }

    @SerializedName("HasBankAccount")
    private boolean hasBankAccount;
    /**
     * Gson reads the field itself, so this getter's name does not change the JSON key.
     */
    public boolean isHasBankAccount() {
        return hasBankAccount;
    }
    public void setHasBankAccount(boolean hasBankAccount) {
        this.hasBankAccount = hasBankAccount;
    }

    @SerializedName("IsActualBeneficiary")
    private boolean isActualBeneficiary;
    public boolean isActualBeneficiary() {
        return isActualBeneficiary;
    }
    /**
     * When false, getMultipartBody also sends the beneficiary ID, name and identity type; when
     * true, those three parts are left out.
     */
    public void setActualBeneficiary(boolean actualBeneficiary) {
        isActualBeneficiary = actualBeneficiary;
    }

    @SerializedName("BeneficiaryID")
    private String beneficiaryID;

    public String getBeneficiaryID() {
        return beneficiaryID != null ? beneficiaryID : "";
    }

    public void setBeneficiaryID(String beneficiaryID) {
        this.beneficiaryID = beneficiaryID;
    }

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    public String getBeneficiaryName() {
        return beneficiaryName != null ? beneficiaryName : "";
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    /**
     * This field has no getter or setter. Only the long constructor assigns it, so after the
     * no-argument constructor it stays 0, and its part is built from 0 whenever the beneficiary
     * parts are included.
     */
    @SerializedName("BeneficiaryIdentityTypeId")
    private int beneficiaryIdType;

    /**
     * Leaves every field at its default so the setters can fill the model step by step.
     */
    public SelfRegistrationRequestModel() {
    }

    /**
     * Assigns all twenty fields and converts digits for the same five fields as the setters. If
     * any of those five is null, the constructor throws NullPointerException before the object is
     * built.
     */
    public SelfRegistrationRequestModel(String fullName,
                                        int nationalityId,
                                        int identityTypeId,
                                        String customerIdNumber,
                                        String phoneNumber,
                                        String walletAliasName,
                                        int genderId,
                                        String dateOfBirth,
                                        String email,
                                        String documentNumber,
                                        String identityExpiryDate,
                                        String address,
                                        int jobId,
                                        String otherJob,
                                        int incomeId,
                                        boolean hasBankAccount,
                                        boolean isActualBeneficiary,
                                        String beneficiaryID,
                                        String beneficiaryName,
                                        int beneficiaryIdType) {
        this.fullName = fullName;
        this.nationalityId = nationalityId;
        this.identityTypeId = identityTypeId;
        this.customerIdNumber = replaceNumbers(customerIdNumber);
        this.phoneNumber = replaceNumbers(phoneNumber);
        this.walletAliasName = replaceNumbers(walletAliasName);
        this.genderId = genderId;
        this.dateOfBirth = dateOfBirth;
        this.email = replaceNumbers(email);
        this.documentNumber = replaceNumbers(documentNumber);
        this.identityExpiryDate = identityExpiryDate;
        this.address = address;
        this.jobId = jobId;
        this.otherJob = otherJob;
        this.incomeId = incomeId;
        this.hasBankAccount = hasBankAccount;
        this.isActualBeneficiary = isActualBeneficiary;
        this.beneficiaryID = beneficiaryID;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryIdType = beneficiaryIdType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public Map<String, RequestBody> getMultipartBody() {
        RequestBody fullName = MultipartRequestBodyHelper.createPartFromString(this.fullName);
        RequestBody nationalityId = MultipartRequestBodyHelper.createPartFromInteger(this.nationalityId);
        RequestBody identityTypeId = MultipartRequestBodyHelper.createPartFromInteger(this.identityTypeId);
        RequestBody customerIdNumber = MultipartRequestBodyHelper.createPartFromString(this.customerIdNumber);
        RequestBody phoneNumber = MultipartRequestBodyHelper.createPartFromString(this.phoneNumber);
        RequestBody walletAliasName = MultipartRequestBodyHelper.createPartFromString(this.walletAliasName);
        RequestBody genderId = MultipartRequestBodyHelper.createPartFromInteger(this.genderId);
        RequestBody dateOfBirth = MultipartRequestBodyHelper.createPartFromString(this.dateOfBirth);
        RequestBody email = MultipartRequestBodyHelper.createPartFromString(this.email);
        RequestBody documentNumber = MultipartRequestBodyHelper.createPartFromString(this.documentNumber);
        RequestBody identityExpiryDate = MultipartRequestBodyHelper.createPartFromString(this.identityExpiryDate);
        RequestBody address = MultipartRequestBodyHelper.createPartFromString(this.address);
        RequestBody jobId = MultipartRequestBodyHelper.createPartFromInteger(this.jobId);
        RequestBody otherJob = MultipartRequestBodyHelper.createPartFromString(this.otherJob);
        RequestBody incomeId = MultipartRequestBodyHelper.createPartFromInteger(this.incomeId);
        RequestBody hasBankAccount = MultipartRequestBodyHelper.createPartFromBoolean(this.hasBankAccount);
        RequestBody isActualBeneficiary = MultipartRequestBodyHelper.createPartFromBoolean(this.isActualBeneficiary);
        RequestBody beneficiaryID = MultipartRequestBodyHelper.createPartFromString(this.beneficiaryID);
        RequestBody beneficiaryName = MultipartRequestBodyHelper.createPartFromString(this.beneficiaryName);
        RequestBody beneficiaryIdType = MultipartRequestBodyHelper.createPartFromInteger(this.beneficiaryIdType);

        Map<String, RequestBody> multipartBody = new HashMap<>();
        multipartBody.put("CustomerName", fullName);
        multipartBody.put("CustomerNationalityId", nationalityId);
        multipartBody.put("CustomerIdentityTypeId", identityTypeId);
        multipartBody.put("CustomerID", customerIdNumber);
        multipartBody.put("CustomerPhoneNumber", phoneNumber);
        multipartBody.put("WalletAliasName", walletAliasName);
        multipartBody.put("CustomerGenderId", genderId);
        multipartBody.put("BirthDate", dateOfBirth);
        multipartBody.put("CustomerEmail", email);
        multipartBody.put("DocumentNumber", documentNumber);
        multipartBody.put("IdentificationExpiryDate", identityExpiryDate);
        multipartBody.put("CustomerAddress", address);
        multipartBody.put("CustomerJobId", jobId);
        multipartBody.put("CustomerOtherJob", otherJob);
        multipartBody.put("IncomeId", incomeId);
        multipartBody.put("HasBankAccount", hasBankAccount);
        multipartBody.put("IsActualBeneficiary", isActualBeneficiary);
        // With isActualBeneficiary true the map holds 17 entries; with it false, the three
        // beneficiary entries are added for 20.
        if (!this.isActualBeneficiary) {
            multipartBody.put("BeneficiaryID", beneficiaryID);
            multipartBody.put("BeneficiaryName", beneficiaryName);
            multipartBody.put("BeneficiaryIdentityTypeId", beneficiaryIdType);
        }
        return multipartBody;
    }

    /**
     * Swaps each of the ten Arabic-Indic digits for its ASCII digit, one replace per digit, and
     * leaves every other character as it is. For example, "abc٣٤" becomes "abc34". A null argument
     * throws NullPointerException at the first replace.
     */
    private String replaceNumbers(String number) {
        return number.replace("٠", "0")
                .replace("١", "1")
                .replace("٢", "2")
                .replace("٣", "3")
                .replace("٤", "4")
                .replace("٥", "5")
                .replace("٦", "6")
                .replace("٧", "7")
                .replace("٨", "8")
                .replace("٩", "9");
    }
}
