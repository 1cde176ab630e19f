/*
 * Hosts the merchant-payment screen, builds its presenter, and forwards successful activity
 * results to it.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class MerchantPaymentActivity extends BaseMvpActivity<MerchantPaymentPresenter>{

    @Override
    protected MerchantPaymentPresenter getPresenter() {
        // A fresh view and data manager are created here. The presenter's constructor then
        // registers itself on both of them.
        return new MerchantPaymentPresenter(new MerchantPaymentView(this), new MerchantPaymentDataManager(this));
    }

    public static void lunchActivity(Context context) {
        Intent intent = new Intent(context, MerchantPaymentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are dropped, so the presenter only sees completed scans
        // and gallery picks.
        if (resultCode == RESULT_OK)
            presenter.onQrReaderActivityResult(requestCode, data);
    }
}
