/*
 * Hosts the missing-info flow. getPresenter pairs a new MissingInfoView and a new
 * MissingInfoDataManager, both bound to this activity, in a MissingInfoPresenter. lunchActivity
 * opens the screen with an explicit intent that carries no extras.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class MissingInfoActivity extends BaseMvpActivity<MissingInfoPresenter> {
    @Override
    protected MissingInfoPresenter getPresenter() {
        return new MissingInfoPresenter(new MissingInfoView(this)
                , new MissingInfoDataManager(this));
    }

    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, MissingInfoActivity.class));
    }
}
