/*
 * Sends the two IBAN transfer requests through the shared apiService and routes each outcome to
 * one registered callback. Both requests use the same postIbanTransfer call and differ only in the
 * last flag. False asks for a check whose response is shown for confirmation, and true performs
 * the transfer. setTransferToIbanCallback must run before any response arrives, because every
 * response path calls the stored callback.
 */
package com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.models.TransferToIbanResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferToIbanDataManager extends BaseDataManager<TransferToIbanContract.TransferToIbanCallback> implements  TransferToIbanContract.TransferToIbanDataManager {

    /**
     * Held here rather than in the base class, and null until the presenter registers itself.
     */
    private TransferToIbanContract.TransferToIbanCallback transferToIbanCallback;

    public TransferToIbanDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setTransferToIbanCallback(TransferToIbanContract.TransferToIbanCallback transferToIbanCallback) {
        this.transferToIbanCallback = transferToIbanCallback;
    }

    @Override
    public void postCheckTransferIbanCall(String amount,int ibanId,String ibanName) {
        (apiService.postIbanTransfer(ibanId,amount,ibanName, false)).clone().enqueue(new Callback<TransferToIbanResponse>() {
            @Override
            public void onResponse(Call<TransferToIbanResponse> call, Response<TransferToIbanResponse> response) {
                // Success needs a parsed body and that body's own success flag. A response whose
                // body reports failure, or that has no body, goes to handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    transferToIbanCallback.onCheckIbanTransferSuccess(response.body());
                } else {
                    handleResponseError(response, transferToIbanCallback);
                }
            }

            @Override
            public void onFailure(Call<TransferToIbanResponse> call, Throwable t) {
                // The canceled state of the call is passed to the shared failure handler along
                // with the error.
                handleNetworkFailure(t, call.isCanceled(), transferToIbanCallback);
            }
        });
    }


    /**
     * Not declared in the contract interface, so the presenter reaches it through its concrete
     * TransferToIbanDataManager type. It sends the flag as true and, on success, forwards only the
     * transaction reference from the body.
     */
    public void postConfirmedIbanTransfer(String amount,int ibanId,String ibanName) {
        (apiService.postIbanTransfer(ibanId,amount, ibanName,true)).enqueue(new Callback<TransferToIbanResponse>() {
            @Override
            public void onResponse(Call<TransferToIbanResponse> call, Response<TransferToIbanResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    transferToIbanCallback.onTransferToIbanSuccses(response.body().getTransactionReference());
                } else {
                    handleResponseError(response, transferToIbanCallback);
                }
            }

            @Override
            public void onFailure(Call<TransferToIbanResponse> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), transferToIbanCallback);
            }
        });
    }
}
