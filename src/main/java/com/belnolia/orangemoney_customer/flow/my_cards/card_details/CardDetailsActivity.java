/*
 * Opens the card details screen for one card: launchActivity puts the chosen card into the intent
 * as a parcelable extra, and getPresenter reads it back and builds a presenter around a new view
 * and data manager, both built from this activity.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;

public class CardDetailsActivity extends BaseMvpActivity<CardDetailsPresenter> {
    public static final String EXTRA_SELECTED_CARD = "extra.selected_card";

    @Override
    protected CardDetailsPresenter getPresenter() {
        MyCardsItem selectedCard = getIntent().getParcelableExtra(EXTRA_SELECTED_CARD);

        return new CardDetailsPresenter(
                new CardDetailsView(this),
                new CardDetailsDataManager(this),
                selectedCard);
    }

    public static void launchActivity(Context context, MyCardsItem myCardsItem){
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(EXTRA_SELECTED_CARD, myCardsItem);

        context.startActivity(intent);
    }
}
