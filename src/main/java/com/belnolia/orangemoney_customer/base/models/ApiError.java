/*
 * Holds one error entry from an API response: a numeric code and a description with a second
 * variant. Gson fills the fields from JSON keys named after them, and the Parcelable methods let
 * the object move between Android components.
 */
package com.belnolia.orangemoney_customer.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApiError implements Parcelable {
	@SerializedName("code")
	private int code;
	@SerializedName("description")
	private String description;
	@SerializedName("descriptionAr")
	private String descriptionAr;


	public ApiError() {
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		// A null description comes back as an empty string, so callers can test for emptiness
		// without a null check.
		return description == null ? "" : description;
	}

	public String getDescriptionAr() {
		return descriptionAr == null ? "" : descriptionAr;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.description);
		dest.writeString(this.descriptionAr);
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: the int code, then description,
	 * then descriptionAr. Changing one side without the other corrupts the values.
	 */
	protected ApiError(Parcel in) {
		this.code = in.readInt();
		this.description = in.readString();
		this.descriptionAr = in.readString();
	}

	public static final Creator<ApiError> CREATOR = new Creator<ApiError>() {
		public ApiError createFromParcel(Parcel source) {
			return new ApiError(source);
		}

		public ApiError[] newArray(int size) {
			return new ApiError[size];
		}
	};
}
