/*
 * Launches the QR payment screen, builds its presenter from a QrPaymentView and a
 * QrPaymentDataManager, and passes scanner results on to that presenter.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import android.content.Context;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

public class QrPaymentActivity extends BaseMvpActivity<QrPaymentPresenter> {

    public static void lunchActivity(Context context) {
        context.startActivity(new Intent(context, QrPaymentActivity.class));
    }

    @Override
    protected QrPaymentPresenter getPresenter() {
        return new QrPaymentPresenter(new QrPaymentView(this), new QrPaymentDataManager(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged with the request code the view used to start the scanner reach the
        // presenter; any other result gets only the base handling.
        if (requestCode == QrPaymentView.QR_READER_RESULT_CODE) {
            presenter.onQrReaderActivityResult(resultCode, data);
        }
    }
}
