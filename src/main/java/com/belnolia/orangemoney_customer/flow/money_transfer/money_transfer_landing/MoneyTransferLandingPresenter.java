/*
 * Coordinates the landing screen by receiving user events from the view, starting network calls on
 * the manager, and turning their results into view updates. A QR code comes either from the camera
 * reader or from decoding a gallery image. It is sent for the payment details, kept in hashCode,
 * and sent again as the confirmation step when the user accepts the details dialog. On creation
 * the presenter wires itself as both the view's listener and the manager's callback, then requests
 * the P2P QR flag that decides whether the scan button is visible.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.qr_scanner.QrScannerProcessor;

import java.io.IOException;
import java.io.InputStream;

public class MoneyTransferLandingPresenter extends BasePresenter<MoneyTransferLandingView, MoneyTransferLandingManager>
        implements MoneyTransferLandingContract.MoneyTransferActionsListener, MoneyTransferLandingContract.MoneyTransferCallback {

    /**
     * Last scanned QR code, kept between the details request and the confirmation in
     * onQRPositiveButton, and overwritten by each new scan.
     */
    private String hashCode;

    public MoneyTransferLandingPresenter(MoneyTransferLandingView view, MoneyTransferLandingManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        // The callback is set before getIsP2PQREnable below, because the manager's response
        // handler calls it.
        dataManager.setMoneyTransferCallbacks(this);

        dataManager.getIsP2PQREnable();
    }

    @Override
    public void onGetIsP2PQREnableSuccess(boolean isP2PQREnable) {
        view.setP2PQRButtonsVisibility(isP2PQREnable);
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        // On a session timeout, loading is dismissed and showLanding is called instead of showing
        // an error message.
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String enMessage) {
        view.dismissLoading();
        view.showErrorMessage(enMessage);
    }

    @Override
    public void onQRPositiveButton() {
        view.showLoading();
        dataManager.postQrPaymentCallStep2(hashCode);
    }

    @Override
    public void onQrReaderActivityResult(int code, Intent data) {
        // Request code 2 is the gallery image picker
        if (code == 2) {
            scanQrImage(data);
        } else {
            // Any other code, such as QR_READER_RESULT_CODE 101 from the camera reader, is read
            // for the scanned code in the QrHashCode extra; a missing extras bundle is ignored.
            Bundle extras = data.getExtras();
            if (extras != null)
                postQrPaymentCall(extras.getString("QrHashCode"));
        }
    }

    private void postQrPaymentCall(String hashCode) {
        this.hashCode = hashCode;
        view.showLoading();
        dataManager.postQrPaymentCall(hashCode);
    }

    private void scanQrImage(Intent data) {
        // Returns silently when the picker delivered no content URI, and again below when the
        // stream cannot be decoded into a bitmap.
        if (data == null || data.getData() == null) return;
        Uri selectedImage;
        Bitmap bitmap;
        try {
            QrScannerProcessor qrScannerProcessor = new QrScannerProcessor();
            selectedImage = data.getData();
            InputStream inputStream = view.getActivity().getContentResolver().openInputStream(selectedImage);
            bitmap = BitmapFactory.decodeStream(inputStream);
            // The stream is closed once decoded, and an IOException from opening or closing it
            // goes to the catch below.
            if (inputStream != null) inputStream.close();
            if (bitmap == null) return;

            qrScannerProcessor.processBitmap(bitmap)
                    .addOnSuccessListener(barcodes -> {
                        if(!barcodes.isEmpty())
                        {
                            // Only the first detected barcode is used: for an image holding two
                            // codes, the payment uses whichever one the scanner lists first.
                            postQrPaymentCall(barcodes.get(0).getDisplayValue());
                        }
                        else
                        {
                            view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
                        }
                    })
                    .addOnFailureListener(e -> {
                        Log.e("ScanQR","Failure scan qr");
                        view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
                    });
        } catch (IOException e) {
            Log.e("ScanQR","Error retrieving saved image");
            view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
        }
        catch (Exception e)
        {
            // Catches anything else thrown while building the scanner or decoding, and shows the
            // same scan error as the IOException path.
            Log.e("ScanQR","QrScannerProcessor creation error");
            view.showErrorMessage(view.getString(R.string.erorr_scan_qr));
        }
    }

    @Override
    public void onReceiveMoneyClicked() {
        view.showReceiveMoney();
    }

    @Override
    public void onSendMoneyClicked() {
        view.showSendMoney();
    }

    @Override
    public void onQrFilesClicked() {
        // From API 23 read access is a runtime permission; when it is missing, a request with code
        // 222 is issued and the picker is not opened on this tap.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

            if (!checkPermissionForReadExtertalStorage()) {
                ActivityCompat.requestPermissions((Activity) view.getContext(), PERMISSIONS, 222);
            } else {
                view.pickImageFromGallery();
            }
        } else {
            view.pickImageFromGallery();
        }
    }

    private boolean checkPermissionForReadExtertalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = view.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        // Returns false below M, but the only caller checks the version first.
        return false;
    }

    @Override
    public void onQrCameraClicked() {
        view.showQrReaderActivity();
    }

    @Override
    public void onQrPaymentSuccess(QrPaymentResponseModel qrPaymentResponseModel) {
        view.dismissLoading();
        // The transaction type name is passed for both the English and the Arabic arguments, so
        // the dialog shows the same text in either language.
        view.showPaymentData(qrPaymentResponseModel.getTransactionAmount(),
                qrPaymentResponseModel.getTotalFeesAmount(),
                qrPaymentResponseModel.getTotalTransactionAmount(),
                qrPaymentResponseModel.getTransactionTypeName(),
                qrPaymentResponseModel.getTransactionTypeName());
    }

    @Override
    public void onQrPaymentError() {
        view.dismissLoading();
    }

    @Override
    public void onQrPaymentSuccess() {
        view.dismissLoading();
        view.showQrPurchaseSuccessMessage();
    }

    public void setLandingMoneyTransferClickListener(MoneyTransferLandingView.LandingMoneyTransferClickListener listener) {
        view.setLandingMoneyTransferClickListener(listener);
    }
}
