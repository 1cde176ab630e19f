/*
 * Runs the four network requests of the refill flow with Retrofit and reports each outcome to the
 * callback set by setRefillCallback. Every request clones the call from apiService and enqueues
 * it, so the answer arrives later in a callback method. A reply whose body is present and reports
 * isSuccess goes to the matching success method. Any other reply goes to handleResponseError, and
 * a transport failure goes to handleNetworkFailure along with whether the call was canceled.
 * Before it is sent, the confirmation request is also stamped with the stored wallet phone number.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationsLookupsResponse;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryLookupResponse;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefillDataManager extends BaseDataManager<RefillContract.RefillCallback> implements
        RefillContract.RefillDataManagerInterface {
    /**
     * Kept separately from the base class type parameter. It stays null until setRefillCallback
     * runs, and every response handler below calls it.
     */
    private RefillContract.RefillCallback refillCallback;

    public RefillDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setRefillCallback(RefillContract.RefillCallback refillCallback) {
        this.refillCallback = refillCallback;
    }

    @Override
    public void requestConfigurationList() {
        // A Retrofit Call can be executed only once, so cloning lets this method send the request
        // again each time it is called.
        apiService.getOrangePaymentConfigurations(true).clone()
                .enqueue(new Callback<OrangePaymentConfigurationsLookupsResponse>() {
                    @Override
                    public void onResponse(Call<OrangePaymentConfigurationsLookupsResponse> call, Response<OrangePaymentConfigurationsLookupsResponse> response) {
                        // A success needs both a present body and its success flag. Retrofit
                        // leaves the body null for an error status, and a body that reports
                        // failure is handled the same way as an error.
                        if ((response.body() != null) && response.body().isSuccess()) {
                            refillCallback.onConfigurationListSuccess(response.body().getOrangePaymentConfigurationsList());
                        } else {
                            handleResponseError(response, refillCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrangePaymentConfigurationsLookupsResponse> call, Throwable t) {
                        // Hands over the throwable together with the call's canceled state, so a
                        // canceled request is reported with that flag set.
                        handleNetworkFailure(t, call.isCanceled(), refillCallback);
                    }
                });
    }

    @Override
    public void requestRefillCategoriesList(int configurationId) {
        // Loads the categories of a single bill type, identified by the id the presenter received
        // in onConfigurationSelected.
        apiService.getRefillCategoriesByConfiguration(configurationId).clone()
                .enqueue(new Callback<RefillCategoryLookupResponse>() {
                    @Override
                    public void onResponse(Call<RefillCategoryLookupResponse> call, Response<RefillCategoryLookupResponse> response) {
                        if ((response.body() != null) && response.body().isSuccess()) {
                            refillCallback.onRefillCategoriesListSuccess(response.body().getRefillCategoryList());
                        } else {
                            handleResponseError(response, refillCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<RefillCategoryLookupResponse> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), refillCallback);
                    }
                });
    }

    @Override
    public void postBillPaymentInquireRequest(OrangeRefillBillInquiryRequest inquiryRequest) {
        apiService.postOrangeRefillBillInquire(inquiryRequest).clone()
                .enqueue(new Callback<OrangeBillPaymentResponseModel>() {
                    @Override
                    public void onResponse(Call<OrangeBillPaymentResponseModel> call, Response<OrangeBillPaymentResponseModel> response) {
                        if ((response.body() != null) && response.body().isSuccess()) {
                            // The whole body goes to the presenter, which copies its payment ids
                            // and due amount into the confirm request.
                            refillCallback.onBillPaymentInquireSuccess(response.body());
                        } else {
                            handleResponseError(response, refillCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrangeBillPaymentResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), refillCallback);
                    }
                });
    }

    @Override
    public void postBillPaymentConfirmationRequest(OrangeRefillBillConfirmRequest confirmRequest) {
        // Writes the wallet username into the caller's own request object, so the presenter's
        // stored confirm request carries it too. The value is read from AppPreferences at send
        // time.
        confirmRequest.setWalletUsername(AppPreferences.getPhoneNumber(contextInterface.getContext()));
        apiService.postOrangePaymentConfirmation(confirmRequest).clone()
                .enqueue(new Callback<OrangeBillPaymentConfirmationResponseModel>() {
                    @Override
                    public void onResponse(Call<OrangeBillPaymentConfirmationResponseModel> call, Response<OrangeBillPaymentConfirmationResponseModel> response) {
                        if ((response.body() != null) && response.body().isSuccess()) {
                            refillCallback.onBillPaymentConfirmationSuccess(response.body());
                        } else {
                            handleResponseError(response, refillCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrangeBillPaymentConfirmationResponseModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), refillCallback);
                    }
                });
    }
}
