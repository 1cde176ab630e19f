/*
 * Fetches lookup lists and submits wallet-info updates through apiService, reporting outcomes to a
 * MissingInfoCallback. requestAllLookups keeps only the nationality and city lists, stored in a
 * map keyed by type id, then signals success; getLookup reads those lists back. Unsuccessful
 * responses and failures go to the base class's handleResponseError and handleNetworkFailure with
 * the same callback, so setMissingInfoCallback must be called before any request.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissingInfoDataManager extends BaseDataManager<MissingInfoContract.MissingInfoCallback>
        implements MissingInfoContract.MissingInfoDataManager {

    /**
     * Lookup type ids compared against getLookupTypeId and also used as the keys of the lookup
     * map.
     */
    public static final int NATIONALITIES = 3;
    public static final int CITIES = 4;

    /**
     * Filled only by requestAllLookups and never cleared, so a later response replaces only the
     * types it contains.
     */
    private final HashMap<Integer, ArrayList<GenericLookupItem>> genericLookupItemHashMap;
    private MissingInfoContract.MissingInfoCallback missingInfoCallback;


    public MissingInfoDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        genericLookupItemHashMap = new HashMap<>();
    }

    @Override
    public void setMissingInfoCallback(MissingInfoContract.MissingInfoCallback missingInfoCallback) {
        this.missingInfoCallback = missingInfoCallback;
    }

    @Override
    public void requestAllLookups() {
        // A Retrofit Call can be executed once, so a clone is enqueued and the Call returned by
        // apiService itself stays unexecuted.
        apiService.getAllLookups().clone().enqueue(new Callback<GenericLookupsResponse>() {
            @Override
            public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {
                // Success needs both a body and the body's own success flag. A response whose body
                // reports failure still goes to handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    for (GenericLookupList lookupList : response.body().getGenericLookupList()) {
                        // Type ids with no matching case are dropped, since there is no default.
                        // If one response holds two lists of the same type, the later list
                        // overwrites the earlier one.
                        switch (lookupList.getLookupTypeId()) {
                            case NATIONALITIES:
                                genericLookupItemHashMap.put(NATIONALITIES, lookupList.getLookupListModel());
                                break;
                            case CITIES:
                                genericLookupItemHashMap.put(CITIES, lookupList.getLookupListModel());
                                break;
                        }
                    }
                    // Fires even when neither type was present, in which case getLookup returns
                    // null for the missing types.
                    missingInfoCallback.onAllLookupsSuccess();

                } else {
                    handleResponseError(response, missingInfoCallback);
                }
            }

            @Override
            public void onFailure(Call<GenericLookupsResponse> call, Throwable t) {
                // The cancellation flag is forwarded together with the error, so the base handler
                // receives both.
                handleNetworkFailure(t, call.isCanceled(), missingInfoCallback);
            }
        });
    }

    @Override
    public void updateWalletInfoRequest(MissingInfoRequestUIModel requestUIModel) {
        apiService.updateWalletInfoRequest(requestUIModel.getUpdateWalletInfoRequestModel()).clone()
                .enqueue(new Callback<BaseApiModel>() {
                    @Override
                    public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // Nothing is taken from the body, so success is reported without data.
                            missingInfoCallback.onUpdateWalletInfoSuccess();
                        } else {
                            handleResponseError(response, missingInfoCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseApiModel> call, Throwable t) {
                        handleNetworkFailure(t, call.isCanceled(), missingInfoCallback);
                    }
                });
    }

    @Override
    public String getLocalName(GenericLookupItem lookupItem) {
        // Localisation is delegated to the item, using the current context.
        return lookupItem.getLocalName(contextInterface.getContext());
    }

    @Override
    public String getNationalId() {
        return String.valueOf(AppPreferences.getNationalId(contextInterface.getContext()));
    }


    /**
     * Not declared in the contract interface, so callers need the concrete class. Pass
     * NATIONALITIES or CITIES; the result is null for a type not yet loaded or absent from the
     * response.
     */
    public ArrayList<GenericLookupItem> getLookup(int lookupListId) {
        return genericLookupItemHashMap.get(lookupListId);
    }

}
