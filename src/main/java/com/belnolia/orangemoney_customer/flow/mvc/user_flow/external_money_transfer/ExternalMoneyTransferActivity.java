/*
 * Hosts the external money transfer menu screen: BaseActivity gets its
 * ExternalMoneyTransferController from getController, and launchActivity opens the screen from any
 * Context.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.flow.mvc.base.BaseActivity;

public class ExternalMoneyTransferActivity extends BaseActivity<ExternalMoneyTransferController> {
    @Override
    protected ExternalMoneyTransferController getController() {
        // Passes this activity as the ContextInterface that the controller and its view are built
        // from.
        return new ExternalMoneyTransferController(this);
    }

    public static void launchActivity(Context context){
        // A plain Intent with no extras is used.
        context.startActivity(new Intent(context, ExternalMoneyTransferActivity.class));
    }
}
