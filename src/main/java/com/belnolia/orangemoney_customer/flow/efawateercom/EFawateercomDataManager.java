/*
 * Runs the two network requests of the bill-payment screen: the category list, and the billers of
 * one category. Each uses the inherited API service and passes its outcome to the stored callback.
 * Both requests use Retrofit's asynchronous enqueue and follow the same pattern. An absent body,
 * or one not marked successful, goes to the inherited response-error handler. A transport failure
 * goes to the network-failure handler. Only a successful body reaches the success method.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.BillersListResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.CategoryListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EFawateercomDataManager extends BaseDataManager<EFawateercomContract.EFawateercomCallback> implements EFawateercomContract.EFawateercomDataManager{


    /**
     * Set by the presenter in its constructor. Every response path reads it, so it has to be set
     * before any request completes.
     */
    private EFawateercomContract.EFawateercomCallback eFawateercomCallback;

    public EFawateercomDataManager(ContextInterface context) {
        super(context);
    }

    @Override
    public void setEFawateercomCallback(EFawateercomContract.EFawateercomCallback eFawateercomCallback) {
        this.eFawateercomCallback = eFawateercomCallback;
    }


    @Override
    public void getCategories() {
        Call<CategoryListModel> call = apiService.getBillersCategories();
        call.enqueue(new Callback<CategoryListModel>() {

            @Override
            public void onResponse(Call<CategoryListModel> call, Response<CategoryListModel> response) {
                // A missing body, for example from an error status, and a body whose success flag
                // is false are both handed to the shared error handling.
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, eFawateercomCallback);
                } else {
                    eFawateercomCallback.onGetCategoriesSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CategoryListModel> call, Throwable t) {
                // The cancel flag is passed along with the error, so the base handler can see
                // whether the call was cancelled rather than failed.
                handleNetworkFailure(t, call.isCanceled(), eFawateercomCallback);
            }
        });
    }

    @Override
    public void getBillersList(String categoryCode) {
        Call<BillersListResponseModel> call = apiService.getBillersList(categoryCode);
        call.enqueue(new Callback<BillersListResponseModel>() {

            @Override
            public void onResponse(Call<BillersListResponseModel> call, Response<BillersListResponseModel> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, eFawateercomCallback);
                } else {
                    eFawateercomCallback.onGetBillersSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<BillersListResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), eFawateercomCallback);
            }
        });
    }
}
