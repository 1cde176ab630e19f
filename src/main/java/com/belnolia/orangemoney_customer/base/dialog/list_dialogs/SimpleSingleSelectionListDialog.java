/*
 * Shows a single-choice list dialog. Its items, initial selection, title, button labels and logo
 * travel in the fragment's arguments Bundle, which the nested Builder fills, while the button
 * callbacks are set directly on the instance. onCreate reads the arguments and marks the starting
 * item selected; onCreateDialog then inflates the layout, binds the views, builds the title, list
 * and buttons, and wraps them in an AlertDialog. Row taps move the selected flag between items.
 * The positive button reports the current selection, and the negative button restores and reports
 * the starting one; both then dismiss the dialog.
 */
package com.belnolia.orangemoney_customer.base.dialog.list_dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.BaseDialogFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class SimpleSingleSelectionListDialog extends BaseDialogFragment {

    private static final String KEY_DIALOG_TITLE = "title";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_LABEL = "positive_Button_label";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_LABEL = "negative_button_label";
    private static final String KEY_DIALOG_LOGO_ID = "logo_id";
    private static final String KEY_DIALOG_ITEMS = "items";
    private static final String KEY_DIALOG_CURRENTLY_SELECTED_ITEM = "currently_selected_item";
    private static final String KEY_DIALOG_WITH_LOGO = "with_logo";

    private String dialogTitle;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    private int logoId;
    private ArrayList<GenericLookupItem> items;
    private TextView tvTitle;
    private ListView lvItems;
    private ImageView ivLogo;
    private MaterialButton btnPositive;
    private MaterialButton btnNegative;
    private View vButtonSeparator;
    private OnDialogButtonClickListener positiveButtonOnClickListener;
    private OnDialogButtonClickListener negativeButtonOnClickListener;
    /**
     * Both positions use -1 for no selection. selectedItemPosition follows taps, while
     * startingSelectedItemPosition keeps the value the dialog opened with so the negative button
     * can restore it.
     */
    private int selectedItemPosition = -1;
    private int startingSelectedItemPosition = -1;
    private boolean withLogo;

    /**
     * Starts with an empty list so that a dialog shown without arguments gives the adapter an
     * empty list rather than null.
     */
    public SimpleSingleSelectionListDialog() {
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored index must be -1 or a valid index into items, or the get() below throws.
            // Flagging the item here lets the adapter draw it highlighted on first display.
            items = getArguments().getParcelableArrayList(KEY_DIALOG_ITEMS);
            startingSelectedItemPosition = getArguments().getInt(KEY_DIALOG_CURRENTLY_SELECTED_ITEM, -1);
            selectedItemPosition = getArguments().getInt(KEY_DIALOG_CURRENTLY_SELECTED_ITEM, -1);
            if (selectedItemPosition != -1)
                items.get(selectedItemPosition).setSelected(true);
            dialogTitle = getArguments().getString(KEY_DIALOG_TITLE, "");
            // getString returns the default both when the key is absent and when a null label was
            // stored, so a Builder call with a null title still shows the OK or Cancel text.
            positiveButtonLabel = getArguments().getString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, getString(R.string.dialog_button_ok));
            negativeButtonLabel = getArguments().getString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, getString(R.string.dialog_button_cancel));
            // The logo is only applied when with_logo is true, and only setLogo stores that flag,
            // always together with an id.
            logoId = getArguments().getInt(KEY_DIALOG_LOGO_ID, R.drawable.ic_check_green);
            withLogo = getArguments().getBoolean(KEY_DIALOG_WITH_LOGO, false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the dialog window opens; the null check skips this
        // when no dialog exists.
        if (getDialog() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // No parent is passed because the AlertDialog supplies the container through setView.
        // initViews must run before buildDialogLayout, which writes into the views it looks up.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_searchable_list, null);
        initViews(rootView);
        buildDialogLayout();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);
        AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;

    }

    private void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        lvItems = view.findViewById(R.id.listItems);
        ivLogo = view.findViewById(R.id.iv_logo);
        btnPositive = view.findViewById(R.id.btn_positive);
        btnNegative = view.findViewById(R.id.btn_negative);
        vButtonSeparator = view.findViewById(R.id.sep_buttons);
    }

    private void buildDialogLayout() {
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(dialogTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(dialogTitle);
        }

        fillList();

        if (withLogo) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.setImageResource(logoId);
        }

        // Buttons are wired from whatever listeners exist when the dialog is built, so setters
        // called after onCreateDialog do not affect the shown buttons. Because listeners live in
        // fields rather than in the arguments, an instance recreated from its arguments alone
        // shows neither button.
        if (positiveButtonOnClickListener != null) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setOnClickListener(view -> {
                // Example: with three items, a starting index of 1 and a tap on row 2, this
                // reports position 2 and items[2]. With no selection it reports -1 and null.
                positiveButtonOnClickListener.onClick(selectedItemPosition, selectedItemPosition >= 0 ? items.get(selectedItemPosition) : null);
                this.dismiss();
            });
            btnPositive.setText(positiveButtonLabel);
        } else
            btnPositive.setVisibility(View.GONE);

        if (negativeButtonOnClickListener != null) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(view -> {
                // Resets the tracked index and reports the starting choice, which in the example
                // above is position 1 and items[1], whatever taps were made since opening.
                selectedItemPosition = startingSelectedItemPosition;
                negativeButtonOnClickListener.onClick(startingSelectedItemPosition, startingSelectedItemPosition >= 0 ? items.get(startingSelectedItemPosition) : null);
                this.dismiss();
            });
            btnNegative.setText(negativeButtonLabel);
        } else
            btnNegative.setVisibility(View.GONE);

        // The separator only appears when both buttons are visible.
        if (positiveButtonOnClickListener != null && negativeButtonOnClickListener != null)
            vButtonSeparator.setVisibility(View.VISIBLE);
        else
            vButtonSeparator.setVisibility(View.GONE);
    }

    private void fillList() {

        GenericLookupsArrayAdapter adapter = new GenericLookupsArrayAdapter(getContext(), items);
        lvItems.setAdapter(adapter);
        // A tap on a different row clears the old item's flag before setting the new one, so the
        // flag moves rather than accumulates. Tapping the selected row again keeps it selected,
        // because nothing clears a choice.
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            if (selectedItemPosition != position) {
                if (selectedItemPosition >= 0)
                    items.get(selectedItemPosition).setSelected(false);
                items.get(position).setSelected(true);
                selectedItemPosition = position;
            }
            // Redraws the rows so the adapter picks up the changed flags.
            adapter.notifyDataSetChanged();
        });


    }

    public void setPositiveButtonOnClickListener(OnDialogButtonClickListener positiveButtonOnClickListener) {
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    public void setNegativeButtonOnClickListener(OnDialogButtonClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    public interface OnDialogButtonClickListener {
        void onClick(int position, GenericLookupItem item);
    }


    /**
     * Collects settings in a Bundle that becomes the dialog's arguments. The two listeners are
     * kept separately, and build() hands them to the instance directly.
     */
    public static class Builder {
        private final Bundle args;
        OnDialogButtonClickListener positiveButtonOnClickListener;
        OnDialogButtonClickListener negativeButtonOnClickListener;

        public Builder() {
            args = new Bundle();
        }

        public Builder setTitle(String title) {
            args.putString(KEY_DIALOG_TITLE, title);
            return this;
        }

        public Builder setPositiveButton(String title, OnDialogButtonClickListener positiveButtonOnClickListener) {
            args.putString(KEY_DIALOG_POSITIVE_BUTTON_LABEL, title);
            this.positiveButtonOnClickListener = positiveButtonOnClickListener;
            return this;
        }

        public Builder setNegativeButton(String title, OnDialogButtonClickListener negativeButtonOnClickListener) {
            args.putString(KEY_DIALOG_NEGATIVE_BUTTON_LABEL, title);
            this.negativeButtonOnClickListener = negativeButtonOnClickListener;
            return this;
        }

        /**
         * The dialog only sets the logo image and makes it visible when this flag is stored.
         */
        public Builder setLogo(int logoId) {
            args.putInt(KEY_DIALOG_LOGO_ID, logoId);
            args.putBoolean(KEY_DIALOG_WITH_LOGO, true);
            return this;
        }

        /**
         * currentlySelectedItem is an index into items, with -1 meaning no initial selection.
         */
        public Builder setItems(ArrayList<GenericLookupItem> items, int currentlySelectedItem) {
            args.putParcelableArrayList(KEY_DIALOG_ITEMS, items);
            args.putInt(KEY_DIALOG_CURRENTLY_SELECTED_ITEM, currentlySelectedItem);
            return this;
        }

        /**
         * Null listeners are skipped, which leaves the matching button hidden.
         */
        public SimpleSingleSelectionListDialog build() {
            SimpleSingleSelectionListDialog dialog = new SimpleSingleSelectionListDialog();
            dialog.setArguments(args);
            if (positiveButtonOnClickListener != null)
                dialog.setPositiveButtonOnClickListener(positiveButtonOnClickListener);
            if (negativeButtonOnClickListener != null)
                dialog.setNegativeButtonOnClickListener(negativeButtonOnClickListener);
            return dialog;
        }
    }

}
