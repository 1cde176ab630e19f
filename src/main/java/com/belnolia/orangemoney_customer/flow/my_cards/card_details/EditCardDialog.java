/*
 * Shows a form, pre-filled from the card passed to newInstance, for changing a card's nickname and
 * its daily and monthly limits, and hands the trimmed entries to a listener on save. The card
 * travels as a Parcelable fragment argument, is read back in onCreate, and fills the inflated
 * layout in onCreateDialog. onStart then replaces the Save button's click handling so that a
 * failed check keeps the dialog open. The Save button and the keyboard Done action on the
 * daily-limit field both run the same read, validate, notify and dismiss sequence, and the caller
 * must set the listener through setEditCardDialogListener because it is not kept in the arguments.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.BaseDialogFragment;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

public class EditCardDialog extends BaseDialogFragment {
    private static final String EDIT_CARD_DIALOG_TAG = "edit_card_dialog";
    /**
     * Bundle key under which newInstance stores the card and onCreate reads it back, so both sides
     * must use this same key.
     */
    private static final String ARG_CARD = "card_to_edit";
    private TextInputLayout textInputLayoutNickName;
    private TextInputLayout textInputLayoutDailyLimit;
    private TextInputLayout textInputLayoutMonthlyLimit;
    private EditCardDialogListener editCardDialogListener;
    private MyCardsItem cardToEdit;
    /**
     * Trimmed field contents captured by readStringsFromInputFields just before validation and
     * passed to the listener; they stay null until the first save attempt.
     */
    private String newNickName;
    private String newDailyLimit;
    private String newMonthlyLimit;

    /**
     * Use this instead of the constructor so the card goes into the fragment arguments, which the
     * framework restores when it recreates the fragment.
     */
    public static EditCardDialog newInstance(MyCardsItem cardToEdit) {
        EditCardDialog editCardDialog = new EditCardDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CARD, cardToEdit);
        editCardDialog.setArguments(args);

        return editCardDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments an empty default card is used, so the form opens with a blank nickname
        // and zero-valued limits instead of failing on null.
        if (getArguments() != null)
            cardToEdit = getArguments().getParcelable(ARG_CARD);
        else
            cardToEdit = new MyCardsItem();
    }

    public void setEditCardDialogListener(EditCardDialogListener editCardDialogListener) {
        this.editCardDialogListener = editCardDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null parent is passed because the AlertDialog supplies the container, and the lint
        // warning about that is suppressed.
        @SuppressLint("InflateParams") View editCardView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_card, null);
        setupInputFields(editCardView);

        AlertDialog.Builder builder = getAlertDialogBuilder(editCardView);
        return builder.create();
    }

    private void setupInputFields(View editCardView) {
        textInputLayoutNickName = editCardView.findViewById(R.id.til_nickname);
        textInputLayoutNickName.getEditText().setText(cardToEdit.getCardNickname());
        // Puts the cursor after the existing nickname so typing continues at the end instead of
        // inserting at the start.
        textInputLayoutNickName.getEditText().setSelection(textInputLayoutNickName.getEditText().getText().length());

        textInputLayoutDailyLimit = editCardView.findViewById(R.id.til_daily_limit);
        textInputLayoutMonthlyLimit = editCardView.findViewById(R.id.til_monthly_limit);

        // The limits are doubles on the card and are shown as text through NumberFormatHelper; on
        // save they are read back as raw strings and are not parsed.
        textInputLayoutDailyLimit.getEditText().setText(NumberFormatHelper.getThreeDecimalPointsFormat(cardToEdit.getCardDailyLimit()));
        textInputLayoutMonthlyLimit.getEditText().setText(NumberFormatHelper.getThreeDecimalPointsFormat(cardToEdit.getCardMonthlyLimit()));

        // Done on the daily-limit keyboard submits like Save, and returning false leaves the
        // editor free to apply its own default handling of the action.
        textInputLayoutDailyLimit.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                onPositiveButtonClicked();
            return false;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //Get the buttons
        AlertDialog mAlertDialog = (AlertDialog) getDialog();
        if (mAlertDialog != null) {
            Button positiveButton = mAlertDialog.getButton(Dialog.BUTTON_POSITIVE);
            // Replacing the button's listener stops AlertDialog from dismissing on its own, so the
            // dialog closes only when onPositiveButtonClicked passes validation.
            positiveButton.setOnClickListener(v -> onPositiveButtonClicked());
        }
    }

    private AlertDialog.Builder getAlertDialogBuilder(View editCardView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(editCardView);

        builder.setPositiveButton(getString(R.string.btn_save), (dialog, which) -> {
            //The OnClickListener for the 'Save' button will be overridden in onStart()
        });

        //Set Negative Button
        builder.setNegativeButton(getString(R.string.btn_dismiss), (dialog, which) -> {
            dismiss();
        });

        return builder;
    }

    /**
     * The card id is passed as text, so an id of 42 reaches the listener as "42", alongside the
     * three trimmed strings.
     */
    private void onPositiveButtonClicked() {
        // Fields are read first so that validation and the listener see the same trimmed snapshot.
        // For example, a nickname of "  " trims to "", fails the check and shows an error, and the
        // dialog stays open.
        readStringsFromInputFields();
        if (validateFields()) {
            // After recreation the listener set by the caller is gone, and the edit is not sent.
            if (editCardDialogListener != null)
                editCardDialogListener.onSaveClicked(
                        String.valueOf(cardToEdit.getId()),
                        newNickName,
                        newDailyLimit,
                        newMonthlyLimit);
            // Dismissal happens only after a successful check, whether or not a listener was set.
            dismiss();
        }
    }

    /**
     * Reads the current text of all three fields and trims surrounding spaces; an untouched limit
     * field still holds its pre-filled formatted value.
     */
    private void readStringsFromInputFields() {
        newNickName = textInputLayoutNickName.getEditText().getText().toString().trim();
        newDailyLimit = textInputLayoutDailyLimit.getEditText().getText().toString().trim();
        newMonthlyLimit = textInputLayoutMonthlyLimit.getEditText().getText().toString().trim();
    }

    private boolean validateFields() {
        // Both checks run even when the first fails, so every empty required field shows its error
        // at once. Only the nickname and the daily limit are required, so the monthly limit may be
        // sent blank.
        boolean result = true;

        if (TextUtils.isEmpty(newNickName)) {
            textInputLayoutNickName.setError(getString(R.string.title_error_fill_the_field));
            result = false;
        }
        if (TextUtils.isEmpty(newDailyLimit)) {
            textInputLayoutDailyLimit.setError(getString(R.string.title_error_fill_the_field));
            result = false;
        }

        return result;
    }

    /**
     * Receives the edited values as strings, with the monthly limit possibly empty; no conversion
     * to numbers happens here.
     */
    public interface EditCardDialogListener {
        void onSaveClicked(String cardId, String newNickname, String newDailyLimit, String newMonthlyLimit);
    }
}
