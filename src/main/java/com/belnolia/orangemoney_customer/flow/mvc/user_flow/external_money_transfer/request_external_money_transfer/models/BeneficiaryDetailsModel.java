/*
 * Holds one beneficiary's identity, contact and ID-document details for an external transfer. Gson
 * fills it from the JSON keys named in the annotations, and it moves between Android components as
 * a Parcelable. Names, numbers and dates are plain strings kept exactly as received. Nationality,
 * country, place of issue, city, relation and ID type are nested lookup objects. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and CREATOR is the
 * entry point Android and BeneficiaryListModel use to rebuild instances.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;

public class BeneficiaryDetailsModel extends BaseApiModel implements Parcelable
{

    @SerializedName("Id")
    private int id;

    @SerializedName("FullName")
    private String fullName;

    /**
     * Gson fills this field only from a key spelled exactly NikeName, so the annotation value has
     * to stay as it is even though the field is nickName.
     */
    @SerializedName("NikeName")
    private String nickName;

    @SerializedName("MobileNumber")
    private String mobileNumber;

    @SerializedName("Email")
    private String email;

    @SerializedName("Nationality")
    private CountryLookupModel nationality;

    @SerializedName("Country")
    private CountryLookupModel country;

    @SerializedName("City")
    private GenericLookupModel city;

    @SerializedName("Address")
    private String address;

    @SerializedName("Relation")
    private GenericLookupModel relation;

    @SerializedName("IdType")
    private GenericLookupModel idType;

    @SerializedName("IdNumber")
    private String idNumber;

    /**
     * The keys placeIssue and expiryDate start in lowercase, unlike the other keys, and Gson
     * matches key names case-sensitively, so the annotations must keep this spelling.
     */
    @SerializedName("placeIssue")
    private CountryLookupModel idPlaceOfIssue;

    /**
     * Gson writes this field under IdissueDate but accepts either IdissueDate or IssueDate when
     * reading, so payloads using either name fill the same field.
     */
    @SerializedName(value = "IdissueDate", alternate = "IssueDate")
    private String idIssueDate;

    @SerializedName("expiryDate")
    private String idExpiryDate;

    /**
     * Parcelled as a single byte (see writeToParcel), because the parcel layout has no separate
     * boolean slot here.
     */
    @SerializedName("IsOtherCity")
    private boolean isOtherCity;

    @SerializedName("OtherCity")
    private String otherCityName;

    @SerializedName("DateOfbirth")
    private String dateOfBirth;

    /**
     * Gson calls this no-argument constructor, so every field starts at its Java default (0, false
     * or null) and keeps it unless the JSON supplies a value.
     */
    public BeneficiaryDetailsModel()
    {
    }

    public int getId()
    {
        return id;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getMobileNumber()
    {
        return mobileNumber;
    }

    public String getEmail()
    {
        return email;
    }

    public CountryLookupModel getNationality()
    {
        return nationality;
    }

    public CountryLookupModel getCountry()
    {
        return country;
    }

    public GenericLookupModel getCity()
    {
        // Never returns null. When no city was set or parsed, each call returns a fresh empty
        // GenericLookupModel, so edits to that object are not stored back into this model. The
        // field itself stays null, and writeToParcel still writes null for it.
        return city == null ? new GenericLookupModel() : city;
    }

    public String getAddress()
    {
        return address;
    }

    public GenericLookupModel getRelation()
    {
        return relation;
    }

    public GenericLookupModel getIdType()
    {
        return idType;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

    public CountryLookupModel getIdPlaceOfIssue()
    {
        return idPlaceOfIssue;
    }

    public String getIdIssueDate()
    {
        return idIssueDate;
    }

    public String getIdExpiryDate()
    {
        return idExpiryDate;
    }

    public boolean isOtherCity()
    {
        return isOtherCity;
    }

    public String getOtherCityName()
    {
        return otherCityName;
    }

    public String getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setMobileNumber(String mobileNumber)
    {
        this.mobileNumber = mobileNumber;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setNationality(CountryLookupModel nationality)
    {
        this.nationality = nationality;
    }

    public void setCountry(CountryLookupModel country)
    {
        this.country = country;
    }

    public void setCity(GenericLookupModel city)
    {
        this.city = city;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setRelation(GenericLookupModel relation)
    {
        this.relation = relation;
    }

    public void setIdType(GenericLookupModel idType)
    {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber)
    {
        this.idNumber = idNumber;
    }

    public void setIdPlaceOfIssue(CountryLookupModel idPlaceOfIssue)
    {
        this.idPlaceOfIssue = idPlaceOfIssue;
    }

    public void setIdIssueDate(String idIssueDate)
    {
        this.idIssueDate = idIssueDate;
    }

    public void setIdExpiryDate(String idExpiryDate)
    {
        this.idExpiryDate = idExpiryDate;
    }

    public void setIsOtherCity(boolean otherCity)
    {
        isOtherCity = otherCity;
    }

    public void setOtherCityName(String otherCityName)
    {
        this.otherCityName = otherCityName;
    }

    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor below reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read onto the wrong value. Nested lookups go through writeParcelable, which records the
     * class name. Null strings and null objects are written as null markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.fullName);
        dest.writeString(this.nickName);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.email);
        dest.writeParcelable(this.nationality, flags);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.address);
        dest.writeParcelable(this.relation, flags);
        dest.writeParcelable(this.idType, flags);
        dest.writeString(this.idNumber);
        dest.writeParcelable(this.idPlaceOfIssue, flags);
        dest.writeString(this.idIssueDate);
        dest.writeString(this.idExpiryDate);
        // The flag is stored as one byte: true becomes 1 and false becomes 0, and the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.isOtherCity ? (byte) 1 : (byte) 0);
        dest.writeString(this.otherCityName);
        dest.writeString(this.dateOfBirth);
    }

    /**
     * Rebuilds an instance by reading in the same sequence writeToParcel used. Each nested lookup
     * is read with the class loader of its declared type, so readParcelable can resolve the class
     * name recorded for it.
     */
    protected BeneficiaryDetailsModel(Parcel in)
    {
        this.id = in.readInt();
        this.fullName = in.readString();
        this.nickName = in.readString();
        this.mobileNumber = in.readString();
        this.email = in.readString();
        this.nationality = in.readParcelable(CountryLookupModel.class.getClassLoader());
        this.country = in.readParcelable(CountryLookupModel.class.getClassLoader());
        this.city = in.readParcelable(GenericLookupModel.class.getClassLoader());
        this.address = in.readString();
        this.relation = in.readParcelable(GenericLookupModel.class.getClassLoader());
        this.idType = in.readParcelable(GenericLookupModel.class.getClassLoader());
        this.idNumber = in.readString();
        this.idPlaceOfIssue = in.readParcelable(CountryLookupModel.class.getClassLoader());
        this.idIssueDate = in.readString();
        this.idExpiryDate = in.readString();
        this.isOtherCity = in.readByte() != 0;
        this.otherCityName = in.readString();
        this.dateOfBirth = in.readString();
    }

    /**
     * Android calls createFromParcel when unparcelling this type, and BeneficiaryListModel passes
     * this CREATOR to createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<BeneficiaryDetailsModel> CREATOR = new Parcelable.Creator<BeneficiaryDetailsModel>()
    {
        @Override
        public BeneficiaryDetailsModel createFromParcel(Parcel source)
        {
            return new BeneficiaryDetailsModel(source);
        }

        @Override
        public BeneficiaryDetailsModel[] newArray(int size)
        {
            return new BeneficiaryDetailsModel[size];
        }
    };

    @Override
    public String toString()
    {
        // Lists every field by name, wraps string values in single quotes and renders nested
        // lookups through their own toString.
        return "BeneficiaryDetailsModel{" +
                "id=" + id +
                ", fullName='" + fullName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", email='" + email + '\'' +
                ", nationality=" + nationality +
                ", country=" + country +
                ", city=" + city +
                ", address='" + address + '\'' +
                ", relation=" + relation +
                ", idType=" + idType +
                ", idNumber='" + idNumber + '\'' +
                ", idPlaceOfIssue=" + idPlaceOfIssue +
                ", idIssueDate='" + idIssueDate + '\'' +
                ", idExpiryDate='" + idExpiryDate + '\'' +
                ", isOtherCity=" + isOtherCity +
                ", otherCityName='" + otherCityName + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                '}';
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
