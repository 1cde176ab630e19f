/*
 * Shows a bill-inquiry confirmation dialog and returns the entered amount and notes to a listener.
 * A factory method packs the title, amount and optional min/max bounds into fragment arguments,
 * onCreate reads them back, and onCreateDialog builds the view from those fields. onStart then
 * replaces the confirm button's handler with one that runs validate and only calls
 * InquireDialogInterface.onPositiveClicked and dismisses when the input passes. The listener must
 * be set through setInquireDialogInterface before the user confirms, because the click handler
 * calls it without a check.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.BaseDialogFragment;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

public class InquireDialog extends BaseDialogFragment {

    /**
     * Bundle keys shared by the factory methods and onCreate; a renamed key must change in both
     * places or the value falls back to its default.
     */
    private static final String KEY_INQUIRE_TITLE = "inquire_title";
    private static final String KEY_IS_FLEXIBlE_AMOUNT = "flexible_amount_value";
    private static final String KEY_MIN = "min_value";
    private static final String KEY_MAX = "max_value";
    private static final String KEY_AMOUNT = "amount_value";

    private String inquireTitle;
    private boolean isAmountFlexible;
    /**
     * Copied from the arguments in onCreate; min and max bound the editable amount only when
     * isAmountFlexible is true.
     */
    private float min, max, amount;

    private TextView messageTextView;
    private TextInputLayout notesTextInputLayout;
    private TextView minTextView, maxTextView;
    private LinearLayout amountLinearLayout;
    private EditText amountEditText;

    private InquireDialogInterface inquireDialogInterface;


    /**
     * Flexible-capable variant: the bounds are stored so validate can range-check the typed
     * amount.
     */
    public static InquireDialog newInstance(float amount, float min, float max, String inquireTitle, boolean isFlexible) {
        Bundle args = new Bundle();
        args.putString(KEY_INQUIRE_TITLE, inquireTitle);
        args.putFloat(KEY_MIN, min);
        args.putFloat(KEY_MAX, max);
        args.putFloat(KEY_AMOUNT, amount);
        args.putBoolean(KEY_IS_FLEXIBlE_AMOUNT, isFlexible);
        InquireDialog fragment = new InquireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixed-amount variant: min and max are not stored, so onCreate reads them as 0 and the dialog
     * shows 0 for both bounds.
     */
    public static InquireDialog newInstance(float amount, String inquireTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_INQUIRE_TITLE, inquireTitle);
        args.putFloat(KEY_AMOUNT, amount);
        args.putBoolean(KEY_IS_FLEXIBlE_AMOUNT, false);
        InquireDialog fragment = new InquireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default: a null title, zero amounts and a
        // fixed amount.
        if (getArguments() != null) {
            inquireTitle = getArguments().getString(KEY_INQUIRE_TITLE, "");
            min = getArguments().getFloat(KEY_MIN, 0);
            max = getArguments().getFloat(KEY_MAX, 0);
            amount = getArguments().getFloat(KEY_AMOUNT, 0);
            isAmountFlexible = getArguments().getBoolean(KEY_IS_FLEXIBlE_AMOUNT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because onCreateDialog always returns an AlertDialog; the dialog can be
        // null before it is created, hence the check.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // replaces the default listener so the dialog stays open while the input is invalid
            Button positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                if (validate()){
                    // Hands over the raw text of the amount field, not the parsed float, so the
                    // receiver parses it again.
                    inquireDialogInterface.onPositiveClicked(getAmount(), getNotes());
                    dismiss();
                }
            });
        }
    }

    /**
     * A fixed amount always passes. A flexible amount must parse as a float, be above zero and lie
     * within [min, max]. For example, with min 5 and max 100, "0" first gets the above-zero error,
     * which the range error then replaces, and the result is false; "50" is valid.
     */
    private boolean validate() {
        boolean valid = false;
        if (isAmountFlexible){
            if (TextUtils.isEmpty(getAmount()))
                amountEditText.setError(getString(R.string.error_enter_amount));
            else {
                float amount;
                try {
                    // Text that does not parse, such as "abc", stops validation at once with the
                    // enter-amount error.
                    amount = Float.valueOf(getAmount());
                } catch (NumberFormatException e) {
                    amountEditText.setError(getString(R.string.error_enter_amount));
                    return false;
                }
                boolean positive = true;
                if (amount <= 0) {
                    amountEditText.setError(getString(R.string.error_amount_must_be_more_than_zero));
                    positive = false;
                }
                // This check also runs for non-positive amounts, so a range error overwrites the
                // above-zero error. An in-range but non-positive amount keeps valid false through
                // positive.
                if (amount > max || amount < min) {
                    amountEditText.setError(getString(R.string.error_value_must_be_between_min_max));
                } else {
                    valid = positive;
                }
            }
        } else valid = true;

        return valid;
    }

    public void setInquireDialogInterface(InquireDialogInterface inquireDialogInterface ) {
        this.inquireDialogInterface = inquireDialogInterface;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null root because AlertDialog supplies the parent when setView is
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_inquire, null);
        messageTextView = view.findViewById(R.id.tv_inquire_info);
        messageTextView.setText(inquireTitle);

        amountLinearLayout = view.findViewById(R.id.ll_amount);
        amountEditText = view.findViewById(R.id.et_amount);
        notesTextInputLayout = view.findViewById(R.id.til_notes);
        minTextView = view.findViewById(R.id.tv_min_value);
        maxTextView = view.findViewById(R.id.tv_max_value);

        // Bounds and amount are filled even when the amount row is hidden, so getAmount still
        // returns the formatted fixed amount.
        minTextView.setText(NumberFormatHelper.getThreeDecimalPointsFormat(min));
        maxTextView.setText(NumberFormatHelper.getThreeDecimalPointsFormat(max));
        amountEditText.setText(NumberFormatHelper.getThreeDecimalPointsFormat(amount));

        // The amount row is shown only for flexible amounts; otherwise the user cannot edit it.
        if (isAmountFlexible) {
            amountLinearLayout.setVisibility(View.VISIBLE);
        } else {
            amountLinearLayout.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The empty listener still makes the builder create a positive button, which onStart looks
        // up and rewires.
        builder.setPositiveButton(getContext().getString(R.string.btn_confirm), (dialog, which) -> {
        });
        builder.setNegativeButton(getContext().getString(R.string.btn_cancel), (dialog, which) -> dismiss());
        builder.setTitle(R.string.title_bill_details);
        builder.setView(view);
        return builder.create();
    }

    private String getAmount() {
        return amountEditText.getText().toString();
    }

    private String getNotes() {
        // This assumes the notes TextInputLayout in the layout wraps an EditText.
        return notesTextInputLayout.getEditText().getText().toString();
    }
}
