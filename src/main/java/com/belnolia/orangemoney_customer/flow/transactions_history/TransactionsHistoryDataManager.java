/*
 * Runs the transaction-report request for the history presenter and sends its outcome to the one
 * callback set through setTransactionsHistoryCallback. Retrofit's enqueue makes the call
 * asynchronous, so results arrive later on that callback. Every branch calls the callback, so it
 * must be set before getTransactions runs.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsHistoryDataManager extends BaseDataManager<TransactionsHistoryContract.TransactionsHistoryCallback>
        implements TransactionsHistoryContract.TransactionsHistoryDataManagerInterface {

    /**
     * Held separately from the callback type of BaseDataManager and used in all three outcome
     * paths.
     */
    private TransactionsHistoryContract.TransactionsHistoryCallback transactionsHistoryCallback;

    public TransactionsHistoryDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setTransactionsHistoryCallback(TransactionsHistoryContract.TransactionsHistoryCallback transactionsHistoryCallback) {
        this.transactionsHistoryCallback = transactionsHistoryCallback;
    }

    @Override
    public void getTransactions(String fromDate, String toDate, String transactionTypeId, String amount, String merchantId, String cardId) {
        // The six strings go to the API service as they are; empty values and date formatting are
        // the caller's concern.
        Call<TransactionsReportsModel> call = apiService.getTransactionsReportsList(fromDate, toDate, transactionTypeId, amount, merchantId, cardId);
        call.enqueue(new Callback<TransactionsReportsModel>() {
            @Override
            public void onResponse(Call<TransactionsReportsModel> call, Response<TransactionsReportsModel> response) {
                // Success needs both a body and isSuccess true. A null body, as with a non-2xx
                // reply, or a body reporting failure both go to handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    transactionsHistoryCallback.onTransactionsSuccess(response.body());
                } else {
                    handleResponseError(response, transactionsHistoryCallback);
                }
            }

            @Override
            public void onFailure(Call<TransactionsReportsModel> call, Throwable t) {
                // Passes whether the call was cancelled along with the throwable, so the base
                // class gets both when it handles the failure.
                handleNetworkFailure(t, call.isCanceled(), transactionsHistoryCallback);
            }
        });
    }
}
