/*
 * Sends the two QR payment requests through apiService asynchronously and reports each outcome to
 * one stored callback. Both calls pass the scanned code and a boolean: false for the first request
 * and true for the second. setQrPaymentCallBack must run before either request returns, because
 * every response path calls the stored callback directly.
 */
package com.belnolia.orangemoney_customer.flow.qr_payment;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrPaymentDataManager extends BaseDataManager implements QrPaymentContract.QrPaymentDataManagerInterface {

    private QrPaymentContract.QrPaymentCallback qrPaymentCallback;

    public QrPaymentDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setQrPaymentCallBack(QrPaymentContract.QrPaymentCallback qrPaymentCallback) {
        this.qrPaymentCallback = qrPaymentCallback;
    }

    @Override
    public void postQrPaymentCall(String qrCode) {
        Call<QrPaymentResponseModel> call = apiService.qrPayment(qrCode, false);
        call.enqueue(new Callback<QrPaymentResponseModel>() {
            @Override
            public void onResponse(Call<QrPaymentResponseModel> call, Response<QrPaymentResponseModel> response) {
                // Success needs both a parsed body and isSuccess returning true; an empty body or
                // a false flag falls to the error branch.
                if (response.body() != null && response.body().isSuccess()) {
                    qrPaymentCallback.onQrPaymentSuccess(response.body());
                } else {
                    // The presenter hides its loading indicator first, and then the response goes
                    // to the inherited handleResponseError with the same callback.
                    qrPaymentCallback.onQrPaymentError();
                    handleResponseError(response, qrPaymentCallback);
                }
            }

            @Override
            public void onFailure(Call<QrPaymentResponseModel> call, Throwable t) {
                // Transport failures go to the inherited handler together with whether the call
                // was cancelled.
                handleNetworkFailure(t, call.isCanceled(), qrPaymentCallback);
            }
        });
    }

    @Override
    public void postQrPaymentCallStep2(String qrCode) {
        Call<QrPaymentResponseModel> call = apiService.qrPayment(qrCode, true);
        call.enqueue(new Callback<QrPaymentResponseModel>() {
            @Override
            public void onResponse(Call<QrPaymentResponseModel> call, Response<QrPaymentResponseModel> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    qrPaymentCallback.onQrPaymentError();
                    handleResponseError(response, qrPaymentCallback);
                } else {
                    qrPaymentCallback.onQrPaymentStep2Success();
                }
            }

            @Override
            public void onFailure(Call<QrPaymentResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), qrPaymentCallback);
            }
        });
    }

    @Override
    public void onQrPaymentCloseWallet() {
        // Clears the stored user data through AppPreferences, using the context supplied at
        // construction.
        AppPreferences.removeUserData(contextInterface.getContext());
    }
}
