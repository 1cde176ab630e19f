/*
 * Builds the landing layout, turns button taps into calls on the actions listener, and renders
 * whatever the presenter asks for: screen launches, the files-or-camera choice, the payment
 * details confirmation and the success dialog. Activities that return a result are not started
 * here directly. Instead they are handed to the ActivityForResultListener with a request code, 2
 * for gallery picks and QR_READER_RESULT_CODE for the camera reader, and this code is how the
 * presenter later tells the two results apart. Listeners are read from their fields at click time,
 * so they may be set after construction as long as that happens before the first tap.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.ReceiveMoneyActivity;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyActivity;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrReaderActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class MoneyTransferLandingView extends BaseView
        implements MoneyTransferLandingContract.MoneyTransferViewInterface {

    /**
     * Request code for the camera reader; any code other than the gallery's 2 reaches the
     * presenter's extras branch.
     */
    public static final int QR_READER_RESULT_CODE = 101;
    /**
     * Tag passed to showDialog for the purchase success dialog.
     */
    private static final String DIALOG_MONEY_TRANSFER_SUCCESS = "money transfer successful dialog";

    private MaterialButton btnScanQR, btnSendMoney, btnReceiveMoney, btnBack;
    private MoneyTransferLandingContract.MoneyTransferActionsListener actionsListener;
    private ActivityForResultListener activityForResultListener;
    private LandingMoneyTransferClickListener landingMoneyTransferClickListener;

    public MoneyTransferLandingView(ContextInterface moneyTransferContextInterface, LayoutInflater moneyTransferInflater, ViewGroup moneyTransferContainer) {
        super(moneyTransferContextInterface);
        rootView = moneyTransferInflater.inflate(R.layout.fragment_money_transfer_landing,
                moneyTransferContainer, false);
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        btnScanQR = rootView.findViewById(R.id.btn_scan);
        btnSendMoney = rootView.findViewById(R.id.btn_send_money);
        btnReceiveMoney = rootView.findViewById(R.id.btn_receive_money);
        btnBack = rootView.findViewById(R.id.btn_back);
    }

    private void setViewsListeners() {
        btnSendMoney.setOnClickListener(v -> actionsListener.onSendMoneyClicked());
        btnReceiveMoney.setOnClickListener(v -> actionsListener.onReceiveMoneyClicked());
        // The back listener comes from the fragment arguments and is only set in onViewCreated,
        // after this click handler is attached.
        btnBack.setOnClickListener(v -> landingMoneyTransferClickListener.onBackClicked());
        setQRButtonClickListener();
    }

    public void showReceiveMoney() {
        // The receive and send money screens are launched directly, without waiting for a result.
        ReceiveMoneyActivity.lunchActivity(getContext());
    }

    public void showSendMoney() {
        SendMoneyActivity.lunchActivity(getContext());
    }

    private void setQRButtonClickListener() {
        btnScanQR.setOnClickListener(v -> {
            showScanQrDialog();
        });
    }

    /**
     * The positive button means files and the negative button means camera; each one dismisses the
     * dialog before notifying the listener.
     */
    private void showScanQrDialog() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.msg_qr_dialog))
                .setPositiveButton(contextInterface.getContext().getString(R.string.files), ((dialog, which) -> {
                    dialog.dismiss();
                    actionsListener.onQrFilesClicked();
                }))
                .setNegativeButton(contextInterface.getContext().getString(R.string.camera), (dialog, which) -> {
                    dialog.dismiss();
                    actionsListener.onQrCameraClicked();
                });
        showDialog(builder, false, "qr.dialog.tag");
    }

    @Override
    public void setActionsListener(MoneyTransferLandingContract.MoneyTransferActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public void showQrToast() {
        showToast(contextInterface.getContext().getString(R.string.toast_close_wallet_qr));
    }

    @Override
    public void showQrReaderActivity() {
        Intent intent = new Intent(getContext(), QrReaderActivity.class);
        // The fragment starts the reader, so its result returns to the fragment, which forwards it
        // to the presenter.
        activityForResultListener.callOnActivityForResult(intent, QR_READER_RESULT_CODE);
    }

    @Override
    public void showQrPurchaseSuccessMessage() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.title_purchase_success))
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), ((dialog, which) -> {
                    dialog.dismiss();
                }));
        showDialog(builder, true, DIALOG_MONEY_TRANSFER_SUCCESS);
    }

    @Override
    public void setActivityForResultListener(ActivityForResultListener activityForResultListener) {
        this.activityForResultListener = activityForResultListener;
    }

    @Override
    public void pickImageFromGallery() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be opened
        // as a stream, which scanQrImage needs.
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        activityForResultListener.callOnActivityForResult(photoPickerIntent, 2);
    }

    @Override
    public void setP2PQRButtonsVisibility(boolean isP2PQREnable) {
        // The scan button follows the server flag, so false hides it with GONE and it takes no
        // space; send money is shown in either case.
        btnScanQR.setVisibility(isP2PQREnable ? View.VISIBLE : View.GONE);
        btnSendMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLandingMoneyTransferClickListener(LandingMoneyTransferClickListener landingMoneyTransferClickListener) {
        this.landingMoneyTransferClickListener = landingMoneyTransferClickListener;
    }

    @Override
    public void showPaymentData(double amount, double fees, double totalAmount, String englishNature, String arabicNature) {
        String message;
        // Only the transaction type name depends on the language, and both branches fill the same
        // format string in the order name, amount, fees, total.
        if (AppPreferences.isArabicPreferredLanguage(contextInterface.getContext())) {
            message = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), arabicNature, amount, fees, totalAmount);
        } else {
            message = String.format(contextInterface.getContext().getString(R.string.qr_dialog_mesg), englishNature, amount, fees, totalAmount);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(contextInterface.getContext());
        builder.setTitle(contextInterface.getContext().getString(R.string.qr_trans_title));
        builder.setMessage(message)
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_done), (dialog, which) -> {
                    // Confirming triggers the second payment step with the stored hash code;
                    // cancel only closes the dialog, so no confirmation request is sent.
                    actionsListener.onQRPositiveButton();
                    dialog.dismiss();
                });
        builder.setNegativeButton(contextInterface.getContext().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Lets the view request activity results without holding a reference to the fragment.
     */
    public interface ActivityForResultListener {
        void callOnActivityForResult(Intent photoPickerIntent, int qr_reader_result_code);
    }

    /**
     * Extends Parcelable so that newInstance can store it in the fragment's argument Bundle.
     */
    public interface LandingMoneyTransferClickListener extends Parcelable {
        void onBackClicked();
    }
}
