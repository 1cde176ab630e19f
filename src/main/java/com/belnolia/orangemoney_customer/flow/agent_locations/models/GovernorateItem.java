/*
 * Represents one governorate entry from the API: a numeric id and code plus English and Arabic
 * display names. Gson decodes it, and it passes between components as a Parcelable. The name
 * getters return "" when a name is missing, and the two int fields stay 0 when the JSON lacks
 * them.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GovernorateItem implements Parcelable {

	@SerializedName("Id")
	int id;

	@SerializedName("Code")
	int code;

	@SerializedName("EnglishDisplayName")
	String nameEn;

	@SerializedName("ArabicDisplayName")
	String nameAr;

	public GovernorateItem() {

	}

	public int getId() {
		return id;
	}

	public int getCode() {
		return code;
	}

	public String getNameEn() {
		if (nameEn == null) return "";
		return nameEn;
	}

	public String getNameAr() {
		if (nameAr == null) return "";
		return nameAr;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes two ints and then two strings; the Parcel constructor must read them back in that
		// same order.
		dest.writeInt(this.id);
		dest.writeInt(this.code);
		dest.writeString(this.nameEn);
		dest.writeString(this.nameAr);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in the write order: id, code, English name, then Arabic name.
	 */
	protected GovernorateItem(Parcel in) {
		this.id = in.readInt();
		this.code = in.readInt();
		this.nameEn = in.readString();
		this.nameAr = in.readString();
	}

	public static final Parcelable.Creator<GovernorateItem> CREATOR = new Parcelable.Creator<GovernorateItem>() {
		@Override
		public GovernorateItem createFromParcel(Parcel source) {
			return new GovernorateItem(source);
		}

		@Override
		public GovernorateItem[] newArray(int size) {
			return new GovernorateItem[size];
		}
	};
}
