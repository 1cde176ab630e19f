/*
 * Sends the receive-money request to the API in two steps and reports the outcome to one callback.
 * postMerchantPaymentRequestWithQR first calls MerchantPaymentQRCode with false as the fifth
 * argument. Only if that response has a body flagged successful does it repeat the same call with
 * true in that position. A successful second response passes its encrypted QR code to onQrSuccess.
 * In either step, an unsuccessful body goes to handleResponseError and a transport failure goes to
 * handleNetworkFailure, both with the same callback.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.receive_money;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyQRResponse;
import com.belnolia.orangemoney_customer.flow.money_transfer.receive_money.models.ReceiveMoneyRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiveMoneyDataManager extends BaseDataManager<ReceiveMoneyContract.MerchantPaymentCallback>
        implements ReceiveMoneyContract.MerchantPaymentDataManagerInterface {

    /**
     * The presenter's constructor sets this. Every result path of the request dereferences it, so
     * it must be non-null before a request is posted.
     */
    private ReceiveMoneyContract.MerchantPaymentCallback merchantPaymentCallback;

    public ReceiveMoneyDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMerchantPaymentCallback(ReceiveMoneyContract.MerchantPaymentCallback merchantPaymentCallback) {
        this.merchantPaymentCallback = merchantPaymentCallback;
    }

    @Override
    public void postMerchantPaymentRequestWithQR(ReceiveMoneyRequestModel receiveMoneyRequestModel) {
        // Both calls pass the model's amount, channel code, note, type code and ERP number, plus
        // true as the second argument. Only the fifth argument differs between the two calls.
        apiService.MerchantPaymentQRCode(receiveMoneyRequestModel.getAmount(), true, receiveMoneyRequestModel.getExternalTransactionChannelCode(),
                receiveMoneyRequestModel.getTransactionNote(), false, receiveMoneyRequestModel.getTransactionTypeCode(),
                receiveMoneyRequestModel.getErpNumber()).enqueue(new Callback<ReceiveMoneyQRResponse>() {
            @Override
            public void onResponse(Call<ReceiveMoneyQRResponse> call, Response<ReceiveMoneyQRResponse> response) {
                // A response with no body, or with a body not flagged successful, stops the flow
                // here without the second call.
                if (response.body() != null && response.body().isSuccess()) {

                    apiService.MerchantPaymentQRCode(receiveMoneyRequestModel.getAmount(), true, receiveMoneyRequestModel.getExternalTransactionChannelCode(),
                            receiveMoneyRequestModel.getTransactionNote(), true, receiveMoneyRequestModel.getTransactionTypeCode(),
                            receiveMoneyRequestModel.getErpNumber()).enqueue(new Callback<ReceiveMoneyQRResponse>() {
                        @Override
                        public void onResponse(Call<ReceiveMoneyQRResponse> call, Response<ReceiveMoneyQRResponse> response) {
                            if (response.body() != null && response.body().isSuccess()) {
                                merchantPaymentCallback.onQrSuccess(response.body().getQREncryptedCode());
                            } else {
                                handleResponseError(response, merchantPaymentCallback);
                            }
                        }

                        @Override
                        public void onFailure(Call<ReceiveMoneyQRResponse> call, Throwable t) {
                            // The throwable is forwarded together with the call's cancellation
                            // flag. The base class decides how to report each case.
                            handleNetworkFailure(t, call.isCanceled(), merchantPaymentCallback);
                        }
                    });
                } else {
                    handleResponseError(response, merchantPaymentCallback);
                }
            }

            @Override
            public void onFailure(Call<ReceiveMoneyQRResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), merchantPaymentCallback);
            }
        });
    }

    /**
     * Reads a localized message from the app's string resources through the context interface, so
     * a live context is needed.
     */
    public String getErrorValueZero() {
        return contextInterface.getContext().getResources().getString(R.string.error_amount_must_be_more_than_zero);
    }
}
