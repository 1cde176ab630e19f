/*
 * Sends the four remittance-screen requests (load user info, save user details, fetch the terms
 * text, accept the terms) through the inherited apiService and reports each outcome to one stored
 * callback. Every request has the same shape: a fresh clone of the Retrofit call is enqueued, and
 * a present body whose isSuccess() is true goes to the matching success method. Any other HTTP
 * response goes to handleResponseError, and a transport failure goes to handleNetworkFailure along
 * with the call's cancelled flag. setRemittancesCallBack must run before any request completes,
 * because every handler reads the field directly.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.remittance.models.RemittanceUserInfoDetailsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.SaveUserDetailsObject;
import com.belnolia.orangemoney_customer.flow.remittance.models.TermsAndConditionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemittancesDataManager extends BaseDataManager<RemittancesContract.RemittancesCallback> implements RemittancesContract.RemittancesDataManagerInterface {

    /**
     * Receives every result. It is assigned only through setRemittancesCallBack, separately from
     * the callback type the base class is parameterised with.
     */
    RemittancesContract.RemittancesCallback remittancesCallback;


    public RemittancesDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setRemittancesCallBack(RemittancesContract.RemittancesCallback remittancesCallback) {
        this.remittancesCallback = remittancesCallback;
    }

    @Override
    public void getRemittanceUserInfoDetails() {
        // clone() gives a new, unexecuted Call, because a Retrofit Call can be enqueued only once.
        // enqueue runs the request asynchronously and calls one of the two methods below later.
        apiService.getRemittanceUserData().clone().enqueue(new Callback<RemittanceUserInfoDetailsResponseModel>() {
            @Override
            public void onResponse(Call<RemittanceUserInfoDetailsResponseModel> call, Response<RemittanceUserInfoDetailsResponseModel> response) {
                // Two cases take the error path: a null body, which Retrofit returns for a non-2xx
                // status, and a body whose isSuccess() is false.
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onGetRemittanceUserInfoDetailsSuccess(response.body());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<RemittanceUserInfoDetailsResponseModel> call, Throwable t) {
                // Passing isCanceled() lets the shared handler tell a cancelled request apart from
                // a real network error.
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void saveRemittanceUserInfoDetails(SaveUserDetailsObject saveUserDetailsObject) {
        // Posts the values collected by the details form. The reply carries only the base success
        // flag, so nothing is forwarded on success.
        apiService.remittanceUserInfoDetails(saveUserDetailsObject).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onSaveUserDetailsSuccess();
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void getTermsAndConditions() {
        apiService.getTermsText("0", "0").clone().enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.onGetTermsSuccess(response.body());
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }

    @Override
    public void acceptTerms() {
        // On success only termsAcceptedSuccessfully is signalled, and the presenter updates the
        // agreement flag in its own cached copy.
        apiService.activateAgreementTerms().clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    remittancesCallback.termsAcceptedSuccessfully();
                } else {
                    handleResponseError(response, remittancesCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), remittancesCallback);
            }
        });
    }
}
