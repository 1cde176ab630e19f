/*
 * Hosts the refill flow. It builds the presenter from a refill view and a refill data manager,
 * both given this activity as their context, and offers a static helper that starts it.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class RefillActivity extends BaseMvpActivity<RefillPresenter> {

    @Override
    protected RefillPresenter getPresenter() {
        return new RefillPresenter(
                new RefillView(this),
                new RefillDataManager(this)
        );
    }

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context,
                RefillActivity.class);
        context.startActivity(intent);
    }
}
