/*
 * Hosts the settings screen. Its presenter is built from a SettingsView and a SettingsDataManager
 * that both take this activity as their context. Back opens the navigation screen instead of using
 * the default back handling.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;

public class SettingsActivity extends BaseMvpActivity<SettingsPresenter> {
    @Override
    protected SettingsPresenter getPresenter() {
        // The presenter constructor wires the view and the data manager together and asks at once
        // for the biometric switch state.
        return new SettingsPresenter(new SettingsView(this), new SettingsDataManager(this));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back handling does not run here. It only starts the
        // navigation activity.
        NavigationActivity.lunchActivity(this);
    }

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }
}
