/*
 * Opens the IBAN beneficiary list screen. It builds the presenter around a view and a data manager
 * that both take this activity as their context.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class BeneficiaryListActivity extends BaseMvpActivity<BeneficiaryListPresenter> {
    /**
     * Start the current activity.
     * @param context
     */
    public static void launchActivity(Context context) {
        Intent intent= new Intent(context,BeneficiaryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BeneficiaryListPresenter getPresenter() {
        return new BeneficiaryListPresenter(new BeneficiaryListView(this), new BeneficiaryListDataManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, in addition to the load
        // that the presenter's constructor starts.
        presenter.onResume();
    }


}
