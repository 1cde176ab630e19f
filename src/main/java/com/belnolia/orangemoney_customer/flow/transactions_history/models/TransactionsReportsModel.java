/*
 * Wraps the list of transaction entries found under the "allTransactions" key of an API response
 * that also carries the BaseApiModel fields. The list is passed through a Parcel. The getter hands
 * out a copy, never the field itself.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class TransactionsReportsModel extends BaseApiModel implements  Parcelable{

	/**
	 * Starts as an empty list, but an explicit JSON null replaces it with null, which the getter
	 * guards against.
	 */
	@SerializedName("allTransactions")
	private ArrayList<TransactionsReportsItem> transactionsReportsList = new ArrayList<TransactionsReportsItem>();


	public ArrayList<TransactionsReportsItem> getTransactionsReportsList(){
		if (transactionsReportsList == null) {
			return new ArrayList<>();
		}
		// The copy is shallow: adding or removing entries does not touch the model, but the item
		// objects themselves are shared.
		return new ArrayList<>(transactionsReportsList);
	}

	@Override
 	public String toString(){
		return 
			"TransactionsReportsModel{" +
			"transactionsReportsList = '" + transactionsReportsList + '\'' + 
			"}";
		}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the list goes into the Parcel, and the Parcel constructor reads only the list back.
		dest.writeList(transactionsReportsList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected TransactionsReportsModel(Parcel in) {
		// readList appends into the empty list created by the field initializer, which has already
		// run when this constructor body starts.
		in.readList(transactionsReportsList, TransactionsReportsItem.class.getClassLoader());
	}

	public static final Creator<TransactionsReportsModel> CREATOR = new Creator<TransactionsReportsModel>() {
		@Override
		public TransactionsReportsModel createFromParcel(Parcel in) {
			return new TransactionsReportsModel(in);
		}

		@Override
		public TransactionsReportsModel[] newArray(int size) {
			return new TransactionsReportsModel[size];
		}
	};
}
