/*
 * Performs the card details screen's network requests and its clipboard copy. Each request method
 * enqueues an asynchronous Retrofit call and, on the response, checks that a body exists and
 * reports success; otherwise it hands the response or the failure to the error handlers inherited
 * from BaseDataManager. All results go to the one callback stored by setMyCardsCallback, so that
 * callback has to be set before any response arrives.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.ChangeCardStatusModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.EditCardModel;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.CardPinResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetailsDataManager extends BaseDataManager<CardDetailsContract.CardDetailsCallback> implements CardDetailsContract.CardDetailsDataManager {
    /**
     * Every response handler reads this field, so setMyCardsCallback has to run before a request
     * is made.
     */
    private CardDetailsContract.CardDetailsCallback callback;

    public CardDetailsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setMyCardsCallback(CardDetailsContract.CardDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void getCardForId(int mCardId) {
        // No single-card request is used: the whole card list is fetched and searched by id.
        // clone() yields a fresh Call, since a Retrofit Call can be executed only once.
        apiService.getMyCardsList().clone().enqueue(new Callback<MyCardsModel>() {
            @Override
            public void onResponse(Call<MyCardsModel> call, Response<MyCardsModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    for (MyCardsItem myCardsItem : response.body().getMyCards()) {
                        // The first card with a matching id is reported; when none matches, the
                        // method returns without calling the callback at all.
                        if (myCardsItem.getId() == mCardId) {
                            callback.onGetCardsForIdSuccess(myCardsItem);
                            return;
                        }
                    }
                } else {
                    // A missing body and a body whose success flag is false both land here, with
                    // the raw response passed on.
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<MyCardsModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void editNicknameAndLimitOfCardWithId(String mCardId, String cardNicknameEditText, String dailyLimitEditText, String monthlyLimitEditText) {
        // The id and the three edited values are sent as the strings typed in the dialog; nothing
        // here parses or validates them.
        apiService.editCard(mCardId, cardNicknameEditText, dailyLimitEditText, monthlyLimitEditText).clone().enqueue(new Callback<EditCardModel>() {
            @Override
            public void onResponse(Call<EditCardModel> call, Response<EditCardModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    callback.onEditCardSuccess();
                else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<EditCardModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void changeCardStatus(int cardId) {
        // The view routes both freezing and unfreezing through this one request, which carries
        // only the card id and no target status.
        apiService.changeCardStatus(String.valueOf(cardId)).clone().enqueue(new Callback<ChangeCardStatusModel>() {
            @Override
            public void onResponse(Call<ChangeCardStatusModel> call, Response<ChangeCardStatusModel> response) {
                if (response.body() != null && response.body().isSuccess())
                    callback.onFreezeCardSuccess();
                else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<ChangeCardStatusModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void requestOtpForCardPin(int cardId) {
        // Step one of the PIN flow: success carries no data and only tells the presenter to ask
        // for the one-time code.
        apiService.getCardPinStep1(cardId).clone().enqueue(new Callback<CardPinResponseModel>() {
            @Override
            public void onResponse(Call<CardPinResponseModel> call, Response<CardPinResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onOtpForCardPinSuccess();
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<CardPinResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    @Override
    public void requestCardPin(String otp, int cardID) {
        // Argument order differs: this method takes the code first, while the API call takes the
        // card id first.
        apiService.getCardPinStep2(cardID, otp).clone().enqueue(new Callback<CardPinResponseModel>() {
            @Override
            public void onResponse(Call<CardPinResponseModel> call, Response<CardPinResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onCardPinSuccess(response.body().getPinCode());
                } else {
                    handleResponseError(response, callback);
                }
            }

            @Override
            public void onFailure(Call<CardPinResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), callback);
            }
        });
    }

    public void copyToClipboard(String text) {
        // getSystemService can return null, hence the check below; with no clipboard the copy is
        // skipped.
        ClipboardManager clipboard = (ClipboardManager) contextInterface.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label; the copied content is text.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
