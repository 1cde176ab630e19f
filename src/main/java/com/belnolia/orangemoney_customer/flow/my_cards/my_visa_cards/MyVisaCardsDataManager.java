/*
 * Turns each screen request into an asynchronous Retrofit call and reports the outcome through the
 * single callback that setMyCardsCallback stores. The five network requests all follow one
 * pattern. A clone of the service call is enqueued. A response with a non-null body whose
 * isSuccess() is true goes to the matching success method, and any other response goes to
 * handleResponseError. A transport failure goes to handleNetworkFailure along with whether the
 * call was cancelled. Getting a PIN takes two calls in order: requestOtpForCardPin, then
 * requestCardPin with the OTP.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.ChangeCardStatusModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.EditCardModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsCallback;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVisaCardsDataManager extends BaseDataManager<MyCardsCallback> implements MyCardsDataManager {

    /**
     * The presenter's constructor sets this, and every response handler dereferences it, so it
     * must be set before any request completes.
     */
    private MyCardsCallback myCardsCallback;

    public MyVisaCardsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMyCardsCallback(MyCardsCallback myCardsCallback) {
        this.myCardsCallback = myCardsCallback;
    }

    @Override
    public void getCardsList() {
        // clone() enqueues a fresh copy of the call, since a Retrofit Call object can be executed
        // only once.
        apiService.getMyCardsList().clone().enqueue(new Callback<MyCardsModel>() {
            @Override
            public void onResponse(Call<MyCardsModel> call, Response<MyCardsModel> response) {
                // A response with no body, or with a body whose isSuccess() is false, is treated
                // as an error, not a success.
                if (response.body() != null && response.body().isSuccess()) {
                    myCardsCallback.onGetCardsSuccess(response.body());
                } else {
                    handleResponseError(response, myCardsCallback);
                }
            }

            @Override
            public void onFailure(Call<MyCardsModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void editNicknameAndLimitOfCardWithId(String cardId, String nickname, String limitAmount, String limitType) {
        apiService.editCard(cardId, nickname, limitAmount, limitType).clone().enqueue(new Callback<EditCardModel>() {
            @Override
            public void onResponse(Call<EditCardModel> call, Response<EditCardModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    myCardsCallback.onEditCardSuccess();
                } else {
                    handleResponseError(response, myCardsCallback);
                }
            }

            @Override
            public void onFailure(Call<EditCardModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void changeCardStatus(int cardId) {
        // The endpoint takes the card id as a string, so the int is converted. The same call
        // serves both freeze and unfreeze, and success is reported as onFreezeCardSuccess either
        // way.
        apiService.changeCardStatus(String.valueOf(cardId)).clone().enqueue(new Callback<ChangeCardStatusModel>() {
            @Override
            public void onResponse(Call<ChangeCardStatusModel> call, Response<ChangeCardStatusModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    myCardsCallback.onFreezeCardSuccess();
                } else {
                    handleResponseError(response, myCardsCallback);
                }
            }

            @Override
            public void onFailure(Call<ChangeCardStatusModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void requestOtpForCardPin(int cardId) {
        // Step one of getting the PIN. Any pinCode in this response is ignored, and success only
        // tells the presenter to show OTP entry.
        apiService.getCardPinStep1(cardId).clone().enqueue(new Callback<CardPinResponseModel>() {
            @Override
            public void onResponse(Call<CardPinResponseModel> call, Response<CardPinResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    myCardsCallback.onOtpForCardPinSuccess();
                } else {
                    handleResponseError(response, myCardsCallback);
                }
            }

            @Override
            public void onFailure(Call<CardPinResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void requestCardPin(String otp, int cardId) {
        // Step two. The service takes the card id first and the OTP second, the reverse of this
        // method's parameters, and getPinCode() turns a missing PIN into an empty string.
        apiService.getCardPinStep2(cardId, otp).clone().enqueue(new Callback<CardPinResponseModel>() {
            @Override
            public void onResponse(Call<CardPinResponseModel> call, Response<CardPinResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    myCardsCallback.onCardPinSuccess(response.body().getPinCode());
                } else {
                    handleResponseError(response, myCardsCallback);
                }
            }

            @Override
            public void onFailure(Call<CardPinResponseModel> call, Throwable t) {
               handleNetworkFailure(t, call.isCanceled(), myCardsCallback);
            }
        });
    }

    @Override
    public void copyToClipboard(String pinCode) {
        // If the system returns no clipboard service, the copy is skipped with no error reported.
        ClipboardManager clipboard = (ClipboardManager) contextInterface.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The PIN goes onto the clipboard as plain text under the label "Copied Text".
        ClipData clip = ClipData.newPlainText("Copied Text", pinCode);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
