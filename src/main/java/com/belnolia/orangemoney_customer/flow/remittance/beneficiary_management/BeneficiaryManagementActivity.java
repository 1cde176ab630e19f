/*
 * Screen for managing remittance beneficiaries. The presenter, built together with its view and
 * data manager, starts loading as soon as it is constructed.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Lists the user's remittance beneficiaries and lets the user add, edit and delete them.
 */
public class BeneficiaryManagementActivity extends BaseMvpActivity<BeneficiaryManagementPresenter> {
    @Override
    protected BeneficiaryManagementPresenter getPresenter() {
        return new BeneficiaryManagementPresenter(new BeneficiaryManagementView(this), new BeneficiaryManagementDataManager(this));
    }

    /**
     * Starts the screen with no extras.
     */
    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, BeneficiaryManagementActivity.class));
    }
}
