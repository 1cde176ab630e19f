/*
 * Builds the home screen from the fragment_home layout: a wallet balance label, a snapping
 * horizontal list of cards, a three-column grid of action tiles and a pull-to-refresh wrapper.
 * User input leaves by two routes. Card taps, card requests, refreshes, merchant payment, gift
 * cards and remittances go to the presenter's HomeActionsListener. IBAN, withdraw, card transfer,
 * bills and money transfer go to the host's HomeClickListener. Data comes back through the show
 * methods. Both listeners must be set before the user touches anything, and showCardRequestDetails
 * must run before showRequestCard can offer the request dialog.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.merchant_payment.MerchantPaymentActivity;
import com.belnolia.orangemoney_customer.flow.my_cards.MyCardsRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.my_cards.card_details.CardDetailsActivity;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card.RequestCardDialog;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.ActionsModel;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.RequestCardDetails;
import com.belnolia.orangemoney_customer.flow.remittance.RemittancesActivity;
import com.belnolia.orangemoney_customer.flow.vouchers.main.VoucherActivity;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

import java.util.ArrayList;

public class HomeView extends BaseView implements HomeContract.HomeViewInterface {

    /**
     * Bundle key under which showRequestCard hands the stored address to RequestCardDialog.
     */
    public static final String ADDRESS_ARG = "address.arg";
    public static final String REQUEST_CARD_DETAILS_ARG = "requestCardDetails.arg";
    /**
     * Fragment tag for the fee confirmation dialog shown by displayDialogFees.
     */
    private static final String REQUEST_CARD_FEES_DIALOG = "fees.dialog";

    private TextView tvBalance;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvCards;
    private MyCardsRecyclerAdapter myCardsRecyclerAdapter;
    private RecyclerView rvActions;
    private HomeClickListener homeClickListener;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private HomeContract.HomeActionsListener actionsListener;
    /**
     * The next three fields are filled only by showCardRequestDetails. Until then
     * cardRequestEnable is false, so a card request shows the "activated soon" message.
     */
    private RequestCardDetails requestCardDetails;
    private String address;
    private boolean cardRequestEnable;

    /**
     * The layout is inflated with attachToRoot false, so the caller is left to attach rootView.
     * findViews must run before initActions, because initActions uses swipeRefreshLayout, which
     * findViews assigns.
     */
    public HomeView(ContextInterface contextInterface, LayoutInflater layoutInflater, ViewGroup container) {
        super(contextInterface);
        this.rootView = layoutInflater.inflate(R.layout.fragment_home, container, false);
        findViews();
        initActions();
    }

    public void setHomeClickListener(HomeClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    private void findViews() {
        tvBalance = rootView.findViewById(R.id.tv_wallet_balance);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        rvCards = rootView.findViewById(R.id.vp_cards);
        // actionsListener is read when a click happens, not captured here, so setting it after
        // construction still takes effect.
        myCardsRecyclerAdapter = new MyCardsRecyclerAdapter(getContext(), new MyCardsRecyclerAdapter.CardItemClickListener() {
            @Override
            public void onClick(int position, MyCardsItem myCardsItem) {
                actionsListener.onShowCardDetailsClicked(position, myCardsItem);
            }

            @Override
            public void onRequestCard() {
                actionsListener.onRequestNewCard();
            }
        });
        // Starts empty until showCardsList supplies the cards.
        myCardsRecyclerAdapter.setItems(new ArrayList<>());
        // PagerSnapHelper makes each fling settle on a single card, like a pager.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCards);
        rvCards.setAdapter(myCardsRecyclerAdapter);

        rvActions = rootView.findViewById(R.id.rv_home_actions);
        // Three tiles per row, so six actions fill two rows.
        rvActions.setLayoutManager(new GridLayoutManager(contextInterface.getContext(), 3));
        // The adapter reports taps as action ids, which handleAction routes.
        homeRecyclerAdapter = new HomeRecyclerAdapter(this::handleAction);
        rvActions.setAdapter(homeRecyclerAdapter);
    }

    /**
     * The first three ids go to the presenter and the rest go to the host listener. An id that
     * matches no case is ignored.
     */
    private void handleAction(int actionId) {
        switch (actionId) {
            case HomeRecyclerAdapter.MERCHANT_PAY:
                actionsListener.onMerchantPaymentClicked();
                break;
            case HomeRecyclerAdapter.GIFT_CARD:
                actionsListener.onGiftCardsClicked();
                break;
            case HomeRecyclerAdapter.REMITTANCE:
                actionsListener.onRemittancesClicked();
                break;
            case HomeRecyclerAdapter.IBAN:
                homeClickListener.onIbanTransferClicked();
                break;
            case HomeRecyclerAdapter.WITHDRAW:
                homeClickListener.onWithdrawClicked();
                break;
            case HomeRecyclerAdapter.TRANSFER_G2P:
                homeClickListener.onCardTransferClicked();
                break;
            case HomeRecyclerAdapter.EFAWATEERCOM_WALLET:
                homeClickListener.onBillsClicked();
                break;
            case HomeRecyclerAdapter.MONEY_TRANSFER:
                homeClickListener.onMoneyTransferClicked();
                break;
        }
    }

    private void initActions() {
        // The lambda looks up actionsListener on each pull, so it must be set before the first
        // refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> actionsListener.onRefresh());
    }

    @Override
    public void setActionsListener(HomeContract.HomeActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showWalletBalance(double balance) {
        // Returns without updating when there is no context or the label is missing.
        if (getContext() == null || tvBalance == null)
            return;
        // The text is the helper's three-decimal form of the balance, then a space, then the
        // currency suffix string.
        tvBalance.setText(String.format("%s %s", NumberFormatHelper.getThreeDecimalPointsFormat(balance)
                , getContext().getString(R.string.jordan_currecny_suffex)));
    }

    @Override
    public void showMerchantPayment() {
        MerchantPaymentActivity.lunchActivity(getContext());
    }

    @Override
    public void showRemittances() {
        RemittancesActivity.lunchActivity(getContext());
    }

    @Override
    public void showCardsList(ArrayList<MyCardsItem> myCardsItems) {
        myCardsRecyclerAdapter.setItems(myCardsItems);
    }

    @Override
    public void showCardDetails(MyCardsItem myCardsItem) {
        CardDetailsActivity.launchActivity(getContext(), myCardsItem);
    }

    @Override
    public void showRequestCard() {
        if (cardRequestEnable) {
            RequestCardDialog dialog = new RequestCardDialog();
            Bundle bundle = new Bundle();
            bundle.putString(ADDRESS_ARG, this.address);
            dialog.setArguments(bundle);
            // The first submission passes false. If displayDialogFees is later shown, its OK
            // button resends the same currency and color with true.
            dialog.setRequestCardDialogListener((currency, color) -> actionsListener.sendCardReq(currency, color, false));
            // The dialog cannot be cancelled, so the user must finish or leave it through its own
            // controls.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "request_card_dialog");
        } else {
            SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();

            builder.setTitle(getString(R.string.service_activated_soon))
                    .setPositiveButton(getContext().getString(R.string.btn_ok), (dialog, which) -> {

                    });
            // Uses the same tag as the request dialog in the other branch.
            showDialog(builder, true, "request_card_dialog");
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Ties the pull spinner to loading state, so programmatic loads show it too and
        // dismissLoading clears it, including after a user pull.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSuccessMessage() {
        showSuccessMessage(getString(R.string.success));
    }

    @Override
    public void showCardRequestDetails(RequestCardDetails requestCardDetails, String address, boolean isEnale) {
        this.requestCardDetails = requestCardDetails;
        this.address = address;
        this.cardRequestEnable = isEnale;
        // The adapter gets the details for its request-card entry.
        myCardsRecyclerAdapter.setRequestCardDetails(requestCardDetails);
    }

    @Override
    public void displayDialogFees(String currencyAbbreviation, String color, double fees) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The fee amount fills the format string resource. Only the positive button sends the
        // request again, this time confirmed.
        builder.setMessage(String.format(getContext().getResources().getString(R.string.msg_fees_dialg), fees))
                .setPositiveButton(getContext().getString(R.string.btn_ok), (dialog, which) -> actionsListener.sendCardReq(currencyAbbreviation, color, true))
                .setNegativeButton(getContext().getString(R.string.btn_cancel), (dialog, which) -> {
                });
        showDialog(builder, true, REQUEST_CARD_FEES_DIALOG);
    }

    @Override
    public void showGiftCards() {
        VoucherActivity.launchActivity(getContext());
    }

    @Override
    public void showHomeActions(ArrayList<ActionsModel> actionsModels) {
        homeRecyclerAdapter.setActionsModels(actionsModels);
    }

    /**
     * Implemented by the host to handle the home actions that this view does not pass to the
     * presenter.
     */
    public interface HomeClickListener {
        void onMoneyTransferClicked();

        void onIbanTransferClicked();

        void onCardTransferClicked();

        void onWithdrawClicked();

        void onBillsClicked();
    }
}
