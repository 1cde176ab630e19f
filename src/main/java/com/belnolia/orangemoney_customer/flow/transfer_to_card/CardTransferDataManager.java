/*
 * Runs the two network steps of a card transfer through the inherited apiService and reports each
 * outcome to the callback stored by setCardTransferCallbacks. Both steps call the same endpoint
 * and differ only in the boolean argument: false for the check, true for the confirmed transfer.
 * Requests run asynchronously, and the callback must be set before any response arrives, since it
 * is used without a null check.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardTransferDataManager extends BaseDataManager<CardTransferContract.CardTransferCallback> implements CardTransferContract.MoneyTransferDataManagerInterface {

    /**
     * Set once by the presenter's constructor; every success and error path below reports to it.
     */
    private CardTransferContract.CardTransferCallback cardTransferCallback;

    public CardTransferDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setCardTransferCallbacks(CardTransferContract.CardTransferCallback callback) {
        this.cardTransferCallback = callback;
    }

    @Override
    public void postCheckCardTransferTransactionCall(String cardNumber, String amount) {
        // clone() gives a fresh Call, because a Retrofit Call can only be executed once; enqueue
        // runs it in the background and calls back later.
        apiService.cardTransferMoney(cardNumber, amount,false).clone().enqueue(new Callback<CardTransferResponse>() {
            @Override
            public void onResponse(Call<CardTransferResponse> call, Response<CardTransferResponse> response) {
                // Success needs both a parsed body and its isSuccess flag; a non-2xx response has
                // a null body, so it also goes to handleResponseError.
                if (response.body() != null && response.body().isSuccess()){
                    cardTransferCallback.onCheckCardTransferSuccess(response.body());
                }else {
                    handleResponseError(response, cardTransferCallback);
                }
            }

            @Override
            public void onFailure(Call<CardTransferResponse> call, Throwable t) {
                // The cancelled state is passed along so the base handler can tell a cancelled
                // call from a real network failure.
                handleNetworkFailure(t, call.isCanceled(), cardTransferCallback);
            }
        });
    }

    @Override
    public void postConfirmedCardTransferTransactionCall(String cardNumber, String amount) {
        // Same request as the check, but with true to perform the transfer instead of only pricing
        // it.
        apiService.cardTransferMoney(cardNumber, amount,true).clone().enqueue(new Callback<CardTransferResponse>() {
            @Override
            public void onResponse(Call<CardTransferResponse> call, Response<CardTransferResponse> response) {
                if (response.body() != null && response.body().isSuccess()){
                    cardTransferCallback.onPerformCardTransferSuccess(response.body());
                }else {
                    handleResponseError(response, cardTransferCallback);
                }
            }

            @Override
            public void onFailure(Call<CardTransferResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), cardTransferCallback);
            }
        });
    }

    @Override
    public String getInValidCardNumberErrorMessage() {
        // Reads the message from string resources, so it follows the device language.
        return contextInterface.getContext().getString(R.string.card_number_error_msg);
    }
}
