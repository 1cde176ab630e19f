/*
 * Defines the home screen's model-view-presenter contract as four interfaces. The view forwards
 * user actions through HomeActionsListener, and the presenter issues requests through
 * HomeDataManagerInterface. The data manager reports results back through HomeCallback, and the
 * presenter drives the screen through HomeViewInterface. A card request takes two rounds: an
 * unconfirmed request returns fees, which reach the screen through displayDialogFees, and a
 * confirmed one completes the request. In the shown implementation the callback must be set on the
 * data manager before any request, because results are delivered only to it.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.ActionsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.HomeModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.RequestCardDetails;

import java.util.ArrayList;

public interface HomeContract {

    interface HomeActionsListener {
        void onRequestNewCard();

        void onRemittancesClicked();

        void onRefresh();

        void onShowCardDetailsClicked(int position, MyCardsItem item);

        void onMerchantPaymentClicked();

        void logout();

        /**
         * With confirm false the request only asks for the fees. Calling it again with true, after
         * the user accepts them, sends the actual request.
         */
        void sendCardReq(String nameOnCard, String address, boolean confirm);

        void onGiftCardsClicked();
    }

    interface HomeDataManagerInterface extends DataManagerInterface {
        void getDashboard();

        void logout();

        void getCardsList();

        void requestCard(String nameOnCard, String address, boolean isConfirmed);

        void setHomeCallback(HomeCallback homeCallback);
    }

    interface HomeCallback extends BaseCallback {
        void onDashboardSuccess(HomeModel body);

        void onLogoutSuccess();

        void onGetCardsSuccess(MyCardsModel body);

        void onCardReqSuccess();

        void onActionsSuccess(ArrayList<ActionsModel> arrayList);

        /**
         * Carries the name and address back so the same request can be sent again with
         * confirmation.
         */
        void displayDialogFees(String nameOnCard, String address, double totalFeesAmount);
    }

    interface HomeViewInterface extends ViewInterface {
        void setActionsListener(HomeActionsListener actionsListener);

        void showRemittances();

        void showMerchantPayment();

        void showGiftCards();

        void showRequestCard();

        void showWalletBalance(double balance);

        void showCardsList(ArrayList<MyCardsItem> myCards);

        void showCardDetails(MyCardsItem cardDetailsItem);

        void showCardRequestDetails(RequestCardDetails cardDetails, String address,boolean isEnabled);

        void showSuccessMessage();

        void showHomeActions(ArrayList<ActionsModel> actions);

        void displayDialogFees(String nameOnCard, String address, double totalFeesAmount);
    }

}
