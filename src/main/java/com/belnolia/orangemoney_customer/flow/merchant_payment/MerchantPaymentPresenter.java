/*
 * Drives the merchant-payment screen. It validates the form, asks the data manager for a quote,
 * then confirms the payment with or without an OTP. It also runs the two-step QR payment from a
 * camera scan or a gallery image. The constructor registers it as the view's action listener and
 * the data manager's callback, so each action leads to a data-manager call and each result comes
 * back here to update the view. The fields keep the last inputs for resend and second-step calls,
 * and isResendPassword decides how a successful check result is shown.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyQRResponse;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrScannerProcessor;

import java.io.IOException;
import java.io.InputStream;

public class MerchantPaymentPresenter extends BasePresenter<MerchantPaymentView, MerchantPaymentDataManager>
        implements MerchantPaymentContract.MoneyTransferCallback, MerchantPaymentContract.MoneyTransferActionsListener {

    public static final int PERMISSION_REQUEST_CODE = 222;
    /**
     * Set true by onResendOtpClicked and false by onSubmitClicked. onCheckMoneyTransferSuccess
     * reads it to choose between the confirm dialog and the new-OTP message.
     */
    private boolean isResendPassword = false;
    private String phoneNumber;
    private String amount;
    private String notes;
    /**
     * Kept from the first QR call so onQRPositiveButton confirms the same code.
     */
    private String qrCode;

    public MerchantPaymentPresenter(MerchantPaymentView view, MerchantPaymentDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        dataManager.setMoneyTransferCallbacks(this);
    }

    /**
     * These three base error callbacks all dismiss loading before showing their outcome, so the
     * indicator does not stay over an error.
     */
    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String error) {
        view.dismissLoading();
        view.showErrorMessage(error);
    }


    /**
     * ACTIVITY CALLBACKS
     **/


    @Override
    public void onSubmitClicked() {

        // Inputs are read only after validation passes. An invalid form leaves the previous values
        // in place.
        if (isFormValid()) {

            phoneNumber = view.getPhoneNumberText();
            amount = view.getAmountText();
            notes = view.getNotesText();

            view.showLoading();
            // Reset so this check result opens the confirm dialog, even after an earlier resend.
            isResendPassword = false;
            postCheckTransferMoneyTransactionCall();
        }
    }

    private void postCheckTransferMoneyTransactionCall() {
        dataManager.postCheckTransferMoneyTransactionCall(phoneNumber, amount, notes);
    }

    @Override
    public void onQrCameraClicked() {
        view.showQrReaderActivity();
    }

    @Override
    public void onQRPositiveButton() {
        view.showLoading();
        dataManager.postQrPaymentCallStep2(qrCode);
    }

    @Override
    public void onConfirmClicked() {
        view.showLoading();
        dataManager.postConfirmedTransferMoneyTransactionCall();
    }

    private boolean isFormValid() {
        // Both fields are always checked rather than stopping at the first error. Every empty
        // field shows its message, and a filled field has its error cleared with null. trim()
        // makes input of only spaces count as empty.
        boolean isValid = true;

        if (TextUtils.isEmpty(view.getPhoneNumberText().trim())) {
            view.showPhoneNumberError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        } else {
            view.showPhoneNumberError(null);
        }
        if (TextUtils.isEmpty(view.getAmountText().trim())) {
            view.showAmountError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        } else
            view.showAmountError(null);

        return isValid;
    }



    @Override
    public void onSendOtpClicked(String otp) {
        if (isOtpValid(otp)) {
            view.showLoading();
            dataManager.postConfirmedTransferMoneyTransactionCallWithOtp(otp);
        }
    }

    @Override
    public void onQrReaderActivityResult(int requestCode, Intent intent) {
        // request code 2: an image was picked from the gallery
        if (requestCode == 2) {
            scanQrImage(intent);
        } else {
            // Any other request code is treated as the camera scanner, which returns the code in
            // the "QrHashCode" extra. If there are no extras, nothing happens.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                postQrPaymentCall(bundle.getString("QrHashCode"));
            }
        }
    }

    private void postQrPaymentCall(String value) {
        // Stored before the call so the confirmed second step sends the same code.
        qrCode = value;
        view.showLoading();
        dataManager.postQrPaymentCall(value);
    }

    private void scanQrImage(Intent intent) {
        if (intent != null && intent.getData() != null) {
            try {
                QrScannerProcessor scannerProcessor = new QrScannerProcessor();
                Bitmap bitmap;
                // try-with-resources closes the stream right after decoding. A null bitmap,
                // meaning the image could not be decoded, ends the scan silently.
                try (InputStream inputStream = view.getActivity().getContentResolver().openInputStream(intent.getData())) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                if (bitmap == null) return;
                scannerProcessor.processBitmap(bitmap)
                        .addOnSuccessListener(barcodes -> {
                            if (!barcodes.isEmpty()) {
                                // Only the first detected barcode is used. An empty result shows
                                // the scan error instead.
                                postQrPaymentCall(barcodes.get(0).getDisplayValue());
                            } else {
                                view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
                            }
                        })
                        .addOnFailureListener(e -> {
                            Log.e("ScanQR", "Failure scan qr");
                            view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
                        });
            } catch (IOException e) {
                Log.e("ScanQR", "Error retrieving saved image");
                view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
            } catch (Exception e) {
                Log.e("ScanQR", "QrScannerProcessor creation error");
                view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
            }
        }
    }

    @Override
    public void onQrFilesClicked() {
        // Below API 23 the gallery opens directly. From 23 on, READ_EXTERNAL_STORAGE is requested
        // if it is missing, and in that case this call returns without opening the gallery.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
            if (!checkPermissionForReadExtertalStorage()) {
                ActivityCompat.requestPermissions((Activity) view.getContext(), permissions, PERMISSION_REQUEST_CODE);
            } else
                view.pickImageFromGallery();
        } else
            view.pickImageFromGallery();
    }

    private boolean checkPermissionForReadExtertalStorage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return view.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // Reached only below API 23. onQrFilesClicked checks the version first, so this false
        // never triggers a permission request.
        return false;
    }

    /**
     * CALLBACKS FROM DATA MANAGER
     **/
    @Override
    public void onQrPaymentSuccess(QrPaymentResponseModel response) {
        view.dismissLoading();
        // The transaction type name is passed as both the partner name and the reference.
        view.showPaymentData(response.getTransactionAmount(), response.getTotalFeesAmount(), response.getTotalTransactionAmount(), response.getTransactionTypeName(), response.getTransactionTypeName());
    }

    @Override
    public void onQrPaymentSuccess() {
        view.dismissLoading();
        view.showQrPurchaseSuccessMessage();
    }

    @Override
    public void onResendOtpClicked() {
        view.showLoading();
        isResendPassword = true;
        // Repeats the check call with the stored inputs. Because isResendPassword is true, the
        // result shows the new-OTP message instead of the confirm dialog.
        postCheckTransferMoneyTransactionCall();
    }

    private boolean isOtpValid(String otp) {
        boolean isValid = true;

        // Only a null or empty OTP is rejected. Length and characters are not checked here.
        if (TextUtils.isEmpty(otp)) {
            view.showOtpError(dataManager.getErrorMessageFieldMandatory());
            isValid = false;
        } else
            view.showOtpError(null);

        return isValid;
    }

    @Override
    public void onFinishClicked() {
        view.showHome();
    }

    @Override
    public void onCheckMoneyTransferSuccess(ReceiveMoneyQRResponse response) {
        view.dismissLoading();

        if (!isResendPassword) {
            view.showConfirmTransferDialog(
                    response.getTransactionAmount(),
                    response.getTransactionFees(),
                    response.getTransactionTotalAmount()
            );
        } else
            view.showNewOtpRequestSuccessful();
    }

    @Override
    public void onPerformMoneyTransferSuccess(ReceiveMoneyQRResponse response) {
        view.dismissLoading();
        view.showTransferMoneySuccessMessage();
    }

    @Override
    public void onQrPaymentError() {
        // Only the loading indicator is dismissed here. The message itself comes from
        // handleResponseError in the data manager.
        view.dismissLoading();
    }
}
