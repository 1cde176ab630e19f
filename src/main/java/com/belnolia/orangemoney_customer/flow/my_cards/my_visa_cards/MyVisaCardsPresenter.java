/*
 * Drives the cards screen. It loads the list when constructed, on pull-to-refresh and after an
 * edit or a status change. It remembers which card's details are open, and after a successful edit
 * or freeze it pushes the freshly loaded copy of that card into the open details. It also runs the
 * two-step PIN reveal, in which the OTP screen and the final PIN request both use the card at the
 * remembered position.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsActionsListener;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsCallback;

public class MyVisaCardsPresenter extends BasePresenter<MyVisaCardsView, MyVisaCardsDataManager>
        implements MyCardsActionsListener, MyCardsCallback {

    /**
     * Index into the last loaded list, set when details are opened. It stays -1 until then, so the
     * PIN and edit-refresh paths depend on a details tap coming first.
     */
    private int currentSelectedCardPosition = -1;
    /**
     * True from the start of an edit or status change until the next successful list load, which
     * then refreshes the details screen.
     */
    private boolean isEditing = false;
    private MyCardsModel myCardsModel;

    public MyVisaCardsPresenter(MyVisaCardsView view, MyVisaCardsDataManager dataManager) {
        super(view, dataManager);
        // The presenter wires itself into the view and the data manager before loading, so the
        // first list response already has a callback to reach.
        view.setMyCardsActionsListener(this);
        dataManager.setMyCardsCallback(this);
        loadData();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.stopRefreshing();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.stopRefreshing();
        // Clearing the flag here means a later plain refresh will not push a card into the details
        // screen.
        isEditing = false;
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.stopRefreshing();
        isEditing = false;
        view.showErrorMessage(message);
    }

    //  ----------------- Actions Listener --------------

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onShowCardDetailsClicked(int position, MyCardsItem card) {
        view.showCardDetails(card);
        currentSelectedCardPosition = position;
    }

    @Override
    public void onEditCardClicked(MyCardsItem card) {
        view.showEditCardDialog(card);
    }

    @Override
    public void onSaveCardEditsClicked(String cardID, String nickname, String limitAmount, String limitType) {
        view.showLoading();
        dataManager.editNicknameAndLimitOfCardWithId(cardID, nickname, limitAmount, limitType);
        isEditing = true;
    }

    @Override
    public void onFreezeClicked(MyCardsItem card) {
        view.showFreezeDialog(card);
    }

    @Override
    public void onAcceptFreezeClicked(int cardId) {
        view.showLoading();
        dataManager.changeCardStatus(cardId);
        isEditing = true;
    }

    @Override
    public void onShowCardTransactionsClicked(int cardId) {
        view.showCardTransactions(cardId);
    }

    @Override
    public void onShowCardPin(MyCardsItem selectedCard) {
        dataManager.requestOtpForCardPin(selectedCard.getId());
        view.showLoading();
    }

    @Override
    public void onSubmitOtpForCardPinClicked(String pin) {
        // The card id comes from the stored position in the last loaded list, not from the card
        // that was passed to onShowCardPin.
        dataManager.requestCardPin(pin, myCardsModel.getMyCards().get(currentSelectedCardPosition).getId());
    }

    @Override
    public void onCopyPinClicked(String pin) {
        dataManager.copyToClipboard(pin);
    }

    // ---------------- Data Callbacks --------------

    @Override
    public void onGetCardsSuccess(MyCardsModel myCardsModel) {
        this.myCardsModel = myCardsModel;
        view.stopRefreshing();
        view.showCardsList(myCardsModel.getMyCards());
        if (isEditing) {
            // Example: details are open for position 2 and the card is frozen; after the reload,
            // item 2 of the new list replaces the details content. This assumes the list order
            // does not change between loads.
            view.updateCardDetails(myCardsModel.getMyCards().get(currentSelectedCardPosition));
            isEditing = false;
        }
    }

    @Override
    public void onEditCardSuccess() {
        view.dismissLoading();
        loadData();
    }

    @Override
    public void onFreezeCardSuccess() {
        view.dismissLoading();
        loadData();
    }

    @Override
    public void onOtpForCardPinSuccess() {
        view.dismissLoading();
        view.showOtpForCardPin(myCardsModel.getMyCards().get(currentSelectedCardPosition));
    }

    @Override
    public void onCardPinSuccess(String pinCode) {
        view.dismissLoading();
        view.showCarPin(pinCode);
    }

    // ----------------- Presenter Implementation --------------

    private void loadData() {
        view.startRefreshing();
        dataManager.getCardsList();
    }
}
