/*
 * Shows an alert dialog with a title, a message, an optional logo and up to three buttons. The
 * Builder writes the text, button labels and logo into an arguments Bundle and keeps the click
 * listeners apart. build() gives the bundle to a new dialog and copies the listeners onto it.
 * onCreate reads the bundle back into fields, filling in defaults, and onCreateDialog inflates the
 * message layout and adds each button only when its listener is set.
 */
package com.belnolia.orangemoney_customer.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;

public class SimpleMessageAlertDialog extends BaseDialogFragment {
    private static final String KEY_DIALOG_LOGO_ID = "logo_id";
    private static final String KEY_DIALOG_TITLE = "title";
    private static final String KEY_DIALOG_MESSAGE = "message";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_LABEL = "positive_Button_label";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_LABEL = "negative_button_label";
    private static final String KEY_DIALOG_NEUTRAL_BUTTON_LABEL = "neutral_button_label";
    /**
     * Only setLogo writes this key, so a logo is shown only when a drawable was given.
     */
    private static final String KEY_DIALOG_WITH_LOGO = "with_logo";


    private ImageView dialogLogoImageView;
    private TextView messageTextView;
    /**
     * This drawable is shown when withLogo is true; it falls back to R.drawable.ic_error when the
     * bundle has no logo id.
     */
    private int logoId;
    private String dialogTitle;
    private String dialogMessage;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    private String neutralButtonLabel;
    private boolean withLogo;


    /**
     * These listeners are held only in fields, not in the arguments Bundle, so they exist only on
     * instances set up through the Builder or these setters.
     */
    private DialogInterface.OnClickListener positiveButtonOnClickListener;
    private DialogInterface.OnClickListener negativeButtonOnClickListener;
    private DialogInterface.OnClickListener neutralButtonOnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its Java default: null strings, a logo id of 0 and
        // no logo.
        if (getArguments() != null) {
            dialogTitle = getArguments()
                    .getString(KEY_DIALOG_TITLE, "");

            dialogMessage = getArguments()
                    .getString(KEY_DIALOG_MESSAGE, "");

            // A missing or null label falls back to the OK string; the negative and neutral labels
            // fall back to the cancel string.
            positiveButtonLabel = getArguments()
                    .getString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, getString(R.string.dialog_button_ok));

            negativeButtonLabel = getArguments()
                    .getString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, getString(R.string.dialog_button_cancel));

            neutralButtonLabel = getArguments()
                    .getString(KEY_DIALOG_NEUTRAL_BUTTON_LABEL, getString(R.string.dialog_button_cancel));

            logoId = getArguments()
                    .getInt(KEY_DIALOG_LOGO_ID, R.drawable.ic_error);

            withLogo = getArguments()
                    .getBoolean(KEY_DIALOG_WITH_LOGO, false);

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = null;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent because AlertDialog places it through setView.
        content = inflater.inflate(R.layout.dialog_simple_message, null);

        // When no message was given, the message view shows empty text.
        messageTextView = content.findViewById(R.id.dialog_massage);
        messageTextView.setText(dialogMessage);
        dialogLogoImageView = content.findViewById(R.id.dialog_logo);
        // Only this branch changes the logo view's visibility; when a logo is shown, the message
        // text is also centred.
        if (withLogo) {
            dialogLogoImageView.setVisibility(View.VISIBLE);
            dialogLogoImageView.setImageResource(logoId);
            messageTextView.setGravity(Gravity.CENTER);

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(content);
        builder.setTitle(dialogTitle);

        // A button appears only when its listener is non-null. A Builder call with a null listener
        // therefore stores a label but adds no button, and with no listeners at all the dialog has
        // no buttons.
        if (positiveButtonOnClickListener != null) {
            builder.setPositiveButton(positiveButtonLabel, positiveButtonOnClickListener);
        }
        if (negativeButtonOnClickListener != null) {
            builder.setNegativeButton(negativeButtonLabel, negativeButtonOnClickListener);
        }
        if (neutralButtonOnClickListener != null) {
            builder.setNeutralButton(neutralButtonLabel, neutralButtonOnClickListener);
        }

        AlertDialog dialog = builder.create();
        return dialog;
    }

    public void setPositiveButtonOnClickListener(DialogInterface.OnClickListener positiveButtonOnClickListener) {
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    public void setNeutralButtonOnClickListener(DialogInterface.OnClickListener neutralButtonOnClickListener) {
        this.neutralButtonOnClickListener = neutralButtonOnClickListener;
    }

    /**
     * Collects the settings before the fragment exists. Each setter returns this so calls can be
     * chained, and build turns the collected state into a dialog.
     */
    public static class Builder {
        private final Bundle args = new Bundle();
        DialogInterface.OnClickListener positiveButtonOnClickListener;
        DialogInterface.OnClickListener negativeButtonOnClickListener;
        DialogInterface.OnClickListener neutralButtonOnClickListener;


        public Builder setTitle(String title) {
            args.putString(KEY_DIALOG_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(KEY_DIALOG_MESSAGE, message);
            return this;
        }

        /**
         * The label goes into the arguments and the listener stays in the Builder; the listener
         * reaches the dialog only through build.
         */
        public Builder setPositiveButton(String buttonLabel
                , DialogInterface.OnClickListener positiveButtonOnClickListener) {
            args.putString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, buttonLabel);
            this.positiveButtonOnClickListener = positiveButtonOnClickListener;

            return this;

        }

        public Builder setNegativeButton(String buttonLabel
                , DialogInterface.OnClickListener negativeButtonOnClickListener) {
            args.putString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, buttonLabel);
            this.negativeButtonOnClickListener = negativeButtonOnClickListener;
            return this;

        }


        public Builder setNeutralButton(String buttonLabel
                , DialogInterface.OnClickListener neutralButtonOnClickListener) {
            args.putString(KEY_DIALOG_NEUTRAL_BUTTON_LABEL, buttonLabel);
            this.neutralButtonOnClickListener = neutralButtonOnClickListener;
            return this;

        }

        /**
         * This also sets the with-logo flag, which is the only thing that makes onCreateDialog
         * show the logo.
         */
        public Builder setLogo(@DrawableRes int logoDrawable) {
            args.putInt(KEY_DIALOG_LOGO_ID, logoDrawable);
            args.putBoolean(KEY_DIALOG_WITH_LOGO, true);

            return this;
        }

        /**
         * Call this before showing the dialog, because the fragment's onCreate reads the arguments
         * set here.
         */
        public SimpleMessageAlertDialog build() {
            SimpleMessageAlertDialog dialog = new SimpleMessageAlertDialog();
            dialog.setArguments(args);


            // The null checks leave the dialog's listener fields untouched for any listener that
            // was never set.
            if (positiveButtonOnClickListener != null) {
                dialog.setPositiveButtonOnClickListener(positiveButtonOnClickListener);
            }
            if (negativeButtonOnClickListener != null) {
                dialog.setNegativeButtonOnClickListener(negativeButtonOnClickListener);
            }
            if (neutralButtonOnClickListener != null) {
                dialog.setNeutralButtonOnClickListener(neutralButtonOnClickListener);
            }

            return dialog;
        }

    }


}
