/*
 * Screen that hosts the forgot-password flow: getPresenter builds a ForgetPasswordView and a
 * ForgotPasswordDataManager, both bound to this activity, and hands them to a
 * ForgetPasswordPresenter that drives the steps.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> {
    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter(new ForgetPasswordView(this)
                , new ForgotPasswordDataManager(this));
    }

    /**
     * Starts this screen from whatever context the caller has.
     */
    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }
}
