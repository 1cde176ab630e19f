/*
 * Opens the add-beneficiary screen and builds its presenter from a new view and data manager,
 * passing along any IbanListItem carried in the launch intent. The one-argument launcher starts an
 * empty form. The two-argument launcher stores the item under ARG_IBAN_BENEFICIARY_ITEM so that
 * getPresenter can read it back and the form opens prefilled.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;

public class AddBeneficiaryActivity extends BaseMvpActivity<AddBeneficiaryPresenter> {

    public static final String ARG_IBAN_BENEFICIARY_ITEM = "com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem";

    @Override
    protected AddBeneficiaryPresenter getPresenter() {
        // Null when started through the one-argument launcher, in which case the presenter leaves
        // the form empty.
        IbanListItem ibanListItem = (IbanListItem) getIntent().getSerializableExtra(ARG_IBAN_BENEFICIARY_ITEM);
        return new AddBeneficiaryPresenter(
                new AddBeneficiaryView(this),
                new AddBeneficiaryDataManager(this),
                ibanListItem);
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, IbanListItem ibanListItem) {
        Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        intent.putExtra(ARG_IBAN_BENEFICIARY_ITEM, ibanListItem);
        context.startActivity(intent);
    }
}
