/*
 * Drives the virtual-cards screen. It registers itself as the view's action listener and the data
 * manager's callback, then loads the list at once. Some taps open screens and dialogs directly;
 * others start a request and show a loading indicator. When an edit or status change succeeds, the
 * whole list is reloaded. The isEditing flag and the remembered card position let that reload also
 * refresh the open card-details screen. onUnknownError and onClearApiErrorMessage both clear the
 * loading and refresh indicators and reset the flag.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;

public class MyVirtualCardsPresenter extends BasePresenter<MyVirtualCardsView, MyVirtualCardsDataManager>
        implements MyVirtualCardsContract.MyCardsActionsListener, MyVirtualCardsContract.MyCardsCallback {
    /**
     * Index, in the displayed list, of the card whose details are open; it stays -1 until a card
     * is first tapped.
     */
    private int currentSelectedCardPosition = -1;
    /**
     * True from the moment an edit or status change is sent until the list load that follows it,
     * or an error, clears it.
     */
    private boolean isEditing = false;

    public MyVirtualCardsPresenter(MyVirtualCardsView myCardsView, MyVirtualCardsDataManager myCardsDataManager) {
        super(myCardsView, myCardsDataManager);
        // Both setters run before loadData, because the first load starts right here and the data
        // manager's success handlers call the callback directly.
        myCardsView.setMyCardsActionsListener(this);
        myCardsDataManager.setMyCardsCallback(this);

        loadData();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.stopRefreshing();
        // Clearing the flag after a failed edit keeps a later plain refresh from pushing an item
        // into the details screen.
        isEditing = false;
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMsg) {
        view.dismissLoading();
        view.stopRefreshing();
        isEditing = false;
        view.showErrorMessage(errorMsg);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onShowCardDetailsClicked(int adapterPosition, MyCardsItem myCardsItem) {
        view.showCardDetails(myCardsItem);
        currentSelectedCardPosition = adapterPosition;
    }

    @Override
    public void onEditCardClicked(MyCardsItem myCardsItem) {
        view.showEditCardDialog(myCardsItem);
    }

    @Override
    public void onSaveCardEditsClicked(String id, String nickname, String limit, String limitType) {
        view.showLoading();
        dataManager.editNicknameAndLimitOfVirtualCardWithId(id, nickname, limit, limitType);
        // Marks that the reload after success should also refresh the open details. The position
        // is already set, because edit is reachable only from the card-details screen, which
        // onShowCardDetailsClicked opens.
        isEditing = true;
    }

    @Override
    public void onFreezeClicked(MyCardsItem myCardsItem) {
        view.showFreezeDialog(myCardsItem);
    }

    @Override
    public void onAcceptFreezeClicked(int id) {
        view.showLoading();
        dataManager.changeVirtualCardStatus(id);
        isEditing = true;
    }

    @Override
    public void onShowCardTransactionsClicked(int id) {
        view.showCardTransactions(id);
    }

    @Override
    public void onRequestVirtualCardClicked() {
        view.showRequestVirtualCard();
    }

    @Override
    public void onShowCvvClicked(int id) {
        view.showLoading();
        dataManager.getVirtualCardCvv(id);
    }

    @Override
    public void onGetCardsSuccess(MyCardsModel myCardsModel) {
        view.stopRefreshing();
        view.showCardsList(myCardsModel.getMyCards());
        // Example: with the third card's details open (position 2), a saved edit reloads the list
        // and the item now at index 2 is pushed into the details screen. This relies on the server
        // returning cards in the same order.
        if (isEditing) {
            view.updateCardDetails(myCardsModel.getMyCards().get(currentSelectedCardPosition));
            isEditing = false;
        }
    }

    @Override
    public void onEditCardSuccess() {
        view.dismissLoading();
        // The whole list is fetched again rather than the shown item being patched;
        // onGetCardsSuccess then refreshes the details screen.
        loadData();
    }

    @Override
    public void onFreezeCardSuccess() {
        view.dismissLoading();
        loadData();
    }

    @Override
    public void onGetCvvSuccess(String cvv) {
        view.dismissLoading();
        view.showCvvForCard();
    }

    private void loadData() {
        // Turns the swipe spinner on before the request, so it also shows for loads no swipe
        // started: the first load and those after edits.
        view.startRefreshing();
        dataManager.getVirtualCardsList();
    }
}
