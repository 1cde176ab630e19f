/*
 * Sends the beneficiary list and delete requests asynchronously through the shared API service and
 * reports each outcome to the callback that the presenter sets. A response counts as success only
 * when it has a body whose isSuccess is true. Any other response goes to handleResponseError, and
 * transport failures go to handleNetworkFailure together with the call's canceled flag.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryListDataManager extends BaseDataManager<BeneficiaryListContract.BeneficiaryListCallback> implements BeneficiaryListContract.BeneficiaryListDataManager {
    /**
     * Must be set through setBeneficiaryListCallback before any request completes. The presenter
     * does this in its constructor, before its first fetch.
     */
    private BeneficiaryListContract.BeneficiaryListCallback beneficiaryListCallback;
    public BeneficiaryListDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }
    @Override
    public void setBeneficiaryListCallback(BeneficiaryListContract.BeneficiaryListCallback beneficiaryListCallback) {
      this.beneficiaryListCallback = beneficiaryListCallback;
    }

    @Override
    public void deleteIbanBeneficiary(int ibanId) {
        apiService.deleteIbanBeneficiary(ibanId).enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                // A null body, as Retrofit gives for a non-2xx status, and a body whose isSuccess
                // is false both take the error path.
                if (response.body() != null && response.body().isSuccess()) {
                    beneficiaryListCallback.onDeleteIbanBeneficiarySuccess();
                } else
                    handleResponseError(response, beneficiaryListCallback);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), beneficiaryListCallback);
            }
        });
    }

    /**
     * On success the whole response is handed over, and the presenter pulls the list out of it.
     */
    public void getListOfIBANBeneficiary(){
        apiService.getListOfIBANBeneficiary().enqueue(new Callback<IbanListResponse>() {
            @Override
            public void onResponse(Call<IbanListResponse> call, Response<IbanListResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    beneficiaryListCallback.onGetListOfIBANBeneficiarySuccess(response.body());
                } else
                    handleResponseError(response, beneficiaryListCallback);
            }

            @Override
            public void onFailure(Call<IbanListResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), beneficiaryListCallback);
            }
        });
    }
}
