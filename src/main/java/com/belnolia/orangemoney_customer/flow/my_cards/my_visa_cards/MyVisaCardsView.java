/*
 * Builds the cards screen from the activity_visa_cards layout and turns every user gesture into a
 * call on the actions listener that the presenter sets. The card list sits in a swipe-to-refresh
 * RecyclerView, and an empty-state layout replaces it when there are no cards. Tapping a card
 * opens a details fragment whose buttons lead to the edit dialog, the freeze confirmation,
 * transactions or the PIN flow. The PIN flow pushes an OTP fragment and ends by showing the PIN in
 * a dialog with large bold text.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import android.graphics.Typeface;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.my_cards.CardDetailsFragment;
import com.belnolia.orangemoney_customer.flow.my_cards.MyCardsRecyclerAdapter;
import com.belnolia.orangemoney_customer.flow.my_cards.card_details.EditCardDialog;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsActionsListener;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.MyVisaCardsContract.MyCardsViewInterface;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.utils.TypesHelper;

import java.util.ArrayList;

public class MyVisaCardsView extends BaseView implements MyCardsViewInterface {

    private static final String FREEZE_MESSAGE_DIALOG_TAG = "freeze_message_dialog";
    private static final String EDIT_CARD_DIALOG_TAG = "edit_card_dialog";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private CardDetailsFragment cardDetailsFragment;
    private OtpFragment otpFragment;
    /**
     * Null until the presenter's constructor calls setMyCardsActionsListener, and every gesture
     * handler dereferences it.
     */
    private MyCardsActionsListener myCardsActionsListener;

    public MyVisaCardsView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_visa_cards, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        this.contextInterface = contextInterface;
        initViews();
    }

    private void initViews() {
        // The list uses a vertical LinearLayoutManager, and the refresh spinner cycles through the
        // accent and primary-dark colors.
        recyclerView = rootView.findViewById(R.id.recycler_view_my_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyLayout = rootView.findViewById(R.id.ll_empty_data);
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark);
        setViewsListeners();
    }

    private void setViewsListeners() {
        // Pulling down only notifies the presenter; stopRefreshing turns the spinner off later,
        // when the load ends or fails.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            myCardsActionsListener.onRefresh();
        });
    }

    @Override
    public void setMyCardsActionsListener(MyCardsActionsListener myCardsActionsListener) {
        // Set through this method rather than the constructor because the presenter is created
        // after this view.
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
    public void showCardsList(ArrayList<MyCardsItem> cardsList) {
        // A null or empty list shows the empty-state layout; otherwise every load builds a new
        // adapter that replaces the old one.
        if (cardsList != null && cardsList.size() >= 1) {
            displayNoDataFound(false);
            recyclerView.setAdapter(getMyCardsRecyclerAdapter(cardsList));
        } else {
            displayNoDataFound(true);
        }
    }

    private MyCardsRecyclerAdapter getMyCardsRecyclerAdapter(ArrayList<MyCardsItem> cardsList) {
        MyCardsRecyclerAdapter myCardsRecyclerAdapter = new MyCardsRecyclerAdapter(
                getContext(),
                new MyCardsRecyclerAdapter.CardItemClickListener() {
                    @Override
                    public void onClick(int position, MyCardsItem card) {
                        // The position passed on is the index in this list, and the presenter
                        // later uses it to find the card again after reloads.
                        myCardsActionsListener.onShowCardDetailsClicked(position, card);
                    }

                    @Override
                    public void onRequestCard() {
                    }
                }
        );
        myCardsRecyclerAdapter.setItems(cardsList);
        return myCardsRecyclerAdapter;
    }

    /**
     * Sets the list and the empty-state layout together, so exactly one of them is visible.
     */
    private void displayNoDataFound(Boolean enabled) {
        if (enabled) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEditCardDialog(MyCardsItem card) {
        EditCardDialog dialog = EditCardDialog.newInstance(card);
        // The dialog hands back the card id, the nickname and the new limit with its type, and
        // these go straight to the presenter to be saved.
        dialog.setEditCardDialogListener((cardId, nickname, newLimit, newLimitType) ->
                myCardsActionsListener.onSaveCardEditsClicked(cardId, nickname, newLimit, newLimitType));
        // The back key and outside taps do not close it, so it closes only through its own
        // buttons.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), EDIT_CARD_DIALOG_TAG);
    }

    @Override
    public void showFreezeDialog(MyCardsItem card) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // One dialog serves both freeze and unfreeze. Its message depends on whether TypesHelper
        // reports the card active, and Yes sends the card id to the same status-change request.
        builder.setMessage(getChangeCardStatusDialogMessage(card))
                .setTitle(getString(R.string.title_change_card_status))
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_yes), (dialog, which) -> {
                    myCardsActionsListener.onAcceptFreezeClicked(card.getId());
                })
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_no), (dialog, which) -> {
                    dialog.dismiss();
                });

        showDialog(builder, false, FREEZE_MESSAGE_DIALOG_TAG);
    }

    private String getChangeCardStatusDialogMessage(MyCardsItem card) {
        if (TypesHelper.isCardActive(card)) {
            return getString(R.string.title_sure_want_freeze_the_card);
        } else {
            return getString(R.string.title_sure_want_unfreeze_the_card);
        }
    }

    @Override
    public void showCardDetails(MyCardsItem myCardsItem) {
        // A new fragment is created each time and kept in this field, so updateCardDetails always
        // targets the most recently opened details and depends on this method having run first.
        cardDetailsFragment = CardDetailsFragment.newInstance(myCardsItem);
        cardDetailsFragment.setClickListener(new CardDetailsFragment.CardDetailsClickListener() {
            @Override
            public void onEditClicked(MyCardsItem card) {
                myCardsActionsListener.onEditCardClicked(card);
            }

            @Override
            public void onFreezeClicked(MyCardsItem card) {
                myCardsActionsListener.onFreezeClicked(card);
            }

            @Override
            public void onShowTransactionsClicked(MyCardsItem card) {
                myCardsActionsListener.onShowCardTransactionsClicked(card.getId());
            }

            @Override
            public void onShowCardPin(MyCardsItem card) {
                myCardsActionsListener.onShowCardPin(card);
            }
        });
        showFragment(cardDetailsFragment, true);
    }

    @Override
    public void updateCardDetails(MyCardsItem card) {
        cardDetailsFragment.setCardsItem(card);
    }

    @Override
    public void showCardTransactions(int id) {
    }

    @Override
    public void showOtpForCardPin(MyCardsItem selectedCard) {
        // The listener is handed to the fragment's factory and implements Parcelable, but it
        // writes nothing into the Parcel.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onDoneClicked(String otp) {
                myCardsActionsListener.onSubmitOtpForCardPinClicked(otp);
            }

            @Override
            public void onResendClicked() {
                // Resend repeats step one for the same card, and on success the presenter shows
                // another OTP fragment.
                myCardsActionsListener.onShowCardPin(selectedCard);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        showFragment(otpFragment, true);
    }

    @Override
    public void showCarPin(String pin) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(R.string.title_card_pin)
                .setMessage(pin)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    // OK triggers the activity's back press, not just a dismissal of the dialog.
                    getActivity().onBackPressed();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The message view is looked up only after show(), because the dialog builds its content
        // views when it is shown; it is then restyled to 32sp, bold and centered.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(32);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    public void showCopiedSuccessfullyToast() {
        // Shows a short toast confirming the copy.
        Toast.makeText(getContext(), R.string.success_message_copy, Toast.LENGTH_SHORT).show();
    }
}
