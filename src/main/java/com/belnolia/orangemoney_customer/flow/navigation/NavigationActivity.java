/*
 * Hosts the main tabbed screen: getPresenter builds the NavigationView first and hands it, with a
 * NavDataManager, to the presenter. The back key then either closes every activity in the task or
 * steps back once and re-arms that close.
 */
package com.belnolia.orangemoney_customer.flow.navigation;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class NavigationActivity extends BaseMvpActivity<NavigationPresenter> {

    private NavigationView navigationView;

    public static void lunchActivity(Context context){
        context.startActivity(new Intent(context, NavigationActivity.class));
    }

    @Override
    protected NavigationPresenter getPresenter() {
        // Kept in a field because onBackPressed reads its shouldCloseApp flag.
        navigationView = new NavigationView(this);
        return new NavigationPresenter(navigationView,new NavDataManager(this));
    }

    @Override
    public void onBackPressed() {

        if(navigationView.shouldCloseApp)
            finishAffinity();
        else{
            super.onBackPressed();
            navigationView.shouldCloseApp = true;
        }

    }
}
