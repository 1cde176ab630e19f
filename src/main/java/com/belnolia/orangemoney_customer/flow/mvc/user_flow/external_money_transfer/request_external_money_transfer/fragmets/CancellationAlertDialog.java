/*
 * Builds a modal alert that asks the user to choose a cancellation reason from a searchable list
 * and reports the chosen reason's id back. The nested Builder collects the title, message, button
 * labels and reason list into an argument bundle, and hands the two listeners to the new dialog
 * directly. onCreate then unpacks the bundle, and onCreateDialog inflates the layout, fills the
 * spinner and assembles an AlertDialog. The spinner's labels and the lookup list share positions,
 * which is how the selection listener maps a chosen row back to its id. A button appears only when
 * its listener has been supplied.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseDialogFragment;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class CancellationAlertDialog extends BaseDialogFragment {

    private static final String KEY_DIALOG_TITLE = "title";
    private static final String KEY_DIALOG_MESSAGE = "message";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_LABEL = "positive_Button_label";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_LABEL = "negative_button_label";
    /**
     * Key for the list of reason lookups; the same list builds the spinner labels and is used to
     * look up ids by position.
     */
    private static final String KEY_CANCELLATION_MODEL = "cancellation_list_key";

    private String dialogTitle;
    private String dialogMessage;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    private CancellationDailogClickListener cancellationDailogClickListener;
    private DialogInterface.OnClickListener negativeButtonOnClickListener;

    private ImageView dialogLogoImageView;
    private TextView messageTextView;
    private SearchableSpinner searchableSpinner;
    private ArrayList<GenericLookupModel> genericLookupModels;
    /**
     * Id of the currently chosen reason, seeded with the first entry in onCreateDialog and updated
     * on each spinner selection; this is the value handed to the positive listener.
     */
    private int selectedCancellationReason;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            dialogTitle = getArguments().getString(KEY_DIALOG_TITLE, "");
            dialogMessage = getArguments().getString(KEY_DIALOG_MESSAGE, "");
            // Missing labels fall back to the app's OK and Cancel strings, whereas a missing title
            // or message becomes empty text.
            positiveButtonLabel = getArguments().getString(KEY_DIALOG_POSITIVE_BUTTON_LABEL,
                    getString(R.string.btn_ok));
            negativeButtonLabel = getArguments().getString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL,
                    getString(R.string.btn_cancel));
            genericLookupModels = getArguments().getParcelableArrayList(KEY_CANCELLATION_MODEL);
        }
    }

    /**
     * Turns each lookup into one label in the preferred language. It adds an empty string when
     * that name is null, so the output keeps exactly one entry per input at the same index. For
     * example, a three-item list whose middle Arabic name is null yields three labels with an
     * empty second one.
     */
    private List<String> getStringListOfStrings(List<? extends GenericLookupModel> genericLookupModelList) {
        List<String> models = new ArrayList<>();

        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            for (GenericLookupModel model : genericLookupModelList) {
                if (model.getArabicDisplayName() != null) {
                    models.add(model.getArabicDisplayName());
                } else {
                    models.add("");
                }
            }
        } else {
            for (GenericLookupModel model : genericLookupModelList) {
                if (model.getEnglishDisplayName() != null) {
                    models.add(model.getEnglishDisplayName());
                } else {
                    models.add("");
                }
            }
        }

        return models;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.cancel_dialog, null);
        searchableSpinner = v.findViewById(R.id.ss_cancellation_reason);
        messageTextView = v.findViewById(R.id.dialog_massage);
        messageTextView.setText(dialogMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        builder.setTitle(dialogTitle);

        // Labels are built from genericLookupModels, so adapter positions line up with that list
        // and the selection listener can index it directly.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, getStringListOfStrings(genericLookupModels));
        searchableSpinner.setAdapter(adapter);
        searchableSpinner.setTitle(getContext().getString(R.string.title_choose_cancel_for_reason));
        searchableSpinner.setOnItemSelectedListener(getOnItemSelectedListener());
        // Starting at the first reason and recording its id means pressing the positive button
        // without touching the spinner still reports a reason. This step requires the reason list
        // to hold at least one entry.
        searchableSpinner.setSelection(0);
        selectedCancellationReason = genericLookupModels.get(0).getId();

        // The positive button wraps the custom listener so it receives the selected reason id
        // rather than the raw dialog arguments; if no listener was given, no positive button is
        // added.
        if (cancellationDailogClickListener != null) {
            builder.setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancellationDailogClickListener.onClick(selectedCancellationReason);
                }
            });
        }
        if (negativeButtonOnClickListener != null) {
            builder.setNegativeButton(negativeButtonLabel, negativeButtonOnClickListener);
        }

        return builder.create();
    }

    /**
     * Maps the picked row back to its lookup. For reasons with ids 4 and 9 at positions 0 and 1,
     * choosing the second row sets selectedCancellationReason to 9. When nothing is selected, the
     * last id stays unchanged.
     */
    private AdapterView.OnItemSelectedListener getOnItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                selectedCancellationReason = genericLookupModels.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    public void setPositiveButtonOnClickListener(CancellationDailogClickListener cancellationDailogClickListener) {
        this.cancellationDailogClickListener = cancellationDailogClickListener;
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    /**
     * Collects dialog settings before the fragment exists. Strings and the reason list go into the
     * bundle, while the listeners are kept in fields and passed to the dialog instance through its
     * setters in build.
     */
    public static class Builder {
        private final Bundle args = new Bundle();
        CancellationDailogClickListener positiveButtonOnClickListener;
        DialogInterface.OnClickListener negativeButtonOnClickListener;

        public Builder setTitle(String msg) {
            args.putString(KEY_DIALOG_TITLE, msg);
            return this;
        }

        public Builder setMessage(String msg) {
            args.putString(KEY_DIALOG_MESSAGE, msg);
            return this;
        }

        public Builder setPositiveButton(String text,
                                         CancellationDailogClickListener positiveButtonOnClickListener) {
            args.putString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, text);
            this.positiveButtonOnClickListener = positiveButtonOnClickListener;
            return this;
        }

        public Builder setNegativeButton(String text,
                                         DialogInterface.OnClickListener negativeButtonOnClickListener) {
            args.putString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, text);
            this.negativeButtonOnClickListener = negativeButtonOnClickListener;
            return this;
        }


        public Builder setCancellationList(ArrayList<GenericLookupModel> cancellationReasonsList) {

            args.putParcelableArrayList(KEY_CANCELLATION_MODEL, cancellationReasonsList);
            return this;
        }

        /**
         * Arguments are attached before the dialog is shown so that onCreate can read them; each
         * listener is passed on only when it was set.
         */
        public CancellationAlertDialog build() {
            CancellationAlertDialog dialog = new CancellationAlertDialog();
            dialog.setArguments(args);

            if (positiveButtonOnClickListener != null) {
                dialog.setPositiveButtonOnClickListener(positiveButtonOnClickListener);
            }

            if (negativeButtonOnClickListener != null) {
                dialog.setNegativeButtonOnClickListener(negativeButtonOnClickListener);
            }

            return dialog;
        }
    }

}
