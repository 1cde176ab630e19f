/*
 * Defines the four roles of the cards screen. The view renders cards and dialogs and forwards user
 * taps to the actions listener. The listener calls the data manager, and the data manager reports
 * server results back through the callback. The presenter acts as both listener and callback, so
 * server requests go out through the data manager and return through the callback.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;

import java.util.ArrayList;

public interface MyVisaCardsContract {

    interface MyCardsViewInterface extends ViewInterface {

        void setMyCardsActionsListener(MyCardsActionsListener myCardsActionsListener);

        void stopRefreshing();

        void startRefreshing();

        void showCardsList(ArrayList<MyCardsItem> cardsList);

        void showEditCardDialog(MyCardsItem card);

        void showFreezeDialog(MyCardsItem card);

        void showCardDetails(MyCardsItem card);

        void updateCardDetails(MyCardsItem card);

        void showCardTransactions(int cardId);

        void showCarPin(String pin);

        /**
         * Opens OTP entry for the chosen card once the first PIN request succeeds, before the PIN
         * itself can be fetched.
         */
        void showOtpForCardPin(MyCardsItem selectedCard);

        void showCopiedSuccessfullyToast();
    }

    interface MyCardsActionsListener {

        void onRefresh();

        void onShowCardDetailsClicked(int position, MyCardsItem card);

        void onEditCardClicked(MyCardsItem card);

        void onSaveCardEditsClicked(String cardID, String nickname, String limitAmount, String limitType);

        void onFreezeClicked(MyCardsItem card);

        void onAcceptFreezeClicked(int cardId);

        void onShowCardTransactionsClicked(int cardId);

        void onShowCardPin(MyCardsItem selectedCard);

        /**
         * Called with the OTP the user typed on the OTP screen; it starts the second PIN request.
         */
        void onSubmitOtpForCardPinClicked(String pin);

        void onCopyPinClicked(String pin);
    }

    interface MyCardsDataManager extends DataManagerInterface {

        void setMyCardsCallback(MyCardsCallback myCardsCallback);

        void getCardsList();

        void editNicknameAndLimitOfCardWithId(String cardId, String nickname, String limitAmount, String limitType);

        void changeCardStatus(int cardId);

        void requestOtpForCardPin(int cardId);

        /**
         * The first argument is the OTP from the user and the second identifies the card.
         */
        void requestCardPin(String pin, int cardId);

        void copyToClipboard(String pinCode);
    }

    interface MyCardsCallback extends BaseCallback {

        void onGetCardsSuccess(MyCardsModel myCardsModel);

        void onEditCardSuccess();

        void onFreezeCardSuccess();

        void onOtpForCardPinSuccess();

        void onCardPinSuccess(String pinCode);
    }
}
