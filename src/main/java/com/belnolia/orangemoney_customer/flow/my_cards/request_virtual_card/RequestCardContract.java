/*
 * Declares the roles of the virtual card request flow. The view switches between form,
 * confirmation, success and failure screens and reads the name on card. The listener handles the
 * continue, confirm and finish steps. The data manager posts a request for a given name, and the
 * callback receives the result.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

public interface RequestCardContract {
    interface RequestCardViewInterface extends ViewInterface {
        void setActionsListener(RequestCardActionsListener requestCardActionsListener);

        void showCardKycForm();

        String getNameOnCard();

        void showNameOnCardError(String errorMessage);

        void showConfirmationMessage();

        void showSuccessMessage();

        void showFailureMessage();

        /**
         * Closes the whole screen; every exit path in the flow goes through onFinishClicked to
         * reach this.
         */
        void finish();
    }

    interface RequestCardActionsListener {
        void onContinueClicked();

        void onConfirmClicked();

        void onFinishClicked();
    }

    interface RequestCardDataManagerInterface extends DataManagerInterface {
        void setRequestCardCallback(RequestCardCallback requestCardCallback);

        void postRequestCardRequest(String nameOnCard);
    }

    interface RequestCardCallback extends BaseCallback {
        /**
         * The balance comes from the card balance field of the response body.
         */
        void onRequestCardSuccess(double balance);
    }
}
