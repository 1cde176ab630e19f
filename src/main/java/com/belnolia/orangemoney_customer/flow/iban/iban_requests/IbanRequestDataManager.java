/*
 * Fetches the list of IBAN transfer requests from the API service asynchronously and hands the
 * outcome to a registered callback. The callback must be set through setIbanRequestCallback before
 * getIbanRequests is called, because every response branch forwards to that field. Successful
 * bodies go to onIbanRequestsSuccess, and all other responses and failures go to the error
 * handlers inherited from BaseDataManager.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import androidx.annotation.NonNull;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestsListResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IbanRequestDataManager extends BaseDataManager<IbanRequestContract.IbanRequestCallback> implements IbanRequestContract.IbanRequestDataManager {
    private IbanRequestContract.IbanRequestCallback ibanRequestCallback;

    public IbanRequestDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setIbanRequestCallback(IbanRequestContract.IbanRequestCallback ibanRequestCallback) {
        this.ibanRequestCallback = ibanRequestCallback;
    }

    /**
     * Returns at once; the result arrives later, on Retrofit's callback.
     */
    public void getIbanRequests() {
        Call<IbanRequestsListResponseModel> call = apiService.getListOfIbanTransfer();
        call.enqueue(new Callback<IbanRequestsListResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<IbanRequestsListResponseModel> call, @NonNull Response<IbanRequestsListResponseModel> response) {
                // A response counts as success only when a body is present and its isSuccess flag
                // is true; Retrofit gives a null body for non-2xx responses, so those fall to the
                // error path.
                if (response.body() != null && response.body().isSuccess()) {
                    ibanRequestCallback.onIbanRequestsSuccess(response.body());
                } else {
                    handleResponseError(response, ibanRequestCallback);
                }
            }

            @Override
            public void onFailure(@NonNull Call<IbanRequestsListResponseModel> call, @NonNull Throwable t) {
                // The throwable and the call's cancelled state are both passed to the shared
                // failure handler.
                handleNetworkFailure(t, call.isCanceled(), ibanRequestCallback);
            }
        });
    }
}
