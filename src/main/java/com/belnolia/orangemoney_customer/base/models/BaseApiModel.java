/*
 * Carries the success flag and error list shared by API responses, and can be built from JSON by
 * Gson or from a Parcel. Readers get the list through a getter that never returns null, while the
 * add methods create the stored list on first use.
 */
package com.belnolia.orangemoney_customer.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A base model for all api response model response should extend this class
 */

public class BaseApiModel implements Parcelable {
	@SerializedName("errors")
	private ArrayList<ApiError> errors;
	/**
	 * Gson accepts either "isSuccess" or "success" as the JSON key for this flag.
	 */
	@SerializedName(value = "isSuccess", alternate = {"success"})
	protected boolean isSuccess;

	public BaseApiModel() {
	}

	public ArrayList<ApiError> getErrors() {
		// When no list is set, a new empty list is returned each time, so adding to that returned
		// list stores nothing in this model.
		return errors == null ? new ArrayList<>() : errors;
	}

	public void setErrors(ArrayList<ApiError> errors) {
		this.errors = errors;
	}

	public void addError(ApiError error) {
		if (errors == null) {
			errors = new ArrayList<>();
		}
		errors.add(error);
	}

	public void addErrors(ArrayList<ApiError> errors) {
		if (this.errors == null) {
			this.errors = new ArrayList<>();
		}
		// Passing null fails inside addAll with a NullPointerException.
		this.errors.addAll(errors);
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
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
		dest.writeTypedList(this.errors);
		// The flag is written as one byte, 1 for true and 0 for false, after the list. The Parcel
		// constructor reads them back in the same order and treats any non-zero byte as true.
		dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
	}

	protected BaseApiModel(Parcel in) {
		this.errors = in.createTypedArrayList(ApiError.CREATOR);
		this.isSuccess = in.readByte() != 0;
	}

	public static final Creator<BaseApiModel> CREATOR = new Creator<BaseApiModel>() {
		public BaseApiModel createFromParcel(Parcel source) {
			return new BaseApiModel(source);
		}

		public BaseApiModel[] newArray(int size) {
			return new BaseApiModel[size];
		}
	};
}
