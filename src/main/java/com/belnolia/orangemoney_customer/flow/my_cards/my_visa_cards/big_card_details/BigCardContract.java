/*
 * Declares the roles of the card details screen. The view shows the status, nickname and details
 * and can flip the card, the actions listener receives the flip click, the data manager fetches
 * full details by card id, and the callback receives the fetched response. BigCardPresenter
 * implements both the listener and the callback and registers itself through the two setters.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.my_cards.models.FullCardDetailsResponse;

public interface BigCardContract {

    interface BigCardViewInterface extends ViewInterface {
        void setBigCardActionsListener(BigCardActionsListener bigCardActionsListener);

        /**
         * Both statuses are passed together because the view picks a single status image from the
         * pair.
         */
        void showCardStatus(int cardStatus, int s2mcardStatus);

        void showCardNickname(String cardNickName);

        void showCardDetails(FullCardDetailsResponse fullCardDetailsResponse);

        void flipCard();
    }

    interface BigCardActionsListener {
        void onFlipCardClicked();
    }

    interface BigCardDataManager extends DataManagerInterface {
        void setBigCardCallback(BigCardCallback bigCardCallback);

        void getFullCardDetails(int cardId);
    }

    interface BigCardCallback extends BaseCallback {
        void onGetCardDetailsSuccess(FullCardDetailsResponse fullCardDetailsResponse);
    }
}
