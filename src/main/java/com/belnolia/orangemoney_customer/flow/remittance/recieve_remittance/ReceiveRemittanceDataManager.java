/*
 * Sends the two receive requests asynchronously through Retrofit and reports each outcome to the
 * one callback the presenter registers. Each method builds a request body from the reference
 * number and enqueues a clone of the call. A body that reports success goes to the matching
 * success method. Other responses go to the inherited handleResponseError, and transport failures
 * go to handleNetworkFailure.
 */
package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.ReceiveRemittanceRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls CheckRemittanceStatus and ReceiveRemittance. A call succeeds only when the body is
 * non-null and isSuccess() is true; anything else goes to the shared error handler.
 */
public class ReceiveRemittanceDataManager extends BaseDataManager<ReceiveRemittanceContract.ReceiveRemittanceCallback> implements ReceiveRemittanceContract.ReceiveRemittanceDataManagerInterface {
    /**
     * This is separate from the base class's generic callback and stays null until set. The
     * presenter sets it in its constructor, before any request can be made.
     */
    private ReceiveRemittanceContract.ReceiveRemittanceCallback callback;

    public ReceiveRemittanceDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setReceiveRemittanceCallBack(ReceiveRemittanceContract.ReceiveRemittanceCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public void checkRemittanceStatus(String referenceNumber) {
        // Enqueues a clone, so Retrofit's rule that a Call runs only once is never broken,
        // whatever Call apiService returns.
        apiService.checkRemittanceStatus(new CheckRemittanceStatusRequestModel(referenceNumber)).clone().enqueue(new Callback<CheckRemittanceStatusResponseModel>() {
            @Override
            public void onResponse(Call<CheckRemittanceStatusResponseModel> call, Response<CheckRemittanceStatusResponseModel> response) {
                // Retrofit gives a null body for a non-2xx status, so HTTP errors fail the first
                // check. A 2xx body whose isSuccess is false also takes the error path.
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onCheckStatusSuccess(response.body());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<CheckRemittanceStatusResponseModel> call, Throwable t) {
                // Passes along whether the call was cancelled, so the base handler receives that
                // fact together with the error.
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void receiveRemittance(String referenceNumber) {
        // The reply is only a BaseApiModel, so success carries no data. The presenter takes the
        // amount and currency from the earlier status check instead.
        apiService.receiveRemittance(new ReceiveRemittanceRequestModel(referenceNumber)).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onReceiveSuccess();
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }
}
