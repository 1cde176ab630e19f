/*
 * Sends a new alias to the API asynchronously and reports the outcome to the registered callback.
 * Success needs a non-null body that reports success; any other response goes to the base class's
 * response-error handling, and transport failures go to its network-failure handling.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.add_alias.models.AliasItemModel;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasListResponseApiModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAliasDataManager extends BaseDataManager<AddAliasContract.AddAliasCallback> implements AddAliasContract.AddAliasDataManager {

    private AddAliasContract.AddAliasCallback aliasCallback;

    public AddAliasDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setAliasCallback(AddAliasContract.AddAliasCallback aliasCallback) {
        // Must be set before addAlias is called, since both response handlers call it without a
        // null check.
        this.aliasCallback = aliasCallback;
    }

    @Override
    public void addAlias(AliasItemModel aliasItemModel) {
        // A Retrofit call can be executed only once, so it is cloned before being enqueued, giving
        // a fresh request each time.
        Call<AliasListResponseApiModel> call = apiService.addAlias(aliasItemModel).clone();
        call.enqueue(new Callback<AliasListResponseApiModel>() {
            @Override
            public void onResponse(Call<AliasListResponseApiModel> call, Response<AliasListResponseApiModel> response) {
                // A response with no body, or with a body not marked as success, is treated as an
                // error.
                if ((response.body() != null) && (response.body().isSuccess())) {
                    aliasCallback.onAddAliasSuccess();
                } else {
                    handleResponseError(response, aliasCallback);
                }
            }

            @Override
            public void onFailure(Call<AliasListResponseApiModel> call, Throwable t) {
                // Passes the call's cancellation state to the base handling along with the error.
                handleNetworkFailure(t, call.isCanceled(), aliasCallback);
            }
        });
    }
}
