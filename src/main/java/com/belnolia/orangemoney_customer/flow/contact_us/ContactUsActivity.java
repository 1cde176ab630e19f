/*
 * Hosts the contact-us screen. getPresenter builds a ContactUsView and a ContactUsDataManager,
 * both with this activity as their context, and joins them in a new ContactUsPresenter.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class ContactUsActivity extends BaseMvpActivity<ContactUsPresenter> {

    @Override
    protected ContactUsPresenter getPresenter() {
        return new ContactUsPresenter(new ContactUsView(this), new ContactUsDataManager(this));
    }

    /**
     * Opens the screen with a plain explicit intent that carries no extras.
     */
    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

}
