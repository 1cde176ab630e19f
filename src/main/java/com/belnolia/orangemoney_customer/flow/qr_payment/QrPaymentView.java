/*
 * Builds the QR payment screen from its layout, forwards scan button clicks to the actions
 * listener, and opens the scanner for a result under QR_READER_RESULT_CODE. After the first server
 * call succeeds, it shows a confirmation dialog of the amounts. The positive button triggers the
 * second call, whose success shows a toast. The listener is read at click time, so it must be set
 * before the user taps; the presenter's constructor does this.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrReaderActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class QrPaymentView extends BaseView implements QrPaymentContract.QrPaymentView {

    private QrPaymentContract.QrPaymentActionsListener actionsListener;
    /**
     * Request code passed to startActivityForResult; QrPaymentActivity matches it to send the
     * scanner result to the presenter.
     */
    public static final int QR_READER_RESULT_CODE = 101;

    private Button btnScan;

    public QrPaymentView(ContextInterface contextInterface) {
        super(contextInterface);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_qr_payment, null);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);

        btnScan = rootView.findViewById(R.id.btn_scan);
        btnScan.setOnClickListener(v -> actionsListener.onScanQrClicked());
    }

    @Override
    public void setActionsListener(QrPaymentContract.QrPaymentActionsListener qrPaymentPresenter) {
        actionsListener = qrPaymentPresenter;
    }

    @Override
    public void showPaymentData(double transactionAmount, double totalFees, double totalAmount, String serviceNameEn, String serviceNameAr) {
        String mesg;

        // Picks the Arabic or English service name from the language preference. The format string
        // receives the name followed by transaction amount, fees and total, so its placeholders
        // must take them in that order.
        if (AppPreferences.isArabicPreferredLanguage(contextInterface.getContext()))
            mesg = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), serviceNameAr, transactionAmount, totalFees, totalAmount);
        else
            mesg = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), serviceNameEn, transactionAmount, totalFees, totalAmount);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextInterface.getContext());
        builder.setTitle(contextInterface.getContext().getString(R.string.qr_trans_title));
        builder.setMessage(mesg)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, id) -> {
                    // Sends the second call with the stored code before closing the dialog.
                    actionsListener.onQRPositiveButton();
                    dialog.dismiss();
                });
        // Cancel only closes the dialog; no request is sent, and the stored code stays until the
        // next scan.
        builder.setNegativeButton(contextInterface.getContext().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    @Override
    public void showQrToast() {
        showToast(contextInterface.getContext().getString(R.string.toast_close_wallet_qr));
    }

    @Override
    public void showQrReaderActivity() {
        Intent intent = new Intent(getContext(), QrReaderActivity.class);
        // Started from the hosting activity, so the result arrives in
        // QrPaymentActivity.onActivityResult.
        getActivity().startActivityForResult(intent, QR_READER_RESULT_CODE);
    }
}
