/*
 * Opens the user profile screen by building a UserProfilePresenter from a view and data manager
 * created from this activity, and forwards each onStart to the presenter.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class UserProfileActivity extends BaseMvpActivity<UserProfilePresenter> {

    @Override
    protected UserProfilePresenter getPresenter() {
        return new UserProfilePresenter(new UserProfileView(this), new UserProfileDataManager(this));
    }

    public static void lunchActivity(Context context) {

        // Starts the activity with a plain intent that carries no extras.
        Intent i = new Intent(context, UserProfileActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }
}
