/*
 * Runs the profile screen's server requests and local reads. Each request method enqueues a clone
 * of an apiService call, and its Retrofit callback reports back through the one
 * UserProfileCallback stored by setUserProfileCallback. A response counts as success only when its
 * body is present and isSuccess() is true; anything else goes to handleResponseError, and
 * transport failures go to handleNetworkFailure with the call's cancel flag. Name, phone and alias
 * values are read from AppPreferences, and a successful rename writes the new name back there. The
 * callback must be set before any request is made, because every response path dereferences it.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItem;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItemApiModel;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasListResponseApiModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileDataManager extends BaseDataManager<UserProfileContract.UserProfileCallback>
        implements UserProfileContract.UserProfileDataManager {
    /**
     * Read inside asynchronous callbacks, so the value held when a reply arrives receives the
     * result, not necessarily the one present when the request was sent.
     */
    private UserProfileContract.UserProfileCallback userProfileCallback;

    public UserProfileDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setUserProfileCallback(UserProfileContract.UserProfileCallback callback) {
        this.userProfileCallback = callback;
    }

    @Override
    public void postChangePasswordRequest(String oldPassword, String newPassword, String verifyPassword) {
        // clone() enqueues a fresh copy, so the Call returned by apiService is never itself
        // executed and a later request can enqueue it again; the three passwords are sent as
        // given, with no local comparison of new and verify values.
        apiService.changePassword(oldPassword, newPassword, verifyPassword).clone().enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                // A null body, as Retrofit gives for a non-2xx reply whose payload sits in
                // errorBody, and a body with isSuccess() false both take the error branch.
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onChangePasswordSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // The call here is the enqueued clone, so isCanceled() tells handleNetworkFailure
                // whether this particular request was cancelled.
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public void postChangeAliasRequest(String alias) {
        apiService.changeAliasName(alias).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The name is stored before the callback fires, so anything read from
                    // preferences while the presenter handles success already sees it; on any
                    // failure preferences stay untouched.
                    updateAliasName(alias);
                    userProfileCallback.onChangeAliasSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public String getUserName() {
        return AppPreferences.getUserName(contextInterface.getContext());
    }

    @Override
    public String getPhoneNumber() {
        return AppPreferences.getPhoneNumber(contextInterface.getContext());
    }

    @Override
    public String getFullAliasName() {
        return AppPreferences.getFullAliasName(contextInterface.getContext());
    }

    @Override
    public String getAliasNamePrefix() {
        return AppPreferences.getAliasNamePrefix(contextInterface.getContext());
    }

    @Override
    public void getAliasList() {
        // Items are converted to AliasItem before reaching the callback, so the presenter never
        // handles API models.
        apiService.getAliasList().clone().enqueue(new Callback<AliasListResponseApiModel>() {
            @Override
            public void onResponse(Call<AliasListResponseApiModel> call, Response<AliasListResponseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onGetAliasListSuccess(mapToAliasItems(response.body().getItems()));
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<AliasListResponseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public void activateAlias(int aliasId) {
        // Activate, delete, suspend and make-default share one shape: send the alias id, then on
        // success fire a dedicated callback that carries no data, leaving the presenter to reload
        // the list.
        apiService.activateAlias(aliasId).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onActivateAliasSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public void deleteAlias(int aliasId) {
        apiService.deleteAlias(aliasId).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onDeleteAliasSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public void suspendAlias(int aliasId) {
        apiService.suspendAlias(aliasId).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onSuspendAliasSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    @Override
    public void makeAsDefaultAlias(int aliasId) {
        apiService.makeAsDefaultAlias(aliasId).clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    userProfileCallback.onMakeAsDefaultSuccess();
                } else {
                    handleResponseError(response, userProfileCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), userProfileCallback);
            }
        });
    }

    /**
     * Builds a new list in the same order, one AliasItem per API model; an empty input yields an
     * empty list and a null input throws when the loop starts. getTypeId() is unboxed with
     * intValue(), so each item needs a type id present.
     */
    private ArrayList<AliasItem> mapToAliasItems(ArrayList<AliasItemApiModel> apiModels) {
        ArrayList<AliasItem> aliasItems = new ArrayList<>();
        for (AliasItemApiModel apiModel: apiModels) {
            AliasItem aliasItem = new AliasItem(apiModel.getValue(), apiModel.getTypeId().intValue(), apiModel.getId(),
                    apiModel.isActive(), apiModel.isDefault(), apiModel.isCanDeleted());
            aliasItems.add(aliasItem);
        }
        return aliasItems;
    }

    /**
     * Writes only the plain name through setAliasNameSimple; how that relates to the full name and
     * prefix read above is decided inside AppPreferences.
     */
    public void updateAliasName(String newName) {
        AppPreferences.setAliasNameSimple(contextInterface.getContext(), newName);
    }
}
