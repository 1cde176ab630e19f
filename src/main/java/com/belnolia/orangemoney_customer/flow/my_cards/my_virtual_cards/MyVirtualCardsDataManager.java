/*
 * Sends the virtual-card requests to the server and hands each answer to the one registered
 * MyCardsCallback. All four requests follow the same path. Each takes a Call from apiService,
 * clones it and enqueues it. On a response, a missing body or a body whose isSuccess() is false
 * goes to handleResponseError; any other response calls the matching success method. A transport
 * failure goes to handleNetworkFailure along with whether the call was canceled. The callback
 * field is shared by every request and must be set before the first one is sent.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.ChangeCardStatusModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.EditCardModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVirtualCardsDataManager extends BaseDataManager<MyVirtualCardsContract.MyCardsCallback>
        implements MyVirtualCardsContract.MyCardsDataManager {
    /**
     * Set once by the presenter; every success path calls it directly, so it must be non-null
     * before any request is enqueued.
     */
    private MyVirtualCardsContract.MyCardsCallback myCardsCallback;

    public MyVirtualCardsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMyCardsCallback(MyVirtualCardsContract.MyCardsCallback myCardsCallback) {
        this.myCardsCallback = myCardsCallback;
    }

    @Override
    public void getVirtualCardsList() {
        // clone() gives a fresh Call each time, because a Retrofit Call can be enqueued only once;
        // this lets the list be reloaded on every refresh.
        Call<MyCardsModel> myCardsModelCall = apiService.getMyVirtualCardsList().clone();
        myCardsModelCall.enqueue(new Callback<MyCardsModel>() {
            @Override
            public void onResponse(Call<MyCardsModel> call, Response<MyCardsModel> response) {
                // For an HTTP error status Retrofit leaves body() null, so that case lands here
                // too. So does a parsed body whose isSuccess() is false. Only a body that parses
                // and reports success reaches onGetCardsSuccess.
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, myCardsCallback);
                } else {
                    myCardsCallback.onGetCardsSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MyCardsModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void editNicknameAndLimitOfVirtualCardWithId(String id, String nickname, String limit, String limitType) {
        Call<EditCardModel> editCardModelCall = apiService.editCard(
                id, nickname, limit, limitType).clone();

        editCardModelCall.enqueue(new Callback<EditCardModel>() {
            @Override
            public void onResponse(Call<EditCardModel> call, Response<EditCardModel> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, myCardsCallback);
                } else {
                    myCardsCallback.onEditCardSuccess();
                }
            }

            @Override
            public void onFailure(Call<EditCardModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void changeVirtualCardStatus(int id) {
        // The int id is converted with String.valueOf for this request; for example, card 42 is
        // sent as "42".
        Call<ChangeCardStatusModel> changeCardStatusModelCall = apiService.changeCardStatus(
                String.valueOf(id)).clone();

        changeCardStatusModelCall.enqueue(new Callback<ChangeCardStatusModel>() {
            @Override
            public void onResponse(Call<ChangeCardStatusModel> call, Response<ChangeCardStatusModel> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, myCardsCallback);
                } else {
                    // The same status request serves both freezing and unfreezing, since the
                    // dialog accepts either. Success is reported as onFreezeCardSuccess in both
                    // cases.
                    myCardsCallback.onFreezeCardSuccess();
                }
            }

            @Override
            public void onFailure(Call<ChangeCardStatusModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void getVirtualCardCvv(int id) {
        // Unlike the status request, this one passes the id on as an int.
        Call<ChangeCardStatusModel> changeCardStatusModelCall = apiService.getVirtualCardCvv(id).clone();

        changeCardStatusModelCall.enqueue(new Callback<ChangeCardStatusModel>() {
            @Override
            public void onResponse(Call<ChangeCardStatusModel> call, Response<ChangeCardStatusModel> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    handleResponseError(response, myCardsCallback);
                } else {
                    myCardsCallback.onGetCvvSuccess("CVV HERE!");
                }
            }

            @Override
            public void onFailure(Call<ChangeCardStatusModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }
}
