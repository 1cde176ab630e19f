/*
 * Sends merchant-payment and QR-payment requests through Retrofit and reports each outcome to the
 * callback passed to setMoneyTransferCallbacks, which must be set before any call. One request
 * model is kept across calls: the check call fills it and marks it unconfirmed, and the two
 * confirm calls only set the flag (and the OTP), so they resend the same payment. QR payment takes
 * two steps with the same code, first unconfirmed to fetch details, then confirmed. A non-success
 * body goes to handleResponseError, and a network failure goes to handleNetworkFailure.
 */
package com.belnolia.orangemoney_customer.flow.merchant_payment;

import androidx.annotation.NonNull;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.MerchantPaymentRequestModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyQRResponse;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantPaymentDataManager extends BaseDataManager<MerchantPaymentContract.MoneyTransferCallback>
        implements MerchantPaymentContract.MoneyTransferDataManagerInterface {

    /**
     * Shared state between the check call and the confirm calls. It is created only in the
     * constructor, so values from the last check carry into the next confirm.
     */
    private MerchantPaymentRequestModel requestModel;
    /**
     * Every response handler calls this callback without a null check, so it must be set first.
     */
    private MerchantPaymentContract.MoneyTransferCallback moneyTransferCallback;

    public MerchantPaymentDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        // The model is created once per data manager, so every payment made from this screen
        // reuses the same object.
        requestModel = new MerchantPaymentRequestModel(75);
    }

    @Override
    public void setMoneyTransferCallbacks(MerchantPaymentContract.MoneyTransferCallback moneyTransferCallback) {
        this.moneyTransferCallback = moneyTransferCallback;
    }

    @Override
    public void postCheckTransferMoneyTransactionCall(String transferMoneyPhoneNumber, String amount, String notes) {

        // false marks the unconfirmed first pass. The sender is always the phone number stored in
        // AppPreferences.
        requestModel.setIsConfirmed(false);
        requestModel.setAmount(amount);
        requestModel.setTransactionNote(notes);
        requestModel.setReceiverWallet(transferMoneyPhoneNumber);
        requestModel.setSenderWallet(AppPreferences.getPhoneNumber(contextInterface.getContext()));

        Call<ReceiveMoneyQRResponse> call = apiService.MerchantPayment(requestModel);

        // clone() enqueues a fresh copy of the call. The callback receives that copy, so
        // isCanceled() in onFailure refers to it.
        call.clone().enqueue(new Callback<ReceiveMoneyQRResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReceiveMoneyQRResponse> call, @NonNull Response<ReceiveMoneyQRResponse> response) {
                // Success needs both a parsed body and its own success flag. An HTTP error, or a
                // body with the flag false, goes to handleResponseError.
                if (response.body()!=null && response.body().isSuccess()) {
                    moneyTransferCallback.onCheckMoneyTransferSuccess(response.body());
                } else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<ReceiveMoneyQRResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }

    public void postQrPaymentCallStep2(String qrCode) {

        // true sends the confirmed second QR step for the code that the presenter kept from the
        // first step.
        Call<QrPaymentResponseModel> call = apiService.qrPayment(qrCode, true);

        call.enqueue(new Callback<QrPaymentResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<QrPaymentResponseModel> call, @NonNull Response<QrPaymentResponseModel> response) {
                if (response.body()!=null && response.body().isSuccess()) {
                    moneyTransferCallback.onQrPaymentSuccess();
                } else {
                    // onQrPaymentError runs before the shared error handling, so loading is
                    // dismissed first.
                    moneyTransferCallback.onQrPaymentError();
                    handleResponseError(response, moneyTransferCallback);
                }
            }

            @Override
            public void onFailure(Call<QrPaymentResponseModel> call, Throwable t) {
                // A network failure here reports only through handleNetworkFailure and does not
                // call onQrPaymentError.
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }
    @Override
    public void postQrPaymentCall(String qrCode) {

        // false requests the first step, whose body carries the amounts and the type name shown
        // for confirmation.
        Call<QrPaymentResponseModel> call = apiService.qrPayment(qrCode,false);

        call.enqueue(new Callback<QrPaymentResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<QrPaymentResponseModel> call, @NonNull Response<QrPaymentResponseModel> response) {
                if (response.body()!=null && response.body().isSuccess()) {
                    moneyTransferCallback.onQrPaymentSuccess(response.body());
                } else {
                    moneyTransferCallback.onQrPaymentError();
                    handleResponseError(response, moneyTransferCallback);
                }
            }

            @Override
            public void onFailure(Call<QrPaymentResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }

    @Override
    public void onQrPaymentCloseWallet() {
        // Clears the user data that AppPreferences keeps for this context.
        AppPreferences.removeUserData(contextInterface.getContext());
    }

    @Override
    public void postConfirmedTransferMoneyTransactionCall() {
        // Only the flag changes. Amount, note and wallets come from the last check call, so this
        // must follow postCheckTransferMoneyTransactionCall.
        requestModel.setIsConfirmed(true);

        Call<ReceiveMoneyQRResponse> call = apiService.MerchantPayment(requestModel);

        call.clone().enqueue(new Callback<ReceiveMoneyQRResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReceiveMoneyQRResponse> call, @NonNull Response<ReceiveMoneyQRResponse> response) {
                if (response.body()!=null && response.body().isSuccess()) {
                    moneyTransferCallback.onPerformMoneyTransferSuccess(response.body());
                } else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<ReceiveMoneyQRResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }

    @Override
    public void postConfirmedTransferMoneyTransactionCallWithOtp(String otp) {
        requestModel.setIsConfirmed(true);
        // Nothing here clears the OTP, so it stays on the shared model and later requests from
        // this data manager also carry it.
        requestModel.setOtp(otp);

        Call<ReceiveMoneyQRResponse> call = apiService.MerchantPayment(requestModel);

        call.clone().enqueue(new Callback<ReceiveMoneyQRResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReceiveMoneyQRResponse> call, @NonNull Response<ReceiveMoneyQRResponse> response) {
                if (response.body()!=null && response.body().isSuccess()) {
                    moneyTransferCallback.onPerformMoneyTransferSuccess(response.body());
                } else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<ReceiveMoneyQRResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }
}
