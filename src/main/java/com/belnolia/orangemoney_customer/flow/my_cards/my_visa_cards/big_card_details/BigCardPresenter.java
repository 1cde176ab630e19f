/*
 * Drives the card details screen. On construction it registers itself with the view and the data
 * manager, shows the loader and requests the card's details. When the details arrive it hides the
 * loader and pushes to the view the status, nickname and details it kept from construction. Each
 * error callback also hides the loader before showing its message, and flip clicks go straight to
 * the view.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.FullCardDetailsResponse;

public class BigCardPresenter extends BasePresenter<BigCardView, BigCardDataManager>
        implements BigCardContract.BigCardActionsListener, BigCardContract.BigCardCallback {
    /**
     * These values come from the launching Intent and are held only until the details response
     * arrives. The card id is not kept because it is used once, for the request.
     */
    private int cardStatus, s2mCardStatus;
    private String cardNickname;

    public BigCardPresenter(BigCardView view, BigCardDataManager dataManager, int cardId, int cardStatus, String cardNickname, int s2mCardStatus) {
        super(view, dataManager);
        this.cardStatus = cardStatus;
        this.s2mCardStatus = s2mCardStatus;
        this.cardNickname = cardNickname;
        // Both registrations come before the request so that the listener and callback are in
        // place when a click or a response arrives.
        view.setBigCardActionsListener(this);
        dataManager.setBigCardCallback(this);
        this.view.showLoading();
        dataManager.getFullCardDetails(cardId);
    }

    @Override
    public void onGetCardDetailsSuccess(FullCardDetailsResponse fullCardDetailsResponse) {
        // The status and nickname are shown only once the details succeed, so on an error those
        // views stay unfilled.
        this.view.dismissLoading();
        this.view.showCardStatus(cardStatus, s2mCardStatus);
        this.view.showCardNickname(cardNickname);
        this.view.showCardDetails(fullCardDetailsResponse);
    }

    @Override
    public void onSessionTimeout() {
        this.view.dismissLoading();
        this.view.showLanding();
    }

    @Override
    public void onUnknownError() {
        this.view.dismissLoading();
        this.view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        this.view.dismissLoading();
        this.view.showErrorMessage(errorMessage);
    }

    @Override
    public void onFlipCardClicked() {
        view.flipCard();
    }
}
