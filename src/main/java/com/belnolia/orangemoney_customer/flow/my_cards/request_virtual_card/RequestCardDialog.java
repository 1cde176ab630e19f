/*
 * Shows a dialog that asks for a name on card and an address, with the address prefilled from the
 * "address.arg" argument. The Send button's click handler is replaced in onStart so that the
 * dialog stays open when validation fails. Only when both trimmed fields are non-empty does it
 * pass them to the listener and dismiss. Cancel simply dismisses.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.BaseDialogFragment;

public class RequestCardDialog extends BaseDialogFragment {

    /**
     * Meant as the tag under which the dialog is shown.
     */
    public static final String REQUEST_CARD_DIALOG = "request_card_dialog";
    /**
     * address holds the prefilled argument until Send is pressed, and then both fields hold the
     * trimmed input.
     */
    private String nameOnCard, address;
    private TextInputLayout textInputLayoutNameOnCard, textInputLayoutAddress;
    private RequestCardDialogListener requestCardDialogListener;

    public void setRequestCardDialogListener(RequestCardDialogListener requestCardDialogListener) {
        this.requestCardDialogListener = requestCardDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_request_card, null);
        // With no arguments bundle at all, the address field starts empty.
        address = (getArguments() != null) ? getArguments().getString("address.arg") : "";
        initInputFields(view);
        return getAlertDialogBuilder(view).create();
    }

    private void initInputFields(View view) {
        textInputLayoutAddress = view.findViewById(R.id.til_address);
        textInputLayoutNameOnCard = view.findViewById(R.id.til_name_on_card);
        textInputLayoutAddress.getEditText().setText(address);
    }

    @Override
    public void onStart() {
        super.onStart();
        // AlertDialog creates its buttons only when shown, so the positive button is reached here
        // in onStart rather than in the builder. Replacing its OnClickListener also stops the
        // built-in dismiss on click, which lets a failed validation keep the dialog open.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(view -> onPositiveButtonClicked());
        }
    }

    private AlertDialog.Builder getAlertDialogBuilder(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // The empty handler only makes the builder create the Send button; its real click
        // behaviour is set in onStart.
        builder.setPositiveButton(getString(R.string.btn_send), (dialogInterface, i) -> {
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> {
            dismiss();
        });
        return builder;
    }

    /**
     * The fields are read before validation so that validateFields checks the current input, and
     * the listener receives the same trimmed values.
     */
    private void onPositiveButtonClicked() {
        readStringsFromInputFields();
        if (validateFields()) {
            requestCardDialogListener.onSendClicked(nameOnCard, address);
            dismiss();
        }
    }

    private void readStringsFromInputFields() {
        address = textInputLayoutAddress.getEditText().getText().toString().trim();
        nameOnCard = textInputLayoutNameOnCard.getEditText().getText().toString().trim();
    }

    /**
     * Both fields are checked without stopping at the first, so if both are empty both errors show
     * at once.
     */
    private boolean validateFields() {
        boolean result = true;
        if (TextUtils.isEmpty(address)) {
            textInputLayoutAddress.setError(getString(R.string.title_error_fill_the_field));
            result = false;
        }
        if (TextUtils.isEmpty(nameOnCard)) {
            textInputLayoutNameOnCard.setError(getString(R.string.title_error_fill_the_field));
            result = false;
        }
        return result;
    }

    public interface RequestCardDialogListener {
        void onSendClicked(String nameOnCard, String address);
    }
}
