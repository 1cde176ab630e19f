package com.belnolia.orangemoney_customer.flow.remittance.reports;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Hosts the remittance history screen: the list of sent remittances with amend, cancel,
 * request-cancel and copy actions.
 */
public class RemittanceReportActivity extends BaseMvpActivity<RemittanceReportReportPresenter> {
    @Override
    protected RemittanceReportReportPresenter getPresenter() {
        return new RemittanceReportReportPresenter(new RemittanceReportReportView(this), new RemittanceReportDataManager(this));
    }

    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, RemittanceReportActivity.class));
    }
}
