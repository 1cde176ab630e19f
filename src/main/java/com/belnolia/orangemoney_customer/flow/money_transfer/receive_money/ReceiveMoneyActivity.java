/*
 * Screen for receiving money by showing a QR code. It builds its presenter from a new view and
 * data manager and offers a static launcher.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class ReceiveMoneyActivity extends BaseMvpActivity<ReceiveMoneyPresenter> {

    @Override
    protected ReceiveMoneyPresenter getPresenter() {
        return new ReceiveMoneyPresenter(new ReceiveMoneyView(this), new ReceiveMoneyDataManager(this));
    }

    /**
     * Starts this activity from any context, without extras.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, ReceiveMoneyActivity.class));
    }
}
