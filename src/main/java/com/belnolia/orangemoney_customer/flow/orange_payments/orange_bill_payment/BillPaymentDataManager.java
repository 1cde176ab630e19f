/*
 * Sends the three bill payment requests through the inherited apiService and sends their outcomes
 * to one BillPaymentCallback. Each request is queued on Retrofit, so results arrive later in
 * Retrofit's callbacks. A response passes as a success only when it has a body whose isSuccess()
 * is true, and that body (or its configuration list) goes to the matching callback method. All
 * other responses go to the inherited handleResponseError, and transport failures go to
 * handleNetworkFailure along with whether the call was cancelled. setBillPaymentCallback must be
 * called before any request, because every handler uses the callback field without a null check.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment.models.OrangeBillPaymentInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationsLookupsResponse;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillPaymentDataManager extends BaseDataManager<BillPaymentContract.BillPaymentCallback>
        implements BillPaymentContract.BillPaymentDataManagerInterface {
    /**
     * Kept in its own field instead of anything the generic base class holds; every handler in
     * this class reads it from here.
     */
    private BillPaymentContract.BillPaymentCallback billPaymentCallback;

    public BillPaymentDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setBillPaymentCallback(BillPaymentContract.BillPaymentCallback billPaymentCallback) {
        this.billPaymentCallback = billPaymentCallback;
    }

    @Override
    public void requestConfigurationList() {
        // clone() yields a fresh, unsent copy of the call, since a Retrofit Call can be enqueued
        // only once.
        apiService.getOrangePaymentConfigurations(false).clone().enqueue(new Callback<OrangePaymentConfigurationsLookupsResponse>() {
            @Override
            public void onResponse(Call<OrangePaymentConfigurationsLookupsResponse> call, Response<OrangePaymentConfigurationsLookupsResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors and bodies
                // flagged unsuccessful both end up in handleResponseError.
                if (response.body() != null && response.body().isSuccess()){
                    billPaymentCallback.onConfigurationListSuccess(response.body().getOrangePaymentConfigurationsList());
                }else {
                    handleResponseError(response, billPaymentCallback);
                }
            }

            @Override
            public void onFailure(Call<OrangePaymentConfigurationsLookupsResponse> call, Throwable t) {
                // Passing isCanceled() along lets the shared handler tell a cancelled call from a
                // real network error.
                handleNetworkFailure(t, call.isCanceled(), billPaymentCallback);
            }
        });
    }

    @Override
    public void postBillPaymentInquireRequest(OrangeBillPaymentInquiryRequest request) {
        // The inquiry result is passed on whole, so the view can show the returned bill details.
        apiService.postOrangeBillPaymentInquire(request).clone().enqueue(new Callback<OrangeBillPaymentResponseModel>() {
            @Override
            public void onResponse(Call<OrangeBillPaymentResponseModel> call, Response<OrangeBillPaymentResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()){
                    billPaymentCallback.onBillPaymentInquireSuccess(response.body());
                }else {
                    handleResponseError(response, billPaymentCallback);
                }
            }

            @Override
            public void onFailure(Call<OrangeBillPaymentResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), billPaymentCallback);
            }
        });
    }

    @Override
    public void postBillPaymentConfirmationRequest(OrangeRefillBillConfirmRequest request) {
        // The confirmation request type is the one shared with the refill flow, and the call goes
        // to the generic payment confirmation endpoint.
        apiService.postOrangePaymentConfirmation(request).clone().enqueue(new Callback<OrangeBillPaymentConfirmationResponseModel>() {
            @Override
            public void onResponse(Call<OrangeBillPaymentConfirmationResponseModel> call, Response<OrangeBillPaymentConfirmationResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()){
                    billPaymentCallback.onBillPaymentConfirmationSuccess(response.body());
                }else {
                    handleResponseError(response, billPaymentCallback);
                }
            }

            @Override
            public void onFailure(Call<OrangeBillPaymentConfirmationResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), billPaymentCallback);
            }
        });
    }
}
