/*
 * Bundles the three lookup lists the transactions filter screen needs into one result object:
 * merchants, transaction types and the user's cards. TransactionsFilterDataManager fills it piece
 * by piece as each request answers, then hands it to the presenter. It inherits the success flag
 * and error list from BaseApiModel and prints itself as JSON through Gson. It can pass through a
 * Parcel, which writes the base fields first and then the three lists in a fixed order.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;
import com.belnolia.orangemoney_customer.network.models.GenericTypesListModel;

public class FiltersLookupModel extends BaseApiModel {

    private GenericTypesListModel merchantsListModel;
    private GenericLookupList transactionTypesModel;
    private MyCardsModel myCardsModel;

    public FiltersLookupModel() {
    }

    public GenericTypesListModel getMerchantsListModel() {
        return merchantsListModel;
    }

    public void setMerchantsListModel(GenericTypesListModel merchantsListModel) {
        this.merchantsListModel = merchantsListModel;
    }

    public GenericLookupList getTransactionTypesModel() {
        return transactionTypesModel;
    }

    public void setTransactionTypesModel(GenericLookupList transactionTypesModel) {
        this.transactionTypesModel = transactionTypesModel;
    }

    public MyCardsModel getMyCardsModel() {
        // A missing cards model yields a fresh empty MyCardsModel instead of null, so callers can
        // chain getMyCards() directly. The fresh object is not stored, so each such call builds a
        // new one.
        return myCardsModel == null ? new MyCardsModel() : myCardsModel;
    }

    public void setMyCardsModel(MyCardsModel myCardsModel) {
        this.myCardsModel = myCardsModel;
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
        // The write order must match the read order in the Parcel constructor below: base fields,
        // then merchants, then transaction types, then cards.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.merchantsListModel, flags);
        dest.writeParcelable(this.transactionTypesModel, flags);
        dest.writeParcelable(this.myCardsModel, flags);
    }

    protected FiltersLookupModel(Parcel in) {
        super(in);
        this.merchantsListModel = in.readParcelable(GenericTypesListModel.class.getClassLoader());
        this.transactionTypesModel = in.readParcelable(TransactionTypesListModel.class.getClassLoader());
        this.myCardsModel = in.readParcelable(MyCardsModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<FiltersLookupModel> CREATOR = new Parcelable.Creator<FiltersLookupModel>() {
        @Override
        public FiltersLookupModel createFromParcel(Parcel source) {
            return new FiltersLookupModel(source);
        }

        @Override
        public FiltersLookupModel[] newArray(int size) {
            return new FiltersLookupModel[size];
        }
    };
}
