/*
 * Holds a customer and wallet record exchanged as JSON through Gson: each field is bound to an
 * explicit JSON key by @SerializedName, and the class offers read-only getters. The class declares
 * no setters or constructors, so values reach the fields only through Gson's reflective
 * deserialization, and any key missing from the JSON leaves its field at the Java default (0, 0.0,
 * false or null). String getters turn null into an empty string, while numeric and boolean getters
 * return the stored value unchanged, so a missing number reads as 0 and a missing flag as false.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateWalletModel {

        /**
         * An int cannot tell an absent key from a real zero: after deserializing JSON without
         * "WalletId", getWalletId() returns 0. A non-numeric JSON value for any int field makes
         * Gson throw a JsonSyntaxException.
         */
        @SerializedName("WalletId")
        @Expose
        private int walletId;

        @SerializedName("WalletTypeId")
        @Expose
        private int walletTypeId;

        /**
         * Booleans default to false when their key is absent, so isResident() cannot separate "not
         * resident" from "not sent".
         */
        @SerializedName("Resident")
        @Expose
        private boolean resident;

        /**
         * String fields stay null when the key is missing or the JSON value is null; the matching
         * getters hide that by returning "".
         */
        @SerializedName("FirstName")
        @Expose
        private String firstName;

        @SerializedName("SecondName")
        @Expose
        private String secondName;

        @SerializedName("ThirdName")
        @Expose
        private String thirdName;

        @SerializedName("LastName")
        @Expose
        private String lastName;

        @SerializedName("ArFirstName")
        @Expose
        private String arFirstName;

        @SerializedName("ArSecondName")
        @Expose
        private String arSecondName;

        @SerializedName("ArThirdName")
        @Expose
        private String arThirdName;

        @SerializedName("ArLastName")
        @Expose
        private String arLastName;

        /**
         * Bound to the key spelled "PlaceofBirth" exactly, and stored as a number while CityName
         * beside it is text, so the JSON must carry a numeric value here.
         */
        @SerializedName("PlaceofBirth")
        @Expose
        private int placeofBirth;

        @SerializedName("CityName")
        @Expose
        private String cityName;

        @Expose
        @SerializedName("Region")
        private String region;

        @Expose
        @SerializedName("CustomerName")
        private String customerName;

        @Expose
        @SerializedName("CountryOfResidencyId")
        private int countryOfResidencyId;

        @Expose
        @SerializedName("CustomerPhoneNumber")
        private String customerPhoneNumber;

        @Expose
        @SerializedName("WalletAliasName")
        private String walletAliasName;

        @Expose
        @SerializedName("CustomerNationalityId")
        private int customerNationalityId;

        @Expose
        @SerializedName("CustomerCityId")
        private int customerCityId;

        /**
         * Held as text, unlike the numeric ids around it, so a value such as "00123" keeps its
         * leading zeros; BeneficiaryID and DocumentNumber are strings too.
         */
        @Expose
        @SerializedName("CustomerID")
        private String customerID;

        @Expose
        @SerializedName("CustomerIdentityTypeId")
        private int customerIdentityTypeId;

        @Expose
        @SerializedName("CustomerGenderId")
        private int customerGenderId;

        /**
         * Dates are kept as the raw strings received; nothing in this class parses or checks their
         * format, so callers must agree on it with the sender.
         */
        @Expose
        @SerializedName("BirthDate")
        private String birthDate;

        @Expose
        @SerializedName("IdentificationExpiryDate")
        private String identificationExpiryDate;

        @Expose
        @SerializedName("CustomerEmail")
        private String customerEmail;

        @Expose
        @SerializedName("CustomerAddress")
        private String customerAddress;

        @Expose
        @SerializedName("CustomerJobId")
        private int customerJobId;

        @Expose
        @SerializedName("CustomerOtherJob")
        private String customerOtherJob;

        @Expose
        @SerializedName("BeneficiaryName")
        private String beneficiaryName;

        @Expose
        @SerializedName("BeneficiaryIdentityTypeId")
        private int beneficiaryIdentityTypeId;

        /**
         * The JSON key is "IsAcutalBeneficiaryId" with exactly that spelling, and changing the key
         * string would stop the value from binding; it is an int and separate from the boolean
         * bound to "IsActualBeneficiary" below.
         */
        @Expose
        @SerializedName("IsAcutalBeneficiaryId")
        private int isAcutalBeneficiaryId;

        @Expose
        @SerializedName("IsActualBeneficiary")
        private boolean isActualBeneficiary;

        @Expose
        @SerializedName("AuthorisedPersonName")
        private String authorisedPersonName;

        /**
         * Unlike CustomerID and BeneficiaryID, this id is an int, so the JSON must hold a number,
         * or a numeric string, here.
         */
        @Expose
        @SerializedName("AuthorisedPersonID")
        private int authorisedPersonID;

        @Expose
        @SerializedName("AuthorisedPersonIdentityTypeId")
        private int authorisedPersonIdentityTypeId;

        /**
         * This key, like "isIdentical", "isIdGenuine" and "confidence", starts in lower case while
         * most keys start in upper case; since matching is exact, the JSON must use these precise
         * spellings.
         */
        @Expose
        @SerializedName("isOutSide")
        private boolean isOutSide;

        @Expose
        @SerializedName("AuthorisedPersonEmail")
        private String authorisedPersonEmail;

        @Expose
        @SerializedName("HasBankAccount")
        private boolean hasBankAccount;

        @Expose
        @SerializedName("BankAccountTypeId")
        private int bankAccountTypeId;

        @Expose
        @SerializedName("BankAccount")
        private String bankAccount;

        @Expose
        @SerializedName("UsagePurposeId")
        private int usagePurposeId;

        /**
         * Stored as an int, like UsagePurposeId above, so its JSON value must be numeric.
         */
        @Expose
        @SerializedName("OtherUsagePurpose")
        private int otherUsagePurpose;

        @Expose
        @SerializedName("NameOnCard")
        private String nameOnCard;

        @Expose
        @SerializedName("BeneficiaryID")
        private String beneficiaryID;

        @Expose
        @SerializedName("WalletVerificationStatusId")
        private int walletVerificationStatusId;

        @Expose
        @SerializedName("WalletAliasNamePostfix")
        private String walletAliasNamePostfix;

        /**
         * Read through isKycVerified(); false both when the server reports false and when the key
         * is missing.
         */
        @Expose
        @SerializedName("IsKycVerified")
        private boolean isKycVerified;

        @Expose
        @SerializedName("IncomeId")
        private int incomeId;

        @Expose
        @SerializedName("DocumentNumber")
        private String documentNumber;

        @Expose
        @SerializedName("Note")
        private String note;

        /**
         * Both document fields carry their values as single strings; any splitting into separate
         * ids is left to the code that reads them.
         */
        @Expose
        @SerializedName("WalletDocumentsIdList")
        private String walletDocumentsIdList;

        @Expose
        @SerializedName("WalletDocumentsTypeId")
        private String walletDocumentsTypeId;

        @Expose
        @SerializedName("AccessChannelCode")
        private String accessChannelCode;

        @Expose
        @SerializedName("IsOTPRequired")
        private boolean isOTPRequired;

        @Expose
        @SerializedName("IsConfirmed")
        private boolean isConfirmed;

        @Expose
        @SerializedName("OTP")
        private String otp;

        @Expose
        @SerializedName("IsWF")
        private boolean isWF;

        @Expose
        @SerializedName("isIdentical")
        private boolean isIdentical;

        @Expose
        @SerializedName("isIdGenuine")
        private boolean isIdGenuine;

        /**
         * A double that defaults to 0.0 when absent, so a missing score reads the same as a zero
         * score.
         */
        @Expose
        @SerializedName("confidence")
        private double confidence;

        @Expose
        @SerializedName("UserName")
        private String userName;

        @Expose
        @SerializedName("Password")
        private String password;

        @Expose
        @SerializedName("WalletUsername")
        private String walletUsername;

        @Expose
        @SerializedName("IsIdBackMatch")
        private boolean IsIdBackMatch;

        @Expose
        @SerializedName("IsIdFaceMatch")
        private boolean IsIdFaceMatch;

        @Expose
        @SerializedName("BelnoliaCheckGUID")
        private String BelnoliaCheckGUID;

        /**
         * The field name rbHasPep differs from its key "IsHasPEP"; callers read it through
         * isRbHasPep(), while the JSON side sees only the key.
         */
        @Expose
        @SerializedName("IsHasPEP")
        private boolean rbHasPep;

        @Expose
        @SerializedName("PEPName")
        private String PEPName;

        public int getWalletId() {
            return walletId;
        }

        public int getWalletTypeId() {
            return walletTypeId;
        }

        public boolean isResident() {
            return resident;
        }

        /**
         * Returns "" when firstName is null; every String getter below follows the same rule, so
         * callers can use isEmpty() or concatenate without a null check, but cannot tell a missing
         * value from an empty one.
         */
        public String getFirstName() {
            return firstName == null ? "" : firstName;
        }

        public String getSecondName() {
            return secondName == null ? "" : secondName;
        }

        public String getThirdName() {
            return thirdName == null ? "" : thirdName;
        }

        public String getLastName() {
            return lastName == null ? "" : lastName;
        }

        public String getArFirstName() {
            return arFirstName == null ? "" : arFirstName;
        }

        public String getArSecondName() {
            return arSecondName == null ? "" : arSecondName;
        }

        public String getArThirdName() {
            return arThirdName == null ? "" : arThirdName;
        }

        public String getArLastName() {
            return arLastName == null ? "" : arLastName;
        }

        /**
         * Numeric and boolean getters return the field unchanged; 0 or false may mean the key was
         * absent.
         */
        public int getPlaceofBirth() {
            return placeofBirth;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public String getRegion() {
            return region == null ? "" : region;
        }

        public String getCustomerName() {
            return customerName == null ? "" : customerName;
        }

        public int getCountryOfResidencyId() {
            return countryOfResidencyId;
        }

        public String getCustomerPhoneNumber() {
            return customerPhoneNumber == null ? "" : customerPhoneNumber;
        }

        public String getWalletAliasName() {
            return walletAliasName == null ? "" : walletAliasName;
        }

        public int getCustomerNationalityId() {
            return customerNationalityId;
        }

        public int getCustomerCityId() {
            return customerCityId;
        }

        public String getCustomerID() {
            return customerID == null ? "" : customerID;
        }

        public int getCustomerIdentityTypeId() {
            return customerIdentityTypeId;
        }

        public int getCustomerGenderId() {
            return customerGenderId;
        }

        public String getBirthDate() {
            return birthDate == null ? "" : birthDate;
        }

        public String getIdentificationExpiryDate() {
            return identificationExpiryDate == null ? "" : identificationExpiryDate;
        }

        public String getCustomerEmail() {
            return customerEmail == null ? "" : customerEmail;
        }

        public String getCustomerAddress() {
            return customerAddress == null ? "" : customerAddress;
        }

        public int getCustomerJobId() {
            return customerJobId;
        }

        public String getCustomerOtherJob() {
            return customerOtherJob == null ? "" : customerOtherJob;
        }

        public String getBeneficiaryName() {
            return beneficiaryName == null ? "" : beneficiaryName;
        }

        public int getBeneficiaryIdentityTypeId() {
            return beneficiaryIdentityTypeId;
        }

        /**
         * Returns the int bound to "IsAcutalBeneficiaryId", not the flag returned by
         * isActualBeneficiary() below.
         */
        public int getIsAcutalBeneficiaryId() {
            return isAcutalBeneficiaryId;
        }

        public boolean isActualBeneficiary() {
            return isActualBeneficiary;
        }

        public String getAuthorisedPersonName() {
            return authorisedPersonName == null ? "" : authorisedPersonName;
        }

        public int getAuthorisedPersonID() {
            return authorisedPersonID;
        }

        public int getAuthorisedPersonIdentityTypeId() {
            return authorisedPersonIdentityTypeId;
        }

        public boolean isOutSide() {
            return isOutSide;
        }

        public String getAuthorisedPersonEmail() {
            return authorisedPersonEmail == null ? "" : authorisedPersonEmail;
        }

        public boolean isHasBankAccount() {
            return hasBankAccount;
        }

        public int getBankAccountTypeId() {
            return bankAccountTypeId;
        }

        public String getBankAccount() {
            return bankAccount == null ? "" : bankAccount;
        }

        public int getUsagePurposeId() {
            return usagePurposeId;
        }

        public int getOtherUsagePurpose() {
            return otherUsagePurpose;
        }

        public String getNameOnCard() {
            return nameOnCard == null ? "" : nameOnCard;
        }

        public String getBeneficiaryID() {
            return beneficiaryID == null ? "" : beneficiaryID;
        }

        public int getWalletVerificationStatusId() {
            return walletVerificationStatusId;
        }

        public String getWalletAliasNamePostfix() {
            return walletAliasNamePostfix == null ? "" : walletAliasNamePostfix;
        }

        public boolean isKycVerified() {
            return isKycVerified;
        }

        public int getIncomeId() {
            return incomeId;
        }

        public String getDocumentNumber() {
            return documentNumber == null ? "" : documentNumber;
        }

        public String getNote() {
            return note == null ? "" : note;
        }

        public String getWalletDocumentsIdList() {
            return walletDocumentsIdList == null ? "" : walletDocumentsIdList;
        }

        public String getWalletDocumentsTypeId() {
            return walletDocumentsTypeId == null ? "" : walletDocumentsTypeId;
        }

        public String getAccessChannelCode() {
            return accessChannelCode == null ? "" : accessChannelCode;
        }

        public boolean isOTPRequired() {
            return isOTPRequired;
        }

        public boolean isConfirmed() {
            return isConfirmed;
        }

        public String getOtp() {
            return otp == null ? "" : otp;
        }

        public boolean isWF() {
            return isWF;
        }

        public boolean isIdentical() {
            return isIdentical;
        }

        public boolean isIdGenuine() {
            return isIdGenuine;
        }

        /**
         * Returns 0.0 when "confidence" was absent from the JSON.
         */
        public double getConfidence() {
            return confidence;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        /**
         * Returns "" rather than null when no value was sent.
         */
        public String getPassword() {
            return password == null ? "" : password;
        }

        public String getWalletUsername() {
            return walletUsername == null ? "" : walletUsername;
        }

        public boolean isIdBackMatch() {
            return IsIdBackMatch;
        }

        public boolean isIdFaceMatch() {
            return IsIdFaceMatch;
        }

        public String getBelnoliaCheckGUID() {
            return BelnoliaCheckGUID == null ? "" : BelnoliaCheckGUID;
        }

        /**
         * Reads the value bound to "IsHasPEP"; the getter name follows the field name, not the
         * JSON key.
         */
        public boolean isRbHasPep() {
            return rbHasPep;
        }

        /**
         * Returns "" when "PEPName" was absent or null.
         */
        public String getPEPName() {
            return PEPName == null ? "" : PEPName;
        }
}
