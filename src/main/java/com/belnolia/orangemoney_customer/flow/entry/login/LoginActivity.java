/*
 * Screen that hosts login; the presenter built here gets a LoginView and a LoginDataManager, each
 * given this activity.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> {

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(
                new LoginView(this),
                new LoginDataManager(this)
        );
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and every activity below it with the same affinity, so the app
        // is left instead of returning to an earlier screen.
        finishAffinity();
    }

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
