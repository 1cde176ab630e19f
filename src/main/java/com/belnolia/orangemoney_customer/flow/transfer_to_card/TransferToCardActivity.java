/*
 * Hosts the card-transfer flow. getPresenter wires a new CardTransferView and a new
 * CardTransferDataManager into a CardTransferPresenter, and both are bound to this activity as
 * their context.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class TransferToCardActivity extends BaseMvpActivity<CardTransferPresenter> {
    @Override
    protected CardTransferPresenter getPresenter() {
        return new CardTransferPresenter(new CardTransferView(this)
                , new CardTransferDataManager(this));
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, TransferToCardActivity.class));
    }
}
