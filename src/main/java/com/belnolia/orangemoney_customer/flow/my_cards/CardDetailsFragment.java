/*
 * Shows one card's number, expiry, nickname, frozen state and three formatted amounts, and
 * forwards button taps to a listener supplied by the host. The card arrives as a Parcelable in the
 * fragment arguments through newInstance and is read back in onCreate. fillData then copies it
 * into the views bound in onCreateView, and setCardsItem swaps in another card and refreshes those
 * same views. The edit, freeze and PIN buttons pass the current card to the listener, the big-card
 * button starts BigCardActivity directly, and the back button defers to the activity's back
 * handling.
 */
package com.belnolia.orangemoney_customer.flow.my_cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details.BigCardActivity;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

public class CardDetailsFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the card under and onCreate reads it back from, so both
     * sides must use this key.
     */
    public static final String ARG_CARD_ITEM = "arg.card_item";

    private MyCardsItem cardsItem;
    private TextView nickNameTextView;
    private TextView cardNumberTextView;
    private TextView expiryDateTextView;
    private ImageView cardStatusImageView;
    private TextView tvLabelFreezeCard;
    private TextView tvBalance;
    private TextView tvMonthly;
    private TextView tvRemainingBalance;
    /**
     * Set through setClickListener; the button lambdas call it without a null check, so it must be
     * set before any of those buttons can be tapped.
     */
    private CardDetailsClickListener clickListener;
    private TextView tvCardIsFrozen;

    private ImageButton btnShowCardPin;
    private ImageButton btnFreezeCard;
    private ImageButton btnEditCard;
    private ImageButton btnShowBigCard;


    public CardDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CardDetailsFragment.
     */
    public static CardDetailsFragment newInstance(MyCardsItem cardsItem) {
        // Keeping the card in the arguments bundle lets it survive when the system recreates the
        // fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putParcelable(ARG_CARD_ITEM, cardsItem);


        CardDetailsFragment fragment = new CardDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickListener(CardDetailsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * fillData writes straight into the views, so call this only after onCreateView has bound
     * them.
     */
    public void setCardsItem(MyCardsItem cardsItem) {
        this.cardsItem = cardsItem;
        fillData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor is used instead of newInstance; cardsItem
        // then stays whatever setCardsItem last put there.
        if (getArguments() != null) {
            cardsItem = getArguments().getParcelable(ARG_CARD_ITEM);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_details, container, false);
        btnEditCard = view.findViewById(R.id.btn_edit_card);
        // The lambda reads the cardsItem field at tap time, so a card swapped in later by
        // setCardsItem is the one passed on.
        btnEditCard.setOnClickListener(v -> clickListener.onEditClicked(cardsItem));
        btnFreezeCard = view.findViewById(R.id.btn_freeze_card);
        btnFreezeCard.setOnClickListener(v -> {
            clickListener.onFreezeClicked(cardsItem);
        });
        btnShowCardPin = view.findViewById(R.id.btn_show_card_pin);
        btnShowCardPin.setOnClickListener(v -> clickListener.onShowCardPin(cardsItem));
        nickNameTextView = view.findViewById(R.id.tv_nickname);
        cardNumberTextView = view.findViewById(R.id.tv_card_number);
        expiryDateTextView = view.findViewById(R.id.tv_expiry_date);
        cardStatusImageView = view.findViewById(R.id.iv_card_status);
        tvLabelFreezeCard = view.findViewById(R.id.tv_label_freeze_card);
        tvBalance = view.findViewById(R.id.tv_daily_limit);
        tvMonthly = view.findViewById(R.id.tv_monthly_limit);
        tvRemainingBalance = view.findViewById(R.id.tv_remaining_daily_limit);
        tvCardIsFrozen = view.findViewById(R.id.tv_frozen);

        // Must run after the views that fillData writes are looked up above.
        fillData();

        btnShowBigCard = view.findViewById(R.id.btn_show_big_card);
        // Both status strings are converted with Integer.parseInt at tap time, so a non-numeric
        // value throws NumberFormatException instead of opening the activity.
        btnShowBigCard.setOnClickListener(v ->
                BigCardActivity.lunchActivity(getContext(),
                        cardsItem.getId(),
                        Integer.parseInt(cardsItem.getCardStatus().getCode()),
                        cardsItem.getCardNickname(),
                        Integer.parseInt(cardsItem.getS2mStatus())
                ));
        MaterialButton btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    private void fillData() {
        cardNumberTextView.setText(String.valueOf(cardsItem.getCardNumber()));
        expiryDateTextView.setText(TimeHelper.getCardExpiryDateFormat(getContext(), cardsItem.getExpiryDate()));
        nickNameTextView.setText(cardsItem.getCardNickname());

        // A frozen card labels the freeze button Unfreeze and shows the frozen banner; otherwise
        // the label is Freeze and the banner is set to GONE, so it takes no layout space.
        if (cardsItem.isFrozen()) {
            tvLabelFreezeCard.setText(getResources().getString(R.string.unfreeze));
            tvCardIsFrozen.setVisibility(View.VISIBLE);
        } else {
            tvLabelFreezeCard.setText(getResources().getString(R.string.freeze));
            tvCardIsFrozen.setVisibility(View.GONE);
        }

        // String.format fills each label pattern with an amount that NumberFormatHelper has
        // already formatted; the remaining-daily-limit row shows the card balance.
        tvBalance.setText(String.format(getString(R.string.label_daily_limit), NumberFormatHelper.getThreeDecimalPointsFormat(cardsItem.getCardDailyLimit())));
        tvMonthly.setText(String.format(getString(R.string.label_monthly_limit), NumberFormatHelper.getThreeDecimalPointsFormat(cardsItem.getCardMonthlyLimit())));
        tvRemainingBalance.setText(String.format(getString(R.string.label_remaining_daily_limit), NumberFormatHelper.getThreeDecimalPointsFormat(cardsItem.getBalance())));


    }

    public interface CardDetailsClickListener {
        void onShowTransactionsClicked(MyCardsItem cardsItem);

        void onFreezeClicked(MyCardsItem cardsItem);

        void onShowCardPin(MyCardsItem cardsItem);

        void onEditClicked(MyCardsItem cardsItem);
    }
}
