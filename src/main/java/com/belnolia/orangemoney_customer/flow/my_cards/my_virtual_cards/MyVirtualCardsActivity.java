/*
 * Screen that lists the user's virtual cards: it builds its presenter from a view and a data
 * manager, both given this activity as their context, and offers a static way to start it.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class MyVirtualCardsActivity extends BaseMvpActivity<MyVirtualCardsPresenter> {
    @Override
    protected MyVirtualCardsPresenter getPresenter() {
        return new MyVirtualCardsPresenter(
                new MyVirtualCardsView(this),
                new MyVirtualCardsDataManager(this));
    }

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, MyVirtualCardsActivity.class);
        context.startActivity(intent);
    }
}
