/*
 * Sends the stages of a money transfer through one shared request model. The check call fills
 * receiver, amount and note with isConfirmed false. The two confirmed calls set isConfirmed to
 * true and resend that same model, and one of them also adds the OTP. Because the confirmed calls
 * change only the flag and the OTP, the check must run first or they send whatever the model held
 * before. A response is a success only when its body is non-null and isSuccess is true; other
 * responses and network failures go to the base class handlers.
 */
package com.belnolia.orangemoney_customer.flow.money_transfer.send_money;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyRequestModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.Models.TransferMoneyResponseModel;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferCallback;
import com.belnolia.orangemoney_customer.flow.money_transfer.send_money.SendMoneyContract.MoneyTransferDataManagerInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMoneyDataManager extends BaseDataManager<MoneyTransferCallback>
        implements MoneyTransferDataManagerInterface {

    /**
     * Set by the presenter's constructor. Every response handler dereferences it, so it must be
     * set before any call is made.
     */
    private MoneyTransferCallback moneyTransferCallback;
    /**
     * Shared across all calls and never replaced. A later check overwrites receiver, amount and
     * note, but an OTP set earlier stays in the model.
     */
    private TransferMoneyRequestModel requestModel = new TransferMoneyRequestModel();


    public SendMoneyDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMoneyTransferCallbacks(MoneyTransferCallback moneyTransferCallback) {
        this.moneyTransferCallback = moneyTransferCallback;
    }

    @Override
    public void postCheckTransferMoneyTransactionCall(String receiverWallet, String amount, String notes) {
        requestModel.setIsConfirmed(false);
        requestModel.setAmount(amount);
        requestModel.setReceiverWallet(receiverWallet);
        requestModel.setTransactionNote(notes);
        // clone() gives a fresh Call each time, because a Retrofit Call can be enqueued only once.
        // enqueue runs the request asynchronously, and on Android the callbacks run on the main
        // thread by default.
        apiService.transferMoney(requestModel).clone().enqueue(new Callback<TransferMoneyResponseModel>() {
            @Override
            public void onResponse(Call<TransferMoneyResponseModel> call, Response<TransferMoneyResponseModel> response) {
                // Any other response goes to handleResponseError: a 2xx whose body says isSuccess
                // false, or a response with no body.
                if (response.body() != null && response.body().isSuccess())
                    moneyTransferCallback.onCheckMoneyTransferSuccess(response.body());
                else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<TransferMoneyResponseModel> call, Throwable t) {
                // Passes whether the call was cancelled along with the throwable.
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }

    @Override
    public void postConfirmedTransferMoneyTransactionCall() {
        // Reuses receiver, amount and note from the last check; only the flag changes.
        requestModel.setIsConfirmed(true);
        apiService.transferMoney(requestModel).clone().enqueue(new Callback<TransferMoneyResponseModel>() {
            @Override
            public void onResponse(Call<TransferMoneyResponseModel> call, Response<TransferMoneyResponseModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    moneyTransferCallback.onPerformMoneyTransferSuccess(response.body());
                else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<TransferMoneyResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }

    @Override
    public void postConfirmedTransferMoneyTransactionCallWithOtp(String otp) {
        requestModel.setIsConfirmed(true);
        // The OTP stays in the shared model after this call.
        requestModel.setOtp(otp);
        apiService.transferMoney(requestModel).clone().enqueue(new Callback<TransferMoneyResponseModel>() {
            @Override
            public void onResponse(Call<TransferMoneyResponseModel> call, Response<TransferMoneyResponseModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    moneyTransferCallback.onPerformMoneyTransferSuccess(response.body());
                else
                    handleResponseError(response, moneyTransferCallback);
            }

            @Override
            public void onFailure(Call<TransferMoneyResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), moneyTransferCallback);
            }
        });
    }
}
