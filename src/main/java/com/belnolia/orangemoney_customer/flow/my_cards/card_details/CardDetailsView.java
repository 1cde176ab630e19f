/*
 * Builds and updates the card details screen from an inflated layout. Button taps are forwarded to
 * the actions listener with selectedCardItem, the card most recently passed to showCard, and the
 * presenter's calls fill the card fields or open dialogs and the OTP fragment. The freeze label,
 * the status dialog text and the frozen banner all come from the card, so showCard must run before
 * the buttons are usable.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import android.graphics.Typeface;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details.BigCardActivity;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;
import com.belnolia.orangemoney_customer.utils.TypesHelper;

public class CardDetailsView extends BaseView implements CardDetailsContract.CardDetailsViewInterface {
    private MaterialButton btnBack;
    private ImageButton btnEditCard, btnFreezeCard, btnShowCardPin, btnShowBigCard;
    private CardDetailsContract.CardDetailsActionsListener actionsListener;
    /**
     * Null until the first showCard; the click handlers pass it as is, and the big-card button
     * dereferences it.
     */
    private MyCardsItem selectedCardItem;
    private TextView tvLabelFreezeCard;
    private TextView cardNumberTextView;
    private TextView expiryDateTextView;
    private TextView tvBalance;
    private TextView tvMonthly;
    private TextView tvRemainingBalance;
    private TextView tvCardIsFrozen;
    private TextView nickNameTextView;
    private ImageView cardStatusImageView;

    private static final String FREEZE_MESSAGE_DIALOG_TAG = "freeze_message_dialog";
    private static final String EDIT_CARD_DIALOG_TAG = "edit_card_dialog";
    private OtpFragment otpFragment;

    public CardDetailsView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated without a parent view, so layout parameters from the layout's root element are
        // not applied here.
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.fragment_card_details, null);
        btnEditCard = rootView.findViewById(R.id.btn_edit_card);
        // Listeners read actionsListener and selectedCardItem when tapped, not now, so both may be
        // set after construction.
        btnEditCard.setOnClickListener(v -> actionsListener.onEditCardClicked(selectedCardItem));
        btnFreezeCard = rootView.findViewById(R.id.btn_freeze_card);
        btnFreezeCard.setOnClickListener(v -> actionsListener.onFreezeClicked(selectedCardItem));
        btnShowCardPin = rootView.findViewById(R.id.btn_show_card_pin);
        btnShowCardPin.setOnClickListener(v -> actionsListener.onShowCardPin(selectedCardItem));
        nickNameTextView = rootView.findViewById(R.id.tv_nickname);
        cardNumberTextView = rootView.findViewById(R.id.tv_card_number);
        expiryDateTextView = rootView.findViewById(R.id.tv_expiry_date);
        cardStatusImageView = rootView.findViewById(R.id.iv_card_status);
        tvLabelFreezeCard = rootView.findViewById(R.id.tv_label_freeze_card);
        tvBalance = rootView.findViewById(R.id.tv_daily_limit);
        tvMonthly = rootView.findViewById(R.id.tv_monthly_limit);
        tvRemainingBalance = rootView.findViewById(R.id.tv_remaining_daily_limit);
        tvCardIsFrozen = rootView.findViewById(R.id.tv_frozen);
        btnShowBigCard = rootView.findViewById(R.id.btn_show_big_card);
        btnShowBigCard.setOnClickListener(v -> {
            // The card status code and the getS2mStatus value are strings parsed to ints here; a
            // non-numeric value throws NumberFormatException.
            BigCardActivity.lunchActivity(this.getContext(),
                    selectedCardItem.getId(),
                    Integer.parseInt(selectedCardItem.getCardStatus().getCode()),
                    this.selectedCardItem.getCardNickname(),
                    Integer.parseInt(selectedCardItem.getS2mStatus()));
        });
        btnBack = rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());

    }

    @Override
    public void setMyCardsActionsListener(CardDetailsContract.CardDetailsActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showCard(MyCardsItem myCardsItem) {
        // Stored first, since the setters below and later taps read selectedCardItem.
        this.selectedCardItem = myCardsItem;

        cardNumberTextView.setText(String.valueOf(myCardsItem.getCardNumber()));
        expiryDateTextView.setText(TimeHelper.getCardExpiryDateFormat(getContext(), selectedCardItem.getExpiryDate()));
        nickNameTextView.setText(selectedCardItem.getCardNickname());
        // The frozen flag picks both the button label and the banner; a frozen card offers
        // unfreeze.
        if (selectedCardItem.isFrozen()) {
            tvLabelFreezeCard.setText(getString(R.string.unfreeze));
            tvCardIsFrozen.setVisibility(View.VISIBLE);
        } else {
            tvLabelFreezeCard.setText(getString(R.string.freeze));
            tvCardIsFrozen.setVisibility(View.GONE);
        }

        // Daily limit, monthly limit and balance each go through the same three-decimal formatter
        // before being placed into their label strings; the remaining-daily-limit label shows
        // getBalance.
        tvBalance.setText(String.format(getString(R.string.label_daily_limit), NumberFormatHelper.getThreeDecimalPointsFormat(selectedCardItem.getCardDailyLimit())));
        tvMonthly.setText(String.format(getString(R.string.label_monthly_limit), NumberFormatHelper.getThreeDecimalPointsFormat(selectedCardItem.getCardMonthlyLimit())));
        tvRemainingBalance.setText(String.format(getString(R.string.label_remaining_daily_limit), NumberFormatHelper.getThreeDecimalPointsFormat(selectedCardItem.getBalance())));


    }

    @Override
    public void showEditCardDialog(MyCardsItem myCardsListItem) {
        // Saving in the dialog passes its four strings straight to the presenter; the card id
        // comes back from the dialog as a String.
        EditCardDialog dialog = EditCardDialog.newInstance(myCardsListItem);
        dialog.setEditCardDialogListener((cardId, cardNicknameEditText, dailyLimitEditText, monthlyLimitEditText) -> {
            actionsListener.onSaveCardEditsClicked(cardId, cardNicknameEditText, dailyLimitEditText, monthlyLimitEditText);
        });
        // Not cancelable, so back presses and outside taps do not dismiss it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), EDIT_CARD_DIALOG_TAG);
    }

    @Override
    public void showFreezeDialog(MyCardsItem myCardsListItem) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Only Yes triggers the status change, using the id of the card passed in; No just
        // dismisses.
        builder.setMessage(getChangeCardStatusDialogMessage(myCardsListItem))
                .setTitle(getString(R.string.title_change_card_status))
                .setPositiveButton(contextInterface.getContext().getString(R.string.btn_yes), (dialog, which) -> actionsListener.onAcceptFreezeClicked(myCardsListItem.getId()))
                .setNegativeButton(contextInterface.getContext().getString(R.string.btn_no), (dialog, which) -> dialog.dismiss());
        showDialog(builder, false, FREEZE_MESSAGE_DIALOG_TAG);
    }

    private String getChangeCardStatusDialogMessage(MyCardsItem myCardsListItem) {
        // The wording follows the card's active status from TypesHelper, while the button label
        // follows isFrozen.
        if (TypesHelper.isCardActive(myCardsListItem))
            return getString(R.string.title_sure_want_freeze_the_card);
        else
            return getString(R.string.title_sure_want_unfreeze_the_card);
    }

    @Override
    public void showOtpForCardPin(MyCardsItem myCardsListItem) {
        // OtpActionsListener also declares Parcelable's two methods, so the anonymous listener
        // implements them; it writes no fields to the parcel.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onDoneClicked(String otp) {
                actionsListener.onSubmitOtpForCardPinClicked(otp);
            }

            @Override
            public void onResendClicked() {
                // Resend repeats step one of the PIN flow for the same card, which on success
                // opens a new OTP fragment and replaces otpFragment.
                actionsListener.onShowCardPin(myCardsListItem);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // The phone number stored in preferences is handed to the fragment before it is shown.
        otpFragment.setPhoneNumber(AppPreferences.getPhoneNumber(getContext()));

        showFragment(otpFragment, true);
    }

    @Override
    public void showCarPin(String pinCode) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext());
        dialog.setTitle(R.string.title_card_pin)
                .setMessage(pinCode)
                .setPositiveButton(R.string.btn_ok, (dialog1, which) -> {
                    // OK triggers a back press on the activity instead of only closing the dialog.
                    getActivity().onBackPressed();
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // The message view exists only once the dialog is shown, so this lookup and the styling
        // below must follow show().
        TextView messageTextView = alertDialog.findViewById(android.R.id.message);
        messageTextView.setTextSize(32);
        messageTextView.setTypeface(null, Typeface.BOLD);
        messageTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    public void showCardTransactions(int cardId) {

    }

    @Override
    public void showCopiedSuccessfullyToast() {
        // Shown right after the copy call returns; the copy reports no outcome, so the toast also
        // appears when no clipboard was available.
        Toast.makeText(getContext(), R.string.success_message_copy, Toast.LENGTH_SHORT).show();
    }
}
