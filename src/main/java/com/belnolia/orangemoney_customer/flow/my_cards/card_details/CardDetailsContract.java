/*
 * Declares the four roles of the card details screen: the view reports taps to an actions
 * listener, the listener asks the data manager for network or clipboard work, and the data manager
 * answers through a callback. Listener and callback are attached through setters, not
 * constructors, so they must be set before the first tap or response.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;

public interface CardDetailsContract {
    interface CardDetailsViewInterface extends ViewInterface {
        void setMyCardsActionsListener(CardDetailsContract.CardDetailsActionsListener actionsListener);

        void showCard(MyCardsItem myCardsItem);

        void showEditCardDialog(MyCardsItem myCardsListItem);

        void showFreezeDialog(MyCardsItem myCardsListItem);

        void showOtpForCardPin(MyCardsItem myCardsListItem);

        void showCarPin(String pinCode);

        void showCardTransactions(int cardId);

        void showCopiedSuccessfullyToast();
    }

    interface CardDetailsActionsListener {
        void onEditCardClicked(MyCardsItem myCardsListItem);

        void onShowCardPin(MyCardsItem myCardsListItem);

        /**
         * Here the card id is a String and travels unchanged to the edit request; elsewhere ids
         * are ints.
         */
        void onSaveCardEditsClicked(String cardId, String cardNicknameEditText, String dailyLimitEditText, String monthlyLimitEditText);

        void onFreezeClicked(MyCardsItem myCardsListItem);

        void onAcceptFreezeClicked(int cardId);

        void onShowCardTransactionsClicked(int cardId);

        void onSubmitOtpForCardPinClicked(String otp);

        void onCopyPinClicked(String pinCode);
    }

    interface CardDetailsDataManager extends DataManagerInterface {
        void setMyCardsCallback(CardDetailsContract.CardDetailsCallback callback);

        void getCardForId(int mCardId);

        void editNicknameAndLimitOfCardWithId(String mCardId, String cardNicknameEditText, String dailyLimitEditText, String monthlyLimitEditText);

        void changeCardStatus(int cardId);

        /**
         * First of two PIN steps; requestCardPin then sends the one-time code from the user
         * together with the same card id.
         */
        void requestOtpForCardPin(int cardId);

        void requestCardPin(String otp, int cardID);

        void copyToClipboard(String text);
    }

    /**
     * Only successes are declared here, one per data manager request; errors go through the
     * BaseCallback side of the same object, which the data manager hands to its shared handlers.
     */
    interface CardDetailsCallback extends BaseCallback {
        void onGetCardsForIdSuccess(MyCardsItem myCardsListItem);

        void onEditCardSuccess();

        void onFreezeCardSuccess();

        void onOtpForCardPinSuccess();

        void onCardPinSuccess(String pinCode);
    }
}
