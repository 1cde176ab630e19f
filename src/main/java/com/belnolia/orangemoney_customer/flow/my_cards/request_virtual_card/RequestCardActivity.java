/*
 * Opens the virtual card request screen and wires its presenter to a new view and data manager,
 * each given this activity as context; lunchActivity starts it with no extras.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class RequestCardActivity extends BaseMvpActivity<RequestCardPresenter> {



    @Override
    protected RequestCardPresenter getPresenter() {
        return new RequestCardPresenter(new RequestCardView(this), new RequestCardDataManager(this));
    }

    public static void lunchActivity(Context context){
        context.startActivity(new Intent(context, RequestCardActivity.class));
    }
}
