/*
 * Performs the home screen's network calls and turns each outcome into a HomeCallback call. Each
 * request enqueues a clone of the service call asynchronously. A response whose body reports
 * isSuccess goes to the matching success method; any other response goes to handleResponseError,
 * and a transport failure goes to handleNetworkFailure, both with the same callback. A successful
 * dashboard load also builds the list of home actions from the wallet flags. setHomeCallback must
 * run before any request, since the success paths dereference the stored callback.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.ActionsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.HomeModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.IssueCardResponseModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDataManager extends BaseDataManager<HomeContract.HomeCallback> implements HomeContract.HomeDataManagerInterface {

    /**
     * Receives every result; it is set by setHomeCallback and read inside the asynchronous
     * callbacks, so it must be non-null before any response arrives.
     */
    private HomeContract.HomeCallback homeCallback;

    public HomeDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setHomeCallback(HomeContract.HomeCallback homeCallback) {
        this.homeCallback = homeCallback;
    }

    @Override
    public void getDashboard() {
        Call<HomeModel> call = apiService.getHomeData();
        // A clone is enqueued, so the call object built above is never executed itself; onResponse
        // or onFailure runs later, after the request completes.
        call.clone().enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                // A missing body, which Retrofit yields for non-2xx statuses, is handled the same
                // way as a body that reports failure.
                if (response.body() != null && response.body().isSuccess()) {
                    HomeDataManager.this.homeCallback.onDashboardSuccess(response.body());
                    // Actions are built only after the dashboard is delivered, so the balance is
                    // shown before the action grid; the wallet details of this same response
                    // decide which actions appear.
                    getUserActions(response.body().getWalletDetails());
                } else {
                    handleResponseError(response, homeCallback);
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                // call.isCanceled() lets the shared failure handler tell a cancelled request apart
                // from a real network error.
                handleNetworkFailure(t, call.isCanceled(), homeCallback);
            }
        });
    }

    @Override
    public void logout() {
        Call<BaseApiModel> call = apiService.logout();
        call.clone().enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Stored user data is cleared before the callback fires, so the screen reached
                    // on logout no longer sees the session; a failed logout leaves the data in
                    // place.
                    AppPreferences.removeUserData(contextInterface.getContext());
                    homeCallback.onLogoutSuccess();
                } else {
                    handleResponseError(response, homeCallback);
                }
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), homeCallback);
            }
        });
    }

    @Override
    public void getCardsList() {
        Call<MyCardsModel> call = apiService.getMyCardsList();
        call.clone().enqueue(new Callback<MyCardsModel>() {
            @Override
            public void onResponse(Call<MyCardsModel> call, Response<MyCardsModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    homeCallback.onGetCardsSuccess(response.body());
                } else {
                    handleResponseError(response, homeCallback);
                }
            }

            @Override
            public void onFailure(Call<MyCardsModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), homeCallback);
            }
        });
    }

    @Override
    public void requestCard(String nameOnCard, String address, boolean isConfirmed ) {
        // The first two arguments are fixed as null and false for every request made from the home
        // screen.
        Call<IssueCardResponseModel> call = apiService.requestCard( null,false, nameOnCard, address, isConfirmed);
        call.clone().enqueue(new Callback<IssueCardResponseModel>() {
            @Override
            public void onResponse(Call<IssueCardResponseModel> call, Response<IssueCardResponseModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Example: a request with isConfirmed false yields displayDialogFees with the
                    // server's getTotalFeesAmount; resending with true leads to onCardReqSuccess.
                    if (isConfirmed){
                        homeCallback.onCardReqSuccess();
                    } else {
                        homeCallback.displayDialogFees(nameOnCard, address, response.body().getTotalFeesAmount());
                    }
                } else {
                    handleResponseError(response, homeCallback);
                }
            }

            @Override
            public void onFailure(Call<IssueCardResponseModel> call, Throwable t) {
                handleNetworkFailure(t, call.isCanceled(), homeCallback);
            }
        });
    }

    /**
     * Builds the home action grid in a fixed order, adding the optional entries only when their
     * wallet flag is on, then hands the list to the callback. Money transfer and bills are always
     * added, so the list never has fewer than two items. For a wallet with only remittance
     * enabled, the result is money transfer, remittance, bills. Each entry's id is a
     * HomeRecyclerAdapter constant, which the adapter returns on click.
     */
    public void getUserActions(WalletDetailsModel walletDetailsModel) {
        ArrayList<ActionsModel> actionsModels = new ArrayList<>();

        if (walletDetailsModel.isMerchantPayEnable()) {
            // Both title arguments receive the same string, resolved from the context's current
            // resources, so whichever title the adapter picks shows that text.
            actionsModels.add(new ActionsModel(R.drawable.ic_pay, contextInterface.getContext().getString(R.string.btn_pay), contextInterface.getContext().getString(R.string.btn_pay), HomeRecyclerAdapter.MERCHANT_PAY));
        }
        if (walletDetailsModel.isWithdrawEnable()) {
            actionsModels.add(new ActionsModel(R.drawable.ic_withdraw, contextInterface.getContext().getString(R.string.withdraw), contextInterface.getContext().getString(R.string.withdraw), HomeRecyclerAdapter.WITHDRAW));
        }
        actionsModels.add(new ActionsModel(R.drawable.ic_transfer, contextInterface.getContext().getString(R.string.money_transfer), contextInterface.getContext().getString(R.string.money_transfer), HomeRecyclerAdapter.MONEY_TRANSFER));

        if (walletDetailsModel.isRemittanceEnable()) {
            actionsModels.add(new ActionsModel(R.drawable.ic_remittances, contextInterface.getContext().getString(R.string.btn_remittances), contextInterface.getContext().getString(R.string.btn_remittances), HomeRecyclerAdapter.REMITTANCE));
        }
        actionsModels.add(new ActionsModel(R.drawable.ic_bills, contextInterface.getContext().getString(R.string.btn_bills), contextInterface.getContext().getString(R.string.btn_bills), HomeRecyclerAdapter.EFAWATEERCOM_WALLET));
        if (walletDetailsModel.isIbanEnable()) {
            actionsModels.add(new ActionsModel(R.drawable.ic_iban_transfer, contextInterface.getContext().getString(R.string.iban_transfer), contextInterface.getContext().getString(R.string.iban_transfer), HomeRecyclerAdapter.IBAN));
        }
        if (walletDetailsModel.isTransferG2PEnable()) {
            actionsModels.add(new ActionsModel(R.drawable.ic_card_number_icon, this.contextInterface.getContext().getString(R.string.btn_card_transfer), this.contextInterface.getContext().getString(R.string.btn_card_transfer), HomeRecyclerAdapter.TRANSFER_G2P));
        }

        if (walletDetailsModel.isGiftCardEnable()) {
            actionsModels.add(new ActionsModel(R.drawable.ic_gift_card, contextInterface.getContext().getString(R.string.btn_gift_cards), contextInterface.getContext().getString(R.string.btn_gift_cards), HomeRecyclerAdapter.GIFT_CARD));
        }

        homeCallback.onActionsSuccess(actionsModels);
    }
}
