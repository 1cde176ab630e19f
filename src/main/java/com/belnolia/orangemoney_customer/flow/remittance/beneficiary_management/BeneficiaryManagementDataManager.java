/*
 * Sends the four remittance beneficiary requests through the shared apiService, each on a cloned
 * Call, and reports every result through the callback set by setBeneficiaryManagementCallBack. A
 * response succeeds only when its body is present and isSuccess() is true. HTTP errors and bodies
 * that are not successful go to handleResponseError. Network failures go to handleNetworkFailure,
 * together with whether the call was canceled. The callback must be set before any request is
 * made, because every handler reads it when the response arrives.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.DeleteBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.GetBeneficiaryResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.AllRemittancesLookupsResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls the remittance lookups and the end-user beneficiary list, create-or-edit and delete. A
 * call succeeds only when the body is non-null and isSuccess() is true; anything else goes to the
 * shared error handler.
 */
public class BeneficiaryManagementDataManager extends BaseDataManager<BeneficiaryManagementContract.BeneficiaryManagementCallback> implements BeneficiaryManagementContract.BeneficiaryManagementDataManagerInterface {
    /**
     * This callback is read when each response arrives, not when the request is sent; if it were
     * still null at that point, the success calls would throw a NullPointerException.
     */
    private BeneficiaryManagementContract.BeneficiaryManagementCallback callback;

    public BeneficiaryManagementDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setBeneficiaryManagementCallBack(BeneficiaryManagementContract.BeneficiaryManagementCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public void getAllLookups() {
        // clone() makes a new Call that has not run yet, so enqueue never reuses a Call that has
        // already been executed.
        apiService.getAllRemittancesLookups().clone().enqueue(new Callback<AllRemittancesLookupsResponseModel>() {
            @Override
            public void onResponse(Call<AllRemittancesLookupsResponseModel> call, Response<AllRemittancesLookupsResponseModel> response) {
                // Retrofit gives a null body for responses that are not 2xx; those responses, and
                // bodies that report failure, go to the shared error handler.
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onGetAllLookups(response.body());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<AllRemittancesLookupsResponseModel> call, Throwable t) {
                // The throwable and the canceled state both go to the shared handler, and the
                // presenter's error callbacks are reached from there.
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void getBeneficiaries() {
        apiService.getRemittancesBeneficiaries().clone().enqueue(new Callback<GetBeneficiaryResponseModel>() {
            @Override
            public void onResponse(Call<GetBeneficiaryResponseModel> call, Response<GetBeneficiaryResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onGetBeneficiariesListSuccess(response.body());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<GetBeneficiaryResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void saveBeneficiary(AddEditRemittanceBeneficiaryRequestModel request) {
        // A null id selects the add endpoint; a request with an id such as 7 goes to the edit
        // endpoint. isNew is captured for the success callback so the message can tell an add from
        // an edit.
        boolean isNew = request.getId() == null;
        Call<BaseApiModel> call = isNew ? apiService.addNewBeneficiaryForRemittances(request)
                : apiService.editBeneficiaryForRemittances(request);
        call.clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onSaveBeneficiarySuccess(isNew);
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

    @Override
    public void deleteBeneficiary(int id) {
        // The id is wrapped in a request model and sent as the body.
        apiService.deleteBeneficiaryForRemittances(new DeleteBeneficiaryRequestModel(id)).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Only isSuccess() is read from the delete response; no data from it is passed
                    // on.
                    callback.onDeleteBeneficiarySuccess();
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
