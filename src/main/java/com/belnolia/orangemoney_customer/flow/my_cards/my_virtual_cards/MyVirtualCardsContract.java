/*
 * Declares the four roles of the virtual-cards screen and how they talk to each other. The view
 * reports taps to a MyCardsActionsListener. The presenter, which implements that listener, asks a
 * MyCardsDataManager to call the server. The data manager reports results back through a
 * MyCardsCallback, which the same presenter implements. Each role gets its partner through a
 * setter rather than a constructor, so the setters must run before the first request or tap.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;

import java.util.ArrayList;

public interface MyVirtualCardsContract {
    interface MyCardsViewInterface extends ViewInterface {
        // data actions
        void setMyCardsActionsListener(MyCardsActionsListener myCardsActionsListener);

        // processing
        void stopRefreshing();

        void startRefreshing();

        // views displaying
        void showCardsList(ArrayList<MyCardsItem> myCardsItems);

        void showEditCardDialog(MyCardsItem myCardsItem);

        void showFreezeDialog(MyCardsItem myCardsItem);

        void showCardDetails(MyCardsItem myCardsItem);

        void showRequestVirtualCard();

        void showCvvForCard();

        // updates
        void updateCardDetails(MyCardsItem cardsItem);

        void showCardTransactions(int cardId);
    }

    interface MyCardsActionsListener {
        void onRefresh();

        /**
         * adapterPosition is the tapped card's index in the list on screen; it is kept so the same
         * index can be read again from a reloaded list.
         */
        void onShowCardDetailsClicked(int adapterPosition, MyCardsItem myCardsItem);

        void onEditCardClicked(MyCardsItem myCardsItem);

        /**
         * All four values stay as the strings entered in the edit dialog and are handed on as they
         * are.
         */
        void onSaveCardEditsClicked(String id, String nickname, String limit, String limitType);

        void onFreezeClicked(MyCardsItem myCardsItem);

        void onAcceptFreezeClicked(int id);

        void onShowCardTransactionsClicked(int id);

        void onRequestVirtualCardClicked();

        void onShowCvvClicked(int id);
    }

    interface MyCardsDataManager extends DataManagerInterface {
        void setMyCardsCallback(MyCardsCallback myCardsCallback);

        void getVirtualCardsList();

        void editNicknameAndLimitOfVirtualCardWithId(String id, String nickname, String limit, String limitType);

        /**
         * Takes the card id as an int; the implementation turns it into a string for the request.
         */
        void changeVirtualCardStatus(int id);

        void getVirtualCardCvv(int id);
    }

    /**
     * Has one success method for each of the four data-manager requests and no error methods of
     * its own.
     */
    interface MyCardsCallback extends BaseCallback {
        void onGetCardsSuccess(MyCardsModel myCardsModel);

        void onEditCardSuccess();

        void onFreezeCardSuccess();

        void onGetCvvSuccess(String cvv);
    }
}
