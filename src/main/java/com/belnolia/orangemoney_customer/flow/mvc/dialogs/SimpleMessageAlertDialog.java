/*
 * Shows a message dialog whose title, message, button labels and optional logo are packed by the
 * nested Builder into the fragment's arguments Bundle, while the button click listeners are handed
 * to the fragment instance directly. onCreate unpacks the Bundle into fields, with fallbacks.
 * onCreateDialog then inflates the message layout and assembles an AlertDialog from those fields,
 * so the arguments must be set before the fragment is created. A button is added only when its
 * listener is non-null; a label on its own adds nothing.
 */
package com.belnolia.orangemoney_customer.flow.mvc.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseDialogFragment;

public class SimpleMessageAlertDialog extends BaseDialogFragment {

    /**
     * Bundle keys shared by Builder, which writes them, and onCreate, which reads them, so both
     * sides must use the same constant.
     */
    private final static String KEY_DIALOG_TITLE = "title";
    private final static String KEY_DIALOG_MESSAGE = "message";
    private final static String KEY_DIALOG_POSITIVE_BUTTON_LABEL = "positive_Button_label";
    private final static String KEY_DIALOG_NEGATIVE_BUTTON_LABEL = "negative_button_label";
    private final static String KEY_DIALOG_LOGO_ID = "logo_id";
    private final static String KEY_DIALOG_WITH_LOGO = "with_logo";

    private String dialogTitle;
    private String dialogMessage;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    /**
     * Listeners live only on this instance, not in the arguments Bundle, so they are never read
     * back from the arguments.
     */
    private DialogInterface.OnClickListener positiveButtonOnClickListener;
    private DialogInterface.OnClickListener negativeButtonOnClickListener;
    private TextView messageTextView;
    private ImageView dialogLogoImageView;
    /**
     * Drawable resource for the logo, used only when withLogo is true.
     */
    private int logoId;
    private boolean withLogo;

    /**
     * Collects the display values into one Bundle, which build attaches as arguments, and keeps
     * the listeners aside to pass through the fragment's setters.
     */
    public static class Builder {

        private final Bundle args = new Bundle();
        DialogInterface.OnClickListener positiveButtonOnClickListener;
        DialogInterface.OnClickListener negativeButtonOnClickListener;

        public Builder() {
        }

        public Builder setTitle(String dialogTitle) {
            args.putString(KEY_DIALOG_TITLE, dialogTitle);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(KEY_DIALOG_MESSAGE, message);
            return this;
        }

        public Builder setPositiveButton(String positiveButtonLabel, DialogInterface.OnClickListener positiveButtonOnClickListener) {
            args.putString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, positiveButtonLabel);
            this.positiveButtonOnClickListener = positiveButtonOnClickListener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonLabel, DialogInterface.OnClickListener negativeButtonOnClickListener) {
            args.putString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, negativeButtonLabel);
            this.negativeButtonOnClickListener = negativeButtonOnClickListener;
            return this;
        }

        /**
         * Setting a logo also sets the with-logo flag, which is the only way the logo view is made
         * visible; without this call, onCreate falls back to the error drawable but leaves it
         * hidden.
         */
        public Builder setLogo(int logoId) {
            args.putInt(KEY_DIALOG_LOGO_ID, logoId);
            args.putBoolean(KEY_DIALOG_WITH_LOGO, true);
            return this;
        }

        /**
         * Listeners are applied only when non-null, so an unset button leaves the fragment's field
         * null and onCreateDialog omits that button.
         */
        public SimpleMessageAlertDialog build() {
            SimpleMessageAlertDialog simpleMessageAlertDialog = new SimpleMessageAlertDialog();
            simpleMessageAlertDialog.setArguments(args);
            if (positiveButtonOnClickListener != null) {
                simpleMessageAlertDialog.setPositiveButtonOnClickListener(positiveButtonOnClickListener);
            }
            if (negativeButtonOnClickListener != null) {
                simpleMessageAlertDialog.setNegativeButtonOnClickListener(negativeButtonOnClickListener);

            }
            return simpleMessageAlertDialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString with a default also returns the default when the key is absent, so a
        // dialog built without setPositiveButton still gets the OK label; if no arguments were
        // set, every field keeps its Java default (null, 0, false).
        if (getArguments() != null) {
            dialogTitle = getArguments().getString(KEY_DIALOG_TITLE, "");
            dialogMessage = getArguments().getString(KEY_DIALOG_MESSAGE, "");
            positiveButtonLabel = getArguments().getString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, getString(R.string.btn_ok));
            negativeButtonLabel = getArguments().getString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, getString(R.string.btn_cancel));
            logoId = getArguments().getInt(KEY_DIALOG_LOGO_ID, R.drawable.ic_error);
            withLogo = getArguments().getBoolean(KEY_DIALOG_WITH_LOGO, false);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog becomes the container through
        // setView.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple_message, null);

        messageTextView = view.findViewById(R.id.dialog_massage);
        messageTextView.setText(dialogMessage);
        dialogLogoImageView = view.findViewById(R.id.dialog_logo);
        // With a logo the message is centred; otherwise the layout's own gravity applies.
        if (withLogo) {
            dialogLogoImageView.setVisibility(View.VISIBLE);
            dialogLogoImageView.setImageResource(logoId);
            messageTextView.setGravity(Gravity.CENTER);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle(dialogTitle);

        // Example: setPositiveButton("Retry", l) without setNegativeButton yields a single Retry
        // button, and the negative label that defaulted to Cancel is never shown.
        if (positiveButtonOnClickListener != null) {
            builder.setPositiveButton(positiveButtonLabel, positiveButtonOnClickListener);
        }
        if (negativeButtonOnClickListener != null) {
            builder.setNegativeButton(negativeButtonLabel, negativeButtonOnClickListener);

        }
        return builder.create();
    }

    /**
     * Has an effect only if called before onCreateDialog runs, since the listeners are read only
     * there.
     */
    public void setPositiveButtonOnClickListener(DialogInterface.OnClickListener positiveButtonOnClickListener) {
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }
}
