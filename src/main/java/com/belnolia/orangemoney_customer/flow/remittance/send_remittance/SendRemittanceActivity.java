package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Sends a remittance. The caller passes the user's remittance profile status, which decides
 * whether quotes may be asked for.
 */
public class SendRemittanceActivity extends BaseMvpActivity<SendRemittancePresenter> {
    /**
     * lunchActivity and getPresenter must both use this same key.
     */
    private static final String EXTRA_PROFILE_UPDATE_STATUS = "extra_profile_update_status";

    public static void lunchActivity(Context context, int profileUpdateStatus) {
        Intent intent = new Intent(context, SendRemittanceActivity.class);
        intent.putExtra(EXTRA_PROFILE_UPDATE_STATUS, profileUpdateStatus);
        context.startActivity(intent);
    }

    @Override
    protected SendRemittancePresenter getPresenter() {
        SendRemittancePresenter sendRemittancePresenter = new SendRemittancePresenter(new SendRemittanceView(this), new SendRemittanceDataManager(this));
        // Without the extra the status reads 0, the details form not yet filled.
        sendRemittancePresenter.saveProfileUpdateStatus(getIntent().getIntExtra(EXTRA_PROFILE_UPDATE_STATUS, 0));
        return sendRemittancePresenter;
    }
}
