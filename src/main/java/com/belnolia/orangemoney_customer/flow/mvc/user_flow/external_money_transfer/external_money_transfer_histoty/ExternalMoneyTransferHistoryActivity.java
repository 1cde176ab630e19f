/*
 * Screen for external transfer history that creates a controller bound to itself and asks that
 * controller to load data each time the screen resumes.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.flow.mvc.base.BaseActivity;

public class ExternalMoneyTransferHistoryActivity extends BaseActivity<ExternalMoneyTransferHistoryController> {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, ExternalMoneyTransferHistoryActivity.class));
    }

    @Override
    protected ExternalMoneyTransferHistoryController getController() {
        return new ExternalMoneyTransferHistoryController(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume() on every resume, so the data reloads whenever the user comes
        // back to this screen.
        controller.loadData();
    }
}
