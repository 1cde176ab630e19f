/*
 * Opens the first-login screen. Its presenter is built from a view and a data manager, and both of
 * them take this activity as their context.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class FirstLoginActivity extends BaseMvpActivity<FirstLoginPresenter> {

    @Override
    protected FirstLoginPresenter getPresenter() {
        return new FirstLoginPresenter(new FirstLoginView(this),
                new FirstLoginDataManager(this));
    }

    /**
     * Starts this activity from any context with a plain explicit intent that carries no extras.
     */
    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, FirstLoginActivity.class);
        context.startActivity(intent);
    }
}
