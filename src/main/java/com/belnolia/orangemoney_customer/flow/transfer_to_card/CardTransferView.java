/*
 * Builds the card-transfer screen from a layout and hands button taps to a CardTransferContract
 * listener. That listener reads the card number and amount back through the getters and drives the
 * field errors and dialogs. It must be set through setActionsListener before the user taps submit
 * or confirm, because both click handlers use it only at click time. A transfer runs as follows:
 * submit tap, a confirmation dialog with amount, fees and total, a confirm tap passed to the
 * listener, then a success dialog whose Done button clears both inputs.
 */
package com.belnolia.orangemoney_customer.flow.transfer_to_card;

import android.view.LayoutInflater;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;

public class CardTransferView extends BaseView
        implements CardTransferContract.MoneyTransferViewInterface {

    /**
     * Tags passed to showDialog so that the confirmation dialog and the success dialog are
     * identified separately.
     */
    private static final String DIALOG_CONFIRM_CARD_TRANSFER = "confirm card transfer dialog";
    private static final String DIALOG_CARD_TRANSFER_SUCCESS = "card transfer successful dialog";

    private Button submitButton;
    private TextInputLayout cardNumberTextInputEditText;
    private TextInputLayout amountTextInputEditText;

    private CardTransferContract.CardTransferActionsListener actionsListener;

    public CardTransferView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated without a parent. initViews must run before setViewsListeners, because the
        // submit listener is attached to the button that initViews looks up.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_card_transfer, null);
        initViews();
        setViewsListeners();
    }

    private void initViews() {
        submitButton = rootView.findViewById(R.id.btn_submit);
        this.cardNumberTextInputEditText = rootView.findViewById(R.id.til_card);
        this.amountTextInputEditText = rootView.findViewById(R.id.text_input_amount);
        MaterialButton backButton = rootView.findViewById(R.id.btn_back);
        // Back goes through the hosting activity's onBackPressed instead of this view finishing
        // anything itself.
        backButton.setOnClickListener(view -> getActivity().onBackPressed());
    }

    private void setViewsListeners() {
        setSubmitButtonClickListener();
    }

    private void setSubmitButtonClickListener() {
        submitButton.setOnClickListener(view -> actionsListener.onSubmitClicked());
    }

    @Override
    public void setActionsListener(CardTransferContract.CardTransferActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public String getCardNumberText() {
        // Returns the raw text without trimming, so any surrounding spaces reach the caller; the
        // confirmation dialog, by contrast, shows a trimmed copy.
        return cardNumberTextInputEditText.getEditText().getText().toString();
    }

    @Override
    public String getAmountText() {
        return amountTextInputEditText.getEditText().getText().toString();
    }

    @Override
    public void showConfirmTransferDialog(double amount, double fees, double total) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Format arguments are passed in this order: amount, trimmed card number, fees, total. The
        // string resource's placeholders must follow the same order.
        builder.setTitle(getString(R.string.money_transfer))
                .setMessage(getContext()
                        .getString(R.string.title_card_transfer_dialog,
                                amount,
                                cardNumberTextInputEditText.getEditText().getText().toString().trim(),
                                fees,
                                total))
                .setNegativeButton(contextInterface
                                .getContext().getString(R.string.btn_cancel),
                        ((dialog, i) -> dialog.dismiss()))
                .setPositiveButton(contextInterface
                                .getContext().getString(R.string.btn_done),
                        ((dialog, i) -> {
                            // The dialog only reports the confirmation; carrying out the transfer
                            // is left to the listener.
                            actionsListener.onConfirmClicked();
                        }));
        showDialog(builder, true, DIALOG_CONFIRM_CARD_TRANSFER);
    }

    @Override
    public void showTransferMoneySuccessMessage() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.title_money_transfer_success))
                .setLogo(R.drawable.ic_check_green)
                .setPositiveButton(contextInterface
                                .getContext().getString(R.string.btn_done),
                        ((dialog, i) -> {
                            // Clearing both fields resets the form so the next transfer starts
                            // from empty inputs.
                            emptyInputFields();
                        }));
        showDialog(builder, true, DIALOG_CARD_TRANSFER_SUCCESS);
    }

    private void emptyInputFields() {
        cardNumberTextInputEditText.getEditText().setText("");
        amountTextInputEditText.getEditText().setText("");
    }

    @Override
    public void showPhoneNumberError(String message) {
        // The message is set as the error of the card-number input layout.
        cardNumberTextInputEditText.setError(message);
    }

    @Override
    public void showAmountError(String message) {
        amountTextInputEditText.setError(message);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // Writes the given value into the card-number field, the same field read by
        // getCardNumberText.
        cardNumberTextInputEditText.getEditText().setText(phoneNumber);
    }
}
