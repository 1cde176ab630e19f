/*
 * Starts the about screen and, through getPresenter, builds its presenter from a view and a data
 * manager that both use this activity as their context.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class AboutUsActivity extends BaseMvpActivity<AboutUsPresenter> {

    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /**
     * The presenter constructor requests its data at once, so building it already fills the view.
     */
    @Override
    protected AboutUsPresenter getPresenter() {
        return new AboutUsPresenter(new AboutUsView(this), new AboutUsDataManager(this));
    }

}
