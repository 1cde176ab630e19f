/*
 * Hosts the send-money screen. It builds the presenter with its view and data manager, and passes
 * a successful contact-pick result to the presenter, which puts the chosen number in the phone
 * field.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class SendMoneyActivity extends BaseMvpActivity<SendMoneyPresenter> {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SendMoneyView.PICK_CONTACT:
                // Only a RESULT_OK pick is forwarded, since the presenter reads the contact URI
                // from data.
                if (resultCode == RESULT_OK) {
                    presenter.onActivityResult(data, getContentResolver());
                }
                break;
        }
    }

    @Override
    protected SendMoneyPresenter getPresenter() {
        return new SendMoneyPresenter(new SendMoneyView(this), new SendMoneyDataManager(this));
    }

    /**
     * Any Context works, because the activity is started from the context passed in.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, SendMoneyActivity.class));
    }

}
