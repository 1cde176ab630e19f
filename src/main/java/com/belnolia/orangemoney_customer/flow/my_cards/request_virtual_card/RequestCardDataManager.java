/*
 * Posts a virtual card request for the given name through the api service and reports the result
 * to the callback set with setRequestCardCallback. The call runs asynchronously. A successful body
 * calls onRequestCardSuccess, any other response goes to handleResponseError, and a transport
 * failure goes to handleNetworkFailure with the cancel flag. A response that arrives after
 * contextInterface has become null is dropped.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.RequestCardResponseModel;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCardDataManager extends BaseDataManager implements RequestCardContract.RequestCardDataManagerInterface {

    /**
     * This must be set before postRequestCardRequest; the presenter does this in its constructor.
     */
    private RequestCardContract.RequestCardCallback requestCardCallback;

    public RequestCardDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setRequestCardCallback(RequestCardContract.RequestCardCallback requestCardCallback) {
        this.requestCardCallback = requestCardCallback;
    }

    @Override
    public void postRequestCardRequest(String nameOnCard) {
        Call<RequestCardResponseModel> call = apiService.requestVirtualCard(nameOnCard);
        // A clone is enqueued because a Retrofit Call can run only once, and the callback below
        // runs when the request finishes.
        call.clone().enqueue(new Callback<RequestCardResponseModel>() {
            @Override
            public void onResponse(Call<RequestCardResponseModel> call, Response<RequestCardResponseModel> response) {
                // Success is reported only while contextInterface is non-null and the body reports
                // success, passing the card balance from the response body.
                if (contextInterface == null)
                    return;
                if (response.body() != null && response.body().isSuccess())
                    requestCardCallback.onRequestCardSuccess(response.body().getCardBalance());
                else
                    handleResponseError(response, requestCardCallback);
            }

            @Override
            public void onFailure(Call<RequestCardResponseModel> call, Throwable t) {
                // The failure path has no contextInterface check and goes straight to
                // handleNetworkFailure.
                handleNetworkFailure(t, call.isCanceled(), requestCardCallback);
            }
        });
    }

    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

}
