/*
 * Android UI for the virtual-cards screen. It inflates the layout, shows the cards in a
 * RecyclerView with an empty-state layout, and opens dialogs, the card-details fragment and the
 * request-card screen when the presenter asks. Gestures on the list, swipe refresh, the floating
 * button, the details fragment and the dialogs are forwarded to the one MyCardsActionsListener.
 * That listener is set after construction, so each handler reads the field only when an event
 * fires. The view keeps the details fragment it last opened so reloaded data can be pushed into
 * it.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.my_cards.CardDetailsFragment;
import com.belnolia.orangemoney_customer.flow.my_cards.MyCardsRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.my_cards.card_details.EditCardDialog;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card.RequestCardActivity;
import com.belnolia.orangemoney_customer.utils.TypesHelper;

import java.util.ArrayList;

public class MyVirtualCardsView extends BaseView implements MyVirtualCardsContract.MyCardsViewInterface {
    /**
     * Tag under which the edit dialog is added to the fragment manager.
     */
    private static final String EDIT_CARD_DIALOG_TAG = "edit_card_dialog";
    /**
     * Tag passed to showDialog for the status-change dialog.
     */
    private static final String FREEZE_MESSAGE_DIALOG_TAG = "freeze_message_dialog";

    private RecyclerView recyclerView;
    /**
     * Shown in place of the list when there are no cards.
     */
    private LinearLayout emptyLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExtendedFloatingActionButton fabRequestVirtualCard;

    private MyVirtualCardsContract.MyCardsActionsListener myCardsActionsListener;
    /**
     * Latest fragment opened by showCardDetails; updateCardDetails writes into it, so a card's
     * details must have been shown first.
     */
    private CardDetailsFragment cardDetailsFragment;

    public MyVirtualCardsView(ContextInterface contextInterface) {
        super(contextInterface);

        // Inflated with a null parent; rootView must exist before the toolbar and initViews look
        // up their children in it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_virtual_cards, null);

        initToolbar(rootView.findViewById(R.id.toolbar), true);

        this.contextInterface = contextInterface;

        initViews();
    }

    private void initViews() {
        this.recyclerView = rootView.findViewById(R.id.recycler_view_my_cards);
        // A RecyclerView shows nothing without a layout manager, so one is set before any adapter
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.emptyLayout = rootView.findViewById(R.id.ll_empty_data);
        this.swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);

        this.fabRequestVirtualCard = rootView.findViewById(R.id.fab_request_virtual_card);

        setViewsListeners();
    }

    private void setViewsListeners() {
        // These lambdas read myCardsActionsListener when an event fires, not now. They therefore
        // work even though the presenter sets the listener after this constructor returns.
        swipeRefreshLayout.setOnRefreshListener(() -> myCardsActionsListener.onRefresh());

        fabRequestVirtualCard.setOnClickListener(v -> myCardsActionsListener.onRequestVirtualCardClicked());
    }

    @Override
    public void setMyCardsActionsListener(MyVirtualCardsContract.MyCardsActionsListener myCardsActionsListener) {
        this.myCardsActionsListener = myCardsActionsListener;
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showCardsList(ArrayList<MyCardsItem> myCardsItems) {
        // Null and empty both count as no data: zero cards hide the list and show emptyLayout. The
        // previous adapter stays in place, only hidden.
        if (myCardsItems == null || myCardsItems.size() < 1) {
            displayNoDataFound(true);
        } else {
            displayNoDataFound(false);
            // Each load replaces the previous adapter with a new one instead of updating it.
            recyclerView.setAdapter(getMyCardsRecyclerAdapter(myCardsItems));
        }
    }

    private MyCardsRecyclerAdapter getMyCardsRecyclerAdapter(ArrayList<MyCardsItem> myCardsItems) {
        MyCardsRecyclerAdapter myCardsRecyclerAdapter = new MyCardsRecyclerAdapter(getContext(),
                new MyCardsRecyclerAdapter.CardItemClickListener() {
                    @Override
                    public void onClick(int adapterPosition, MyCardsItem myCardsItem) {
                        // Forwards the tapped position with the item; the presenter stores the
                        // position so it can refresh the details after an edit.
                        myCardsActionsListener.onShowCardDetailsClicked(adapterPosition, myCardsItem);
                    }

                    @Override
                    public void onRequestCard() {
                    }
                });
        myCardsRecyclerAdapter.setItems(myCardsItems);
        return myCardsRecyclerAdapter;
    }

    private void displayNoDataFound(Boolean displayNoDataFound) {
        if (displayNoDataFound) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEditCardDialog(MyCardsItem myCardsItem) {
        EditCardDialog dialog = EditCardDialog.newInstance(myCardsItem);
        // The dialog's four values go to the presenter exactly as the dialog supplies them.
        dialog.setEditCardDialogListener((id, nickname, limit, limitType) -> myCardsActionsListener.onSaveCardEditsClicked(id, nickname, limit, limitType));
        // Not cancelable, so a back press or an outside tap does not close it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), EDIT_CARD_DIALOG_TAG);
    }

    @Override
    public void showFreezeDialog(MyCardsItem myCardsItem) {
        SimpleMessageAlertDialog.Builder simpleMessageDialogBuilder = new SimpleMessageAlertDialog.Builder();
        // Yes sends the card's id to the presenter, which asks the server to change its status; No
        // only dismisses the dialog.
        simpleMessageDialogBuilder.setMessage(getChangeCardStatusDialogMessage(myCardsItem))
                .setTitle(getString(R.string.title_change_card_status))
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_yes), (dialog, which) -> myCardsActionsListener.onAcceptFreezeClicked(myCardsItem.getId()))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_no), (dialog, which) -> dialog.dismiss());
        showDialog(simpleMessageDialogBuilder, false, FREEZE_MESSAGE_DIALOG_TAG);
    }

    /**
     * Picks the prompt by card state, checking active before frozen; any other state gets a
     * generic change-status prompt. Each message is the prompt, a blank line, the card-number
     * line, then the nickname line. For example, an active card gives the freeze question, an
     * empty line, its number, then its nickname.
     */
    private String getChangeCardStatusDialogMessage(MyCardsItem myCardsItem) {
        String message;
        if (TypesHelper.isCardActive(myCardsItem)) {
            message = String.format("%s\n\n%s\n%s",
                    getString(R.string.title_sure_want_freeze_the_card),
                    getContext().getString(R.string.title_card_number_dialog, myCardsItem.getCardNumber()),
                    getContext().getString(R.string.title_card_name_dialog, myCardsItem.getCardNickname()));
        } else if (TypesHelper.isCardFrozen(myCardsItem)) {
            message = String.format("%s\n\n%s\n%s",
                    getString(R.string.title_sure_want_unfreeze_the_card),
                    getContext().getString(R.string.title_card_number_dialog, myCardsItem.getCardNumber()),
                    getContext().getString(R.string.title_card_name_dialog, myCardsItem.getCardNickname()));
        } else {
            message = String.format("%s\n\n%s\n%s",
                    getContext().getString(R.string.title_sure_want_change_card_status),
                    getContext().getString(R.string.title_card_number_dialog, myCardsItem.getCardNumber()),
                    getContext().getString(R.string.title_card_name_dialog, myCardsItem.getCardNickname()));
        }
        return message;
    }

    @Override
    public void showCardDetails(MyCardsItem myCardsItem) {
        // A new fragment is made for each tap and kept in the field, so updateCardDetails reaches
        // the one on screen.
        cardDetailsFragment = CardDetailsFragment.newInstance(myCardsItem);
        cardDetailsFragment.setClickListener(new CardDetailsFragment.CardDetailsClickListener() {
            @Override
            public void onEditClicked(MyCardsItem cardsItem) {
                myCardsActionsListener.onEditCardClicked(cardsItem);
            }

            @Override
            public void onFreezeClicked(MyCardsItem cardsItem) {
                myCardsActionsListener.onFreezeClicked(cardsItem);
            }

            @Override
            public void onShowTransactionsClicked(MyCardsItem cardsItem) {
                // Only the id is passed on, matching showCardTransactions(int).
                myCardsActionsListener.onShowCardTransactionsClicked(cardsItem.getId());
            }

            @Override
            public void onShowCardPin(MyCardsItem cardsItem) {
                Toast.makeText(getContext(), "todo", Toast.LENGTH_SHORT).show();
            }
        });
        showFragment(cardDetailsFragment, true);
    }

    @Override
    public void showRequestVirtualCard() {
        RequestCardActivity.lunchActivity(getContext());
    }

    @Override
    public void showCvvForCard() {
        Toast.makeText(getContext(), "show cvv now", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCardTransactions(int id) {
    }

    @Override
    public void updateCardDetails(MyCardsItem cardsItem) {
        // Reached only from the presenter, after a reload that followed an edit or status change;
        // both are started from the details screen, so showCardDetails has already set this field.
        cardDetailsFragment.setCardsItem(cardsItem);
    }
}
