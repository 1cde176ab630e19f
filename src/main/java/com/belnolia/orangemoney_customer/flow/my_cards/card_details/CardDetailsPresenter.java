/*
 * Drives the card details screen between the view and the data manager. Each user action shows the
 * loading indicator and starts one request; the matching success callback dismisses it and updates
 * the view, and each error handler dismisses it and shows a message. After an edit or a status
 * change the card is fetched again rather than patched locally.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;

public class CardDetailsPresenter extends BasePresenter<CardDetailsView, CardDetailsDataManager> implements CardDetailsContract.CardDetailsActionsListener, CardDetailsContract.CardDetailsCallback {

    private MyCardsItem selectedCard;

    /**
     * Order matters: listener and callback are attached before the first fetch so its result has
     * somewhere to go; selectedCard must not be null, as its id is read here.
     */
    public CardDetailsPresenter(CardDetailsView view, CardDetailsDataManager dataManager, MyCardsItem selectedCard) {
        super(view, dataManager);
        this.selectedCard = selectedCard;
        view.setMyCardsActionsListener(this);
        dataManager.setMyCardsCallback(this);
        view.showLoading();
        dataManager.getCardForId(selectedCard.getId());
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorTitleMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorTitleMessage);
    }

    @Override
    public void onEditCardClicked(MyCardsItem myCardsListItem) {
        view.showEditCardDialog(myCardsListItem);
    }

    @Override
    public void onSaveCardEditsClicked(String cardId, String cardNicknameEditText, String dailyLimitEditText, String monthlyLimitEditText) {
        view.showLoading();
        dataManager.editNicknameAndLimitOfCardWithId(cardId, cardNicknameEditText, dailyLimitEditText, monthlyLimitEditText);
    }

    @Override
    public void onFreezeClicked(MyCardsItem myCardsListItem) {
        view.showFreezeDialog(myCardsListItem);
    }

    @Override
    public void onAcceptFreezeClicked(int cardId) {
        view.showLoading();
        dataManager.changeCardStatus(cardId);
    }

    @Override
    public void onShowCardPin(MyCardsItem myCardsListItem) {
        view.showLoading();
        // Only the id is used here; the OTP screen is later opened for selectedCard, the card
        // passed at launch.
        dataManager.requestOtpForCardPin(myCardsListItem.getId());
    }

    @Override
    public void onShowCardTransactionsClicked(int cardId) {

    }

    @Override
    public void onSubmitOtpForCardPinClicked(String otp) {
        view.showLoading();
        // Uses the launch card's id rather than the card last shown, though both carry the same id
        // after the initial fetch.
        dataManager.requestCardPin(otp, selectedCard.getId());
    }

    @Override
    public void onCopyPinClicked(String pin) {
        // The copy is synchronous, so the toast follows at once without waiting for any result.
        dataManager.copyToClipboard(pin);
        view.showCopiedSuccessfullyToast();
    }

    @Override
    public void onGetCardsForIdSuccess(MyCardsItem myCardsListItem) {
        view.showCard(myCardsListItem);
        view.dismissLoading();
    }

    @Override
    public void onEditCardSuccess() {
        // Loading stays on through this refetch and is dismissed only when onGetCardsForIdSuccess
        // shows the updated card.
        dataManager.getCardForId(selectedCard.getId());
    }

    @Override
    public void onFreezeCardSuccess() {
        dataManager.getCardForId(selectedCard.getId());
    }

    @Override
    public void onOtpForCardPinSuccess() {
        view.dismissLoading();
        view.showOtpForCardPin(selectedCard);
    }

    @Override
    public void onCardPinSuccess(String pinCode) {
        view.dismissLoading();
        view.showCarPin(pinCode);
    }
}
