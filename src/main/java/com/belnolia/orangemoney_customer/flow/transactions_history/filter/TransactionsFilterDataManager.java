/*
 * Loads the three lookups of the filter screen with three Retrofit requests started together and
 * joins their answers into one shared FiltersLookupModel. Each callback marks its request as
 * answered, then either stores its list on success or clears the shared success flag and copies
 * any server errors, and then calls doAfterAllApisResponded. That method reports to the presenter
 * only once all three flags are set: onSuccess with the combined model if every request succeeded,
 * otherwise the base class's handleApiErrors. The callback must be set before getLookups runs,
 * since the join step uses it without a null check.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupsResponse;
import com.belnolia.orangemoney_customer.network.models.GenericTypesListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsFilterDataManager extends BaseDataManager<TransactionsFilterContract.TransactionsFilterCallback>
        implements TransactionsFilterContract.TransactionsFilterDataManager {

    //region Variables

    private Call<GenericTypesListModel> merchantsListCall;
    private Call<MyCardsModel> myCardsListCall;
    private Call<GenericLookupsResponse> transactionsTypesCall;
    /**
     * Shared by all three request callbacks. Success starts true, and any single failure turns it
     * false, with nothing in this class setting it back.
     */
    private FiltersLookupModel filtersLookupModel;
    /**
     * One flag per request. A flag is set whether its request succeeded or failed, so the flags
     * track answers, not success.
     */
    private boolean isMerchantsListLoaded = false;
    private boolean isTransactionsTypesLoaded = false;
    private boolean isCardsListLoaded = false;

    private TransactionsFilterContract.TransactionsFilterCallback transactionsFilterCallback;

    //endregion

    //region Constructors

    public TransactionsFilterDataManager(ContextInterface contextInterface) {
        super(contextInterface);
        filtersLookupModel = new FiltersLookupModel();
        // Success starts true, so the combined result counts as a success only if no callback
        // clears it.
        filtersLookupModel.setSuccess(true);
    }

    //endregion

    //region Overridden Methods

    @Override
    public void setTransactionsFilterCallback(TransactionsFilterContract.TransactionsFilterCallback transactionsFilterCallback) {
        this.transactionsFilterCallback = transactionsFilterCallback;
    }

    @Override
    public void getLookups() {
        // The three requests run at the same time and may answer in any order. The join in
        // doAfterAllApisResponded does not depend on which one finishes last.
        callMerchantsListApi();
        callTransactionTypesApi();
        callCardsListApi();
    }

    //endregion

    //region Helper Methods

    private void callMerchantsListApi() {
        merchantsListCall = apiService.getMerchantsList();
        merchantsListCall.enqueue(new Callback<GenericTypesListModel>() {
            @Override
            public void onResponse(Call<GenericTypesListModel> call, Response<GenericTypesListModel> response) {
                isMerchantsListLoaded = true;
                // A missing body counts as a failure with no errors to copy. A body whose
                // isSuccess is false also contributes its errors.
                if (response.body() != null && response.body().isSuccess())
                    filtersLookupModel.setMerchantsListModel(response.body());
                else {
                    filtersLookupModel.setSuccess(false);
                    if (response.body() != null && response.body().getErrors() != null)
                        filtersLookupModel.addErrors(response.body().getErrors());
                }
                doAfterAllApisResponded();
            }

            @Override
            public void onFailure(Call<GenericTypesListModel> call, Throwable t) {
                // A transport failure marks the call as answered and clears the success flag.
                // It adds no error.
                isMerchantsListLoaded = true;
                filtersLookupModel.setSuccess(false);
                doAfterAllApisResponded();
            }
        });
    }

    private void callTransactionTypesApi() {
        transactionsTypesCall = apiService.getTransactionTypes();
        transactionsTypesCall.enqueue(new Callback<GenericLookupsResponse>() {
            @Override
            public void onResponse(Call<GenericLookupsResponse> call, Response<GenericLookupsResponse> response) {
                isTransactionsTypesLoaded = true;
                if (response.body() != null && response.body().isSuccess())
                    filtersLookupModel.setTransactionTypesModel(response.body().getGenericLookupList().get(0));
                else {
                    filtersLookupModel.setSuccess(false);
                    if (response.body() != null && response.body().getErrors() != null)
                        filtersLookupModel.addErrors(response.body().getErrors());
                }
                doAfterAllApisResponded();
            }

            @Override
            public void onFailure(Call<GenericLookupsResponse> call, Throwable t) {
                isTransactionsTypesLoaded = true;
                filtersLookupModel.setSuccess(false);
                doAfterAllApisResponded();
            }
        });
    }

    private void callCardsListApi() {
        myCardsListCall = apiService.getMyCardsList();
        myCardsListCall.enqueue(new Callback<MyCardsModel>() {
            @Override
            public void onResponse(Call<MyCardsModel> call, Response<MyCardsModel> response) {
                isCardsListLoaded = true;
                if (response.body() != null && response.body().isSuccess())
                    filtersLookupModel.setMyCardsModel(response.body());
                else {
                    filtersLookupModel.setSuccess(false);
                    if (response.body() != null && response.body().getErrors() != null)
                        filtersLookupModel.addErrors(response.body().getErrors());
                }
                doAfterAllApisResponded();
            }

            @Override
            public void onFailure(Call<MyCardsModel> call, Throwable t) {
                isCardsListLoaded = true;
                filtersLookupModel.setSuccess(false);
                doAfterAllApisResponded();
            }
        });
    }

    private void doAfterAllApisResponded() {
        // Example: merchants succeed, types answer with isSuccess false and errors, and cards fail
        // in transport. Whichever answers last sets the third flag, success is false, and
        // handleApiErrors receives the model carrying the types errors.
        if (isMerchantsListLoaded && isTransactionsTypesLoaded && isCardsListLoaded)
            if (filtersLookupModel.isSuccess())
                transactionsFilterCallback.onSuccess(filtersLookupModel);
            else
                handleApiErrors(filtersLookupModel, transactionsFilterCallback);

    }

    //endregion
}
