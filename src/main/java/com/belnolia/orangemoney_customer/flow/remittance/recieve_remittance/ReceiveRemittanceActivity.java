package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Receives a remittance by its reference number. It is started with the user's remittance profile
 * update status, and only an approved profile (2) may receive.
 */
public class ReceiveRemittanceActivity extends BaseMvpActivity<ReceiveRemittancePresenter> {
    private static final String EXTRA_PROFILE_UPDATE_STATUS = "extra_profile_update_status";

    public static void lunchActivity(Context context, int profileUpdateStatus) {
        Intent intent = new Intent(context, ReceiveRemittanceActivity.class);
        intent.putExtra(EXTRA_PROFILE_UPDATE_STATUS, profileUpdateStatus);
        context.startActivity(intent);
    }

    @Override
    protected ReceiveRemittancePresenter getPresenter() {
        return new ReceiveRemittancePresenter(new ReceiveRemittanceView(this), new ReceiveRemittanceDataManager(this),
                getIntent().getIntExtra(EXTRA_PROFILE_UPDATE_STATUS, 0));
    }
}
