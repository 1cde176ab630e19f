package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

/**
 * Gift vouchers screen: buy a voucher by category and product, and see past orders with their
 * codes.
 */
public class VoucherActivity extends BaseMvpActivity<VoucherPresenter> {

    @Override
    protected VoucherPresenter getPresenter() {
        // The presenter's constructor at once requests the categories and the history.
        return new VoucherPresenter(new VoucherView(this), new VoucherDataManager(this));
    }

    /**
     * Starts the screen without any intent extras.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, VoucherActivity.class));
    }
}
