/*
 * Collects the customer, identity, beneficiary and verification values gathered during wallet
 * creation and turns them into the text and file parts of one multipart upload. getMultipartBody
 * maps each value to a server field name. It leaves out optional integers set to -1, a null wallet
 * id, and an OTP that is blank or unconfirmed. getFilesList builds one file part per attachment.
 * Both methods number attachments by their position in the same list, so FileData[i].CategoryId
 * and FileData[i].File pair up when both are built from the same unchanged list. Identifier-like
 * strings are rewritten from Arabic-Indic to ASCII digits before sending.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belnolia.orangemoney_customer.utils.MultipartRequestBodyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateWalletRequestModel {

    /**
     * Free-text form values. Most string getters below turn null into an empty string, but
     * getMultipartBody reads these fields directly. Only the five values passed through
     * replaceNumbers are turned from null into an empty string there.
     */
    private String customerID, customerEmail, customerPhoneNumber, documentNumber, identificationExpiryDate,
            customerAddress, password, birthDate;
    /**
     * Lookup ids that are sent only when not -1. As plain ints they start at 0, so a value a
     * caller never sets is still sent as 0 unless it is set to -1.
     */
    private int customerIdentityTypeId, incomeId, customerGenderId, customerNationalityId, customerJobId;
    /**
     * Attachments whose list position becomes the FileData index in both getMultipartBody and
     * getFilesList. When the list is null, no attachment parts are built at all.
     */
    private ArrayList<CreateWalletAttachmentModel> createWalletAttachmentModels;
    private String walletAliasName, beneficiaryID, beneficiaryName;
    private boolean isActualBeneficiary;
    /**
     * -1 means no beneficiary id type, and getMultipartBody then leaves out
     * BeneficiaryIdentityTypeId.
     */
    private int beneficiaryIdType = -1;
    private String FirstName, SecondName, LastName, ThirdName, Region, ArLastName, ArThirdName, ArSecondName,
            ArFirstName, CityName, confidence, BelnoliaCheckGUID, otherJob;

    /**
     * These start at -1, so CountryOfResidencyId, CustomerCityId and PlaceofBirth stay out of the
     * request until a setter gives them another value.
     */
    private int CountryOfResidencyId = -1, CustomerCityId = -1, placeOfBirth = -1;
    /**
     * Boxed so that null can mean no wallet id. Only a non-null value produces a WalletId part.
     */
    private Integer WalletId = null;

    /**
     * Resident starts true and the other flags start false. Every flag here is put into the part
     * map on each call, whatever its value.
     */
    private boolean Resident = true, isIdentical, isIdGenuine, IsIdFaceMatch, IsIdBackMatch, isHasPEP, hasBankAccount;
    private String pepName;

    public void setWalletAliasName(String walletAliasName) {
        this.walletAliasName = walletAliasName;
    }

    public void setIsActualBeneficiary(boolean isActualBeneficiary) {
        this.isActualBeneficiary = isActualBeneficiary;
    }

    /**
     * Like every string getter here except getOtherJob, this returns an empty string for null, so
     * callers need no null check.
     */
    public String getBeneficiaryID() {
        return beneficiaryID == null ? "" : beneficiaryID;
    }

    public void setBeneficiaryID(String beneficiaryID) {
        this.beneficiaryID = beneficiaryID;
    }

    public String getBeneficiaryName() {
        return beneficiaryName == null ? "" : beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber == null ? "" : customerPhoneNumber;
    }

    public boolean isHasBankAccount() {
        return hasBankAccount;
    }

    public int getBeneficiaryIdType() {
        return beneficiaryIdType;
    }

    public void setBeneficiaryIdType(int beneficiaryIdType) {
        this.beneficiaryIdType = beneficiaryIdType;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setCustomerIdentityTypeId(int customerIdentityTypeId) {
        this.customerIdentityTypeId = customerIdentityTypeId;
    }

    public void setIdentificationExpiryDate(String identificationExpiryDate) {
        this.identificationExpiryDate = identificationExpiryDate;
    }

    public void setIncomeId(int incomeId) {
        this.incomeId = incomeId;
    }

    public void setCustomerGenderId(int customerGenderId) {
        this.customerGenderId = customerGenderId;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setCustomerNationalityId(int customerNationalityId) {
        this.customerNationalityId = customerNationalityId;
    }

    public void setCustomerJobId(int customerJobId) {
        this.customerJobId = customerJobId;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerAddress() {
        return customerAddress == null ? "" : customerAddress;
    }

    public void setCreateWalletAttachmentModels(ArrayList<CreateWalletAttachmentModel> createWalletAttachmentModels) {
        this.createWalletAttachmentModels = createWalletAttachmentModels;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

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

    public String getArLastName() {
        return ArLastName == null ? "" : ArLastName;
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

    public int getCountryOfResidencyId() {
        return CountryOfResidencyId;
    }

    public void setCountryOfResidencyId(int countryOfResidencyId) {
        CountryOfResidencyId = countryOfResidencyId;
    }

    public boolean isIdFaceMatch() {
        return IsIdFaceMatch;
    }

    public void setIdFaceMatch(boolean idFaceMatch) {
        IsIdFaceMatch = idFaceMatch;
    }

    public boolean isIdBackMatch() {
        return IsIdBackMatch;
    }

    public void setIdBackMatch(boolean idBackMatch) {
        IsIdBackMatch = idBackMatch;
    }

    public String getBelnoliaCheckGUID() {
        return BelnoliaCheckGUID == null ? "" : BelnoliaCheckGUID;
    }

    public void setBelnoliaCheckGUID(String belnoliaCheckGUID) {
        BelnoliaCheckGUID = belnoliaCheckGUID;
    }

    public void setCustomerCityId(int customerCityId) {
        CustomerCityId = customerCityId;
    }

    public int getCustomerCityId() {
        return CustomerCityId;
    }

    public int getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(int placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public boolean isResident() {
        return Resident;
    }

    public void setResident(boolean resident) {
        Resident = resident;
    }

    public boolean isIdentical() {
        return isIdentical;
    }

    public void setIdentical(boolean identical) {
        isIdentical = identical;
    }

    public boolean isIdGenuine() {
        return isIdGenuine;
    }

    public void setIdGenuine(boolean idGenuine) {
        isIdGenuine = idGenuine;
    }

    public String getConfidence() {
        return confidence == null ? "" : confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    /**
     * Returns the boxed value as stored, so callers must handle null.
     */
    public Integer getWalletId() {
        return WalletId;
    }

    public void setWalletId(Integer walletId) {
        WalletId = walletId;
    }

    @Override
    public String toString() {
        // Renders the fields as a JSON string with Gson instead of the default class-and-hash
        // text.
        return new Gson().toJson(this);
    }

    /**
     * Builds the text parts keyed by server field names. isConfirmed is always sent as
     * IsConfirmed. otp is sent as OTP only when isConfirmed is true and otp is non-empty. For
     * example, isConfirmed false with otp "1234" still builds an OTP body but never puts it into
     * the map.
     */
    public Map<String, RequestBody> getMultipartBody(boolean isConfirmed, String otp) {
        // Every part is created up front, including ones the checks below may leave out. Many of
        // these locals share a name with a field, so field values are read through this. or
        // through the getters.
        RequestBody customerNationalityId = MultipartRequestBodyHelper.createPartFromInteger(this.customerNationalityId),
                customerIdentityTypeId = MultipartRequestBodyHelper.createPartFromInteger(this.customerIdentityTypeId),
                customerID = MultipartRequestBodyHelper.createPartFromString(replaceNumbers(this.customerID)),
                customerPhoneNumber = MultipartRequestBodyHelper.createPartFromString(replaceNumbers(this.customerPhoneNumber)),
                walletAliasName = MultipartRequestBodyHelper.createPartFromString(replaceNumbers(this.walletAliasName)),
                customerGenderId = MultipartRequestBodyHelper.createPartFromInteger(this.customerGenderId),
                birthDate = MultipartRequestBodyHelper.createPartFromString(this.birthDate),
                customerEmail = MultipartRequestBodyHelper.createPartFromString(replaceNumbers(this.customerEmail)),
                documentNumber = MultipartRequestBodyHelper.createPartFromString(replaceNumbers(this.documentNumber)),
                identificationExpiryDate = MultipartRequestBodyHelper.createPartFromString(this.identificationExpiryDate),
                customerAddress = MultipartRequestBodyHelper.createPartFromString(this.customerAddress),
                customerJobId = MultipartRequestBodyHelper.createPartFromInteger(this.customerJobId),
                incomeId = MultipartRequestBodyHelper.createPartFromInteger(this.incomeId),
                isActualBeneficiary = MultipartRequestBodyHelper.createPartFromBoolean(this.isActualBeneficiary),
                isConfirmed1 = MultipartRequestBodyHelper.createPartFromBoolean(isConfirmed),
                password = MultipartRequestBodyHelper.createPartFromString(this.password),
                firstName = MultipartRequestBodyHelper.createPartFromString(FirstName),
                secondName = MultipartRequestBodyHelper.createPartFromString(SecondName),
                lastName = MultipartRequestBodyHelper.createPartFromString(LastName),
                thirdName = MultipartRequestBodyHelper.createPartFromString(ThirdName),
                region = MultipartRequestBodyHelper.createPartFromString(Region),
                arLastName = MultipartRequestBodyHelper.createPartFromString(ArLastName),
                arThirdName = MultipartRequestBodyHelper.createPartFromString(ArThirdName),
                arSecondName = MultipartRequestBodyHelper.createPartFromString(ArSecondName),
                arFirstName = MultipartRequestBodyHelper.createPartFromString(ArFirstName),
                confidence = MultipartRequestBodyHelper.createPartFromString(this.confidence),
                cityName = MultipartRequestBodyHelper.createPartFromString(this.CityName),
                benficiaryId = MultipartRequestBodyHelper.createPartFromString(this.beneficiaryID),
                beneficiaryName = MultipartRequestBodyHelper.createPartFromString(this.beneficiaryName),
                countryOfResidencyId = MultipartRequestBodyHelper.createPartFromInteger(CountryOfResidencyId),
                customerCityId = MultipartRequestBodyHelper.createPartFromInteger(getCustomerCityId()),
                benficiaryIdType = MultipartRequestBodyHelper.createPartFromInteger(beneficiaryIdType),
                isResident = MultipartRequestBodyHelper.createPartFromBoolean(Resident),
                isIdentical = MultipartRequestBodyHelper.createPartFromBoolean(this.isIdentical),
                isIdGenuine = MultipartRequestBodyHelper.createPartFromBoolean(this.isIdGenuine),
                IsIdFaceMatch = MultipartRequestBodyHelper.createPartFromBoolean(this.IsIdFaceMatch),
                IsIdBackMatch = MultipartRequestBodyHelper.createPartFromBoolean(this.IsIdBackMatch),
                placeofbirth = MultipartRequestBodyHelper.createPartFromInteger(getPlaceOfBirth()),
                belnoliaCheckGUID = MultipartRequestBodyHelper.createPartFromString(this.BelnoliaCheckGUID),
                hasBankAcc = MultipartRequestBodyHelper.createPartFromBoolean(this.hasBankAccount),
                pepName = MultipartRequestBodyHelper.createPartFromString(this.pepName),
                customerOtherJob = MultipartRequestBodyHelper.createPartFromString(this.otherJob),
                hasPep = MultipartRequestBodyHelper.createPartFromBoolean(this.isHasPEP),
                otpBody = null,
                walletId = null;

        // TextUtils.isEmpty treats null and empty input alike, so neither produces an OTP body.
        if (!TextUtils.isEmpty(otp))
            otpBody = MultipartRequestBodyHelper.createPartFromString(otp);
        if (WalletId != null)
            walletId = MultipartRequestBodyHelper.createPartFromInteger(WalletId);

        // A HashMap keeps one body per key, so putting a key again replaces the earlier body, and
        // the order of puts is not kept.
        HashMap<String, RequestBody> partMap = new HashMap<>();

        partMap.put("FirstName", firstName);
        partMap.put("LastName", lastName);
        partMap.put("SecondName", secondName);
        partMap.put("ThirdName", thirdName);
        partMap.put("Region", region);
        partMap.put("ArLastName", arLastName);
        partMap.put("ArThirdName", arThirdName);
        partMap.put("ArSecondName", arSecondName);
        partMap.put("ArFirstName", arFirstName);
        partMap.put("confidence", confidence);
        partMap.put("CityName", cityName);
        partMap.put("BeneficiaryID", benficiaryId);
        partMap.put("BeneficiaryName", beneficiaryName);
        partMap.put("Resident", isResident);
        partMap.put("isIdentical", isIdentical);
        partMap.put("CustomerOtherJob", customerOtherJob);
        partMap.put("isIdGenuine", isIdGenuine);

        // These checks read the int fields, not the RequestBody locals of the same name, and skip
        // any id equal to -1.
        if (this.customerNationalityId != -1)
            partMap.put("CustomerNationalityId", customerNationalityId);
        if (this.customerIdentityTypeId != -1)
            partMap.put("CustomerIdentityTypeId", customerIdentityTypeId);
        if (placeOfBirth != -1)
            partMap.put("PlaceofBirth", placeofbirth);
        // walletId is non-null only when the WalletId field was set, as checked before the map was
        // created.
        if (walletId != null)
            partMap.put("WalletId", walletId);
        if (CountryOfResidencyId != -1)
            partMap.put("CountryOfResidencyId", countryOfResidencyId);
        if (CustomerCityId != -1)
            partMap.put("CustomerCityId", customerCityId);
        if (beneficiaryIdType != -1)
            partMap.put("BeneficiaryIdentityTypeId", benficiaryIdType);
        if (this.customerIdentityTypeId != -1)
            partMap.put("CustomerIdentityTypeId", customerIdentityTypeId);

        // These five values went through replaceNumbers, so a null field arrives here as an
        // empty-string body.
        partMap.put("CustomerID", customerID);
        partMap.put("CustomerPhoneNumber", customerPhoneNumber);
        partMap.put("WalletAliasName", walletAliasName);
        if (this.customerGenderId != -1)
            partMap.put("CustomerGenderId", customerGenderId);
        partMap.put("BirthDate", birthDate);
        partMap.put("CustomerEmail", customerEmail);
        partMap.put("DocumentNumber", documentNumber);
        partMap.put("IdentificationExpiryDate", identificationExpiryDate);
        partMap.put("CustomerAddress", customerAddress);

        if (this.customerJobId != -1)
            partMap.put("CustomerJobId", customerJobId);
        if (this.incomeId != -1)
            partMap.put("IncomeId", incomeId);
        partMap.put("IsActualBeneficiary", isActualBeneficiary);
        partMap.put("Password", password);
        partMap.put("IsConfirmed", isConfirmed1);
        // otpBody != null already implies a non-empty otp, so in effect the OTP part needs
        // isConfirmed and a non-empty otp.
        if (isConfirmed && !TextUtils.isEmpty(otp) && otpBody != null)
            partMap.put("OTP", otpBody);
        // A null list adds no FileData keys, and an empty list adds none either.
        if (createWalletAttachmentModels != null) {
            RequestBody categoryId;
            for (CreateWalletAttachmentModel attachmentModel :
                    createWalletAttachmentModels) {
                categoryId = MultipartRequestBodyHelper.createPartFromInteger(attachmentModel.getCategoryId());
                // The index comes from indexOf, which returns the first position holding an equal
                // element. getFilesList uses the same lookup, so with three attachments both build
                // FileData[0] to FileData[2]. Locale.US keeps %d in ASCII digits whatever the
                // device locale is.
                partMap.put(String.format(Locale.US, "FileData[%d].CategoryId",
                        createWalletAttachmentModels.indexOf(attachmentModel)), categoryId);
            }
        }
        // The face and back match flags, the check id, bank account, PEP name and PEP flag are put
        // after the attachment keys, with no conditions.
        partMap.put("IsIdFaceMatch", IsIdFaceMatch);
        partMap.put("IsIdBackMatch", IsIdBackMatch);
        partMap.put("BelnoliaCheckGUID", belnoliaCheckGUID);
        partMap.put("HasBankAccount", hasBankAcc);
        partMap.put("PEPName", pepName);
        partMap.put("IsHasPEP", hasPep);
        return partMap;
    }

    /**
     * Returns one file part per attachment, built from getImageUrl and named FileData[i].File to
     * match the CategoryId key built for the same i in getMultipartBody. Returns an empty list
     * when the attachment list is null.
     */
    public List<MultipartBody.Part> getFilesList() {
        List<MultipartBody.Part> parts = new ArrayList<>();

        if (createWalletAttachmentModels != null) {
            for (CreateWalletAttachmentModel attachmentModel :
                    createWalletAttachmentModels) {
                parts.add(MultipartRequestBodyHelper.prepareFilePart(String.format(Locale.US, "FileData[%d].File",
                        createWalletAttachmentModels.indexOf(attachmentModel)), attachmentModel.getImageUrl()));
            }
        }
        return parts;
    }

    // Converts Arabic-Indic digits to ASCII digits
    private String replaceNumbers(String source) {
        // Null and empty input both return an empty string. This is why customerID, phone, alias,
        // email and document number never reach createPartFromString as null.
        if (TextUtils.isEmpty(source))
            return "";
        // Each replace maps one digit, so "١٢٣" becomes "123". ASCII digits and all other
        // characters pass through unchanged.
        return source.replace("٠", "0")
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

    public boolean isHasPEP() {
        return isHasPEP;
    }

    public void setHasPEP(boolean hasPEP) {
        isHasPEP = hasPEP;
    }

    public String getPepName() {
        return pepName == null ? "" : pepName;
    }

    public void setPepName(String pepName) {
        this.pepName = pepName;
    }

    public void setHasBankAccount(boolean hasBankAccount) {
        this.hasBankAccount = hasBankAccount;
    }

    public void setOtherJob(String otherJob) {
        this.otherJob = otherJob;
    }

    public String getOtherJob() {
        // Unlike the other string getters, this returns null when otherJob was never set.
        return otherJob;
    }
}
