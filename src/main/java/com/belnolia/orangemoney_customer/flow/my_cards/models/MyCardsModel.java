/*
 * Wraps the list of cards that Gson reads from the allCards key and passes it on as a Parcelable,
 * writing and reading the items as a typed list through MyCardsItem.CREATOR.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;

import java.util.ArrayList;

public class MyCardsModel extends BaseApiModel implements Parcelable {

    public static final Creator<MyCardsModel> CREATOR = new Creator<MyCardsModel>() {
        @Override
        public MyCardsModel createFromParcel(Parcel in) {
            return new MyCardsModel(in);
        }

        @Override
        public MyCardsModel[] newArray(int size) {
            return new MyCardsModel[size];
        }
    };
    @SerializedName("allCards")
    private ArrayList<MyCardsItem> myCards;

    public MyCardsModel() {
        myCards = new ArrayList<>();
    }

    /**
     * Rebuilds the list that writeToParcel stores with writeTypedList.
     */
    protected MyCardsModel(Parcel in) {
        myCards = in.createTypedArrayList(MyCardsItem.CREATOR);
    }

    /**
     * Returns a new list on each call, so adding or removing entries does not change the model,
     * but the MyCardsItem objects themselves are shared with it.
     */
    public ArrayList<MyCardsItem> getMyCards() {
        return new ArrayList<>(myCards);
    }

    @NonNull
    @Override
    public String toString() {
        return "MyCardsModel{" +
                "myCards=" + myCards +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(myCards);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
