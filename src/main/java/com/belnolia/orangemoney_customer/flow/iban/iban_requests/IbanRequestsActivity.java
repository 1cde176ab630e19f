/*
 * getPresenter builds a presenter from a new view and data manager, both given this activity as
 * their context; launchActivity opens the screen from any Context.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class IbanRequestsActivity extends BaseMvpActivity<IbanRequestsPresenter> {
    @Override
    protected IbanRequestsPresenter getPresenter() {
        return new IbanRequestsPresenter(new IbanRequestView(this), new IbanRequestDataManager(this));
    }

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, IbanRequestsActivity.class));
    }
}
