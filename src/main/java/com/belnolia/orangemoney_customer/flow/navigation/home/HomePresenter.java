/*
 * Mediates between the home view and HomeDataManager. User actions arriving through
 * HomeActionsListener become navigation on the view or requests to the data manager. Results
 * arriving through HomeCallback become view updates. The constructor registers the presenter with
 * both objects before any request can be made. The loading indicator is dismissed by the
 * dashboard, logout, card-request, fee and error results, but not by the card list or actions
 * results.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.ActionsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.HomeModel;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeView, HomeDataManager> implements HomeContract.HomeActionsListener, HomeContract.HomeCallback {
    public HomePresenter(HomeView homeView, HomeDataManager homeDataManager) {
        super(homeView, homeDataManager);
        homeDataManager.setHomeCallback(this);
        homeView.setActionsListener(this);
    }

    public void setHomeClickListener(HomeView.HomeClickListener homeClickListener) {
        view.setHomeClickListener(homeClickListener);
    }

    /**
     * The two requests run concurrently and may finish in either order; only the dashboard result
     * dismisses the loading indicator, so a card list that arrives first leaves it showing.
     */
    public void loadData() {
        view.showLoading();
        dataManager.getDashboard();
        dataManager.getCardsList();
    }

    @Override
    public void onDashboardSuccess(HomeModel body) {
        view.dismissLoading();
        // The wallet address and whether card requests are enabled both come from the wallet
        // details of the same response.
        view.showCardRequestDetails(body.getRequestCardDetails(), body.getWalletDetails().getAddress(), body.getWalletDetails().isCardRequestEnable());
        view.showWalletBalance(body.getWalletDetails().getBalance());
    }

    @Override
    public void onGetCardsSuccess(MyCardsModel body) {
        view.showCardsList(body.getMyCards());
    }

    @Override
    public void onLogoutSuccess() {
        view.dismissLoading();
        view.showLanding();
    }

    /**
     * A timed-out session sends the user back to the landing screen, the same as a successful
     * logout.
     */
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
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }

    @Override
    public void onRemittancesClicked() {
        view.showRemittances();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onShowCardDetailsClicked(int position, MyCardsItem myCardsItem) {
        view.showCardDetails(myCardsItem);
    }

    @Override
    public void onRequestNewCard() {
        view.showRequestCard();
    }

    @Override
    public void onMerchantPaymentClicked() {
        view.showMerchantPayment();
    }

    @Override
    public void logout() {
        view.showLoading();
        dataManager.logout();
    }

    @Override
    public void sendCardReq(String nameOnCard, String address, boolean isConfirmed) {
        view.showLoading();
        dataManager.requestCard(nameOnCard, address, isConfirmed);
    }

    @Override
    public void onGiftCardsClicked() {
        view.showGiftCards();
    }

    @Override
    public void onCardReqSuccess() {
        view.dismissLoading();
        // The dashboard is reloaded without showing loading, so the card request details reflect
        // the new request; the success message appears right away rather than after the reload.
        dataManager.getDashboard();
        view.showSuccessMessage();
    }

    @Override
    public void onActionsSuccess(ArrayList<ActionsModel> arrayList) {
        view.showHomeActions(arrayList);
    }

    @Override
    public void displayDialogFees( String nameOnFees, String addressFees, double feesAmount) {
        view.dismissLoading();
        view.displayDialogFees( nameOnFees, addressFees, feesAmount);
    }
}
