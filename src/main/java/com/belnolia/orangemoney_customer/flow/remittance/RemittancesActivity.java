/*
 * Screen for the remittances feature, whose presenter is built from a view and a data manager that
 * are both given this activity.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class RemittancesActivity extends BaseMvpActivity<RemittancesPresenter> {
    @Override
    protected RemittancesPresenter getPresenter() {
        return new RemittancesPresenter(new RemittancesView(this), new RemittancesDataManager(this));
    }

    /**
     * Starts this screen with an explicit intent from the given context.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, RemittancesActivity.class));
    }
}
