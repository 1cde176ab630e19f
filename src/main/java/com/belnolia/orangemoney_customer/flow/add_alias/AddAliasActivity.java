/*
 * Starts the add-alias screen with a plain intent and builds its presenter from a view and a data
 * manager that both use this activity as their context.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class AddAliasActivity extends BaseMvpActivity<AddAliasPresenter> {

    /**
     * No extras are passed, so every launch begins with a new, empty alias model.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, AddAliasActivity.class));
    }

    @Override
    protected AddAliasPresenter getPresenter() {
        return new AddAliasPresenter(new AddAliasView(this), new AddAliasDataManager(this));
    }
}
