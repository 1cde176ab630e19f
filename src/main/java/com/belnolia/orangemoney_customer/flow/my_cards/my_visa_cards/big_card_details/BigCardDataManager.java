/*
 * Fetches the full details of one card through the app's api service and reports the outcome to
 * the callback given to setBigCardCallback. A response with no body, or with a body that does not
 * report success, goes to handleResponseError. A transport failure goes to handleNetworkFailure
 * with the call's cancel flag. Only a successful body reaches onGetCardDetailsSuccess.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.FullCardDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigCardDataManager extends BaseDataManager<BigCardContract.BigCardCallback>
        implements BigCardContract.BigCardDataManager {

    /**
     * This field is read only when the response arrives, so it must be set before a request
     * finishes. The presenter sets it before it calls getFullCardDetails.
     */
    private BigCardContract.BigCardCallback bigCardCallback;

    public BigCardDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setBigCardCallback(BigCardContract.BigCardCallback bigCardCallback) {
        this.bigCardCallback = bigCardCallback;
    }

    @Override
    public void getFullCardDetails(int cardId) {
        Call<FullCardDetailsResponse> call = apiService.getFullCardDetails(cardId);
        // A Retrofit Call can run only once, so a clone is enqueued. enqueue returns at once, and
        // the result comes back later through the anonymous Callback.
        call.clone().enqueue(new Callback<FullCardDetailsResponse>() {
            @Override
            public void onResponse(Call<FullCardDetailsResponse> call, Response<FullCardDetailsResponse> response) {
                // The null check comes first so that isSuccess is never called on a missing body.
                if (response.body() == null || !response.body().isSuccess())
                    handleResponseError(response, bigCardCallback);
                else
                    bigCardCallback.onGetCardDetailsSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FullCardDetailsResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), bigCardCallback);
            }
        });
    }
}
