/*
 * Opens the IBAN transfer screen for one chosen beneficiary. launchActivity puts the item into the
 * Intent, and getPresenter reads it back to build the presenter with a new view and data manager.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;

public class TransferToIbanActivity extends BaseMvpActivity<TransferToIbanPresenter> {

    private static final String IDENTIFIER_IBAN_LIST_ITEM = "com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem";

    public static void launchActivity(Context context, IbanListItem ibanListItem) {
        Intent indent = new Intent(context, TransferToIbanActivity.class);
        // The whole Serializable item is stored under this key, and getPresenter must read it back
        // with the same key.
        indent.putExtra(IDENTIFIER_IBAN_LIST_ITEM,ibanListItem);
        context.startActivity(indent);
    }

    @Override
    protected TransferToIbanPresenter getPresenter() {
        // This is null if the activity was started without the extra, and the presenter hands the
        // item straight to the view.
        IbanListItem ibanListItem = (IbanListItem) getIntent().getSerializableExtra(IDENTIFIER_IBAN_LIST_ITEM);

        return new TransferToIbanPresenter(
                new TransferToIbanView(this),
                new TransferToIbanDataManager(this) ,
                ibanListItem);
    }
}
