/*
 * Screen that hosts the bill payment flow. It builds its presenter from a view and a data manager,
 * and both are given this activity.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class BillPaymentActivity extends BaseMvpActivity<BillPaymentPresenter> {
    @Override
    protected BillPaymentPresenter getPresenter() {
        return new BillPaymentPresenter(new BillPaymentView(this), new BillPaymentDataManager(this));
    }

    /**
     * Starts the screen with an intent that has no extras or flags; when started from a context
     * that is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void lunchActivity(Context context){
        Intent intent = new Intent(context, BillPaymentActivity.class);
        context.startActivity(intent);
    }
}
