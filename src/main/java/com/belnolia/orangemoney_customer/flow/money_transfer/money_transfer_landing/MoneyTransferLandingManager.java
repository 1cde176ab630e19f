/*
 * Performs the network calls for the landing screen and reports each outcome to a single callback,
 * which must be set through setMoneyTransferCallbacks before any call is started. QR payment is a
 * two-step exchange. postQrPaymentCall sends the scanned code with the flag false and gets the
 * payment details back, then postQrPaymentCallStep2 sends the same code with the flag true. Error
 * responses and network failures go to the base class handlers together with that same callback.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.money_transfer_landing;

import androidx.annotation.NonNull;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.HomeModel;
import com.belnolia.orangemoney_customer.flow.qr_payment.QrPaymentResponseModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferLandingManager extends BaseDataManager<MoneyTransferLandingContract.MoneyTransferCallback>
        implements MoneyTransferLandingContract.MoneyTransferDataManagerInterface {

    /**
     * Shared by every response handler below and null until setMoneyTransferCallbacks runs, so it
     * has to be set before the first request is enqueued.
     */
    private MoneyTransferLandingContract.MoneyTransferCallback moneyTransferCallback;

    public MoneyTransferLandingManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMoneyTransferCallbacks(MoneyTransferLandingContract.MoneyTransferCallback callbacks) {
        this.moneyTransferCallback = callbacks;
    }

    @Override
    public void getIsP2PQREnable() {
        // Reads the P2P QR flag from the home data endpoint's wallet details; clone gives a fresh
        // Call, so it can be enqueued even if the instance returned by the service was already
        // executed.
        apiService
                .getHomeData()
                .clone()
                .enqueue(new Callback<HomeModel>() {
                    @Override
                    public void onResponse(@NonNull Call<HomeModel> call, @NonNull Response<HomeModel> response) {
                        // A body that is present but not marked successful is handled the same way
                        // as an HTTP error.
                        if (response.body() != null && response.body().isSuccess()) {
                            moneyTransferCallback.onGetIsP2PQREnableSuccess(
                                    response.body().getWalletDetails().isP2PQREnable());
                        } else {
                            handleResponseError(response, moneyTransferCallback);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HomeModel> call, @NonNull Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
                    }
                });
    }

    /**
     * Confirmation step, run after the user accepts the payment details; on success it sends the
     * callback no body data, only the signal to show the success message.
     */
    public void postQrPaymentCallStep2(String hashCode) {
        apiService
                .qrPayment(hashCode,true)
                .enqueue(new Callback<QrPaymentResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<QrPaymentResponseModel> call, @NonNull Response<QrPaymentResponseModel> response) {
                        if(response.body() != null && response.body().isSuccess()){
                            moneyTransferCallback.onQrPaymentSuccess();
                        }
                        else{
                            // Notifies the presenter of the failed payment before the shared error
                            // handling reports the response's error.
                            moneyTransferCallback.onQrPaymentError();
                            handleResponseError(response, moneyTransferCallback);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<QrPaymentResponseModel> call, @NonNull Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
                    }
                });

    }

    @Override
    public void postQrPaymentCall(String hashCode) {
        apiService
                .qrPayment(hashCode,false)
                .enqueue(new Callback<QrPaymentResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<QrPaymentResponseModel> call, @NonNull Response<QrPaymentResponseModel> response) {
                        if(response.body() != null && response.body().isSuccess()){
                            // Passes the whole body so the presenter can show the amount, fees,
                            // total and transaction type for confirmation.
                            moneyTransferCallback.onQrPaymentSuccess(response.body());
                        }
                        else{
                            moneyTransferCallback.onQrPaymentError();
                            handleResponseError(response, moneyTransferCallback);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<QrPaymentResponseModel> call, @NonNull Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
                    }
                });
    }

    @Override
    public void onQrPaymentCloseWallet() {
        // Clears the stored user data through AppPreferences, using the host context.
        AppPreferences.removeUserData(contextInterface.getContext());
    }

}
