/*
 * Screen that lists the user's Visa cards; it builds its presenter from a new view and a new data
 * manager, both given this activity as their context.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class MyVisaCardsActivity extends BaseMvpActivity<MyVisaCardsPresenter> {

    @Override
    protected MyVisaCardsPresenter getPresenter() {
        return new MyVisaCardsPresenter(new MyVisaCardsView(this),
                new MyVisaCardsDataManager(this));
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, MyVisaCardsActivity.class);
        context.startActivity(intent);
    }
}
