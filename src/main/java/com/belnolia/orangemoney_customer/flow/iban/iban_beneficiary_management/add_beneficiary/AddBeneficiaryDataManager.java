/*
 * Sends the save-beneficiary request asynchronously through the inherited apiService and turns the
 * reply into a call on the callback the presenter registered. A reply counts as success only when
 * it has a body whose isSuccess is true. Other replies go to handleResponseError, and transport
 * failures or cancellations go to handleNetworkFailure, each with the same callback.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiaryDataManager extends BaseDataManager<AddBeneficiaryContract.AddBeneficiaryCallback> implements AddBeneficiaryContract.AddBeneficiaryDataManager {
    /**
     * Set by the presenter's constructor and read inside the response handlers, so it must be set
     * before postSaveIBANBeneficiaryCall is invoked.
     */
    private AddBeneficiaryContract.AddBeneficiaryCallback addBeneficiaryCallback;
    public AddBeneficiaryDataManager(ContextInterface context) {
        super(context);
    }

    @Override
    public void setAddBeneficiaryCallback(AddBeneficiaryContract.AddBeneficiaryCallback addBeneficiaryCallback) {
        this.addBeneficiaryCallback = addBeneficiaryCallback;
    }

    @Override
    public void postSaveIBANBeneficiaryCall(String iban, String beneficiaryNameArabic, String beneficiaryNameEnglish, String bankName, String branchName, Integer id,String address) {
        apiService.postSaveIBANBeneficiaryCall(iban, beneficiaryNameArabic, beneficiaryNameEnglish, branchName, bankName, id,address).enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                // An HTTP reply with a null body or with isSuccess false still takes the error
                // path.
                if (response.body() != null && response.body().isSuccess()) {
                    addBeneficiaryCallback.onAddIBANBeneficiarSuccess();
                } else {
                    handleResponseError(response, addBeneficiaryCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), addBeneficiaryCallback);
            }
        });
    }
}
