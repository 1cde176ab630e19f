/*
 * Shows terms text in a bottom sheet with a close icon and an optional accept button, and reports
 * taps on both to a TermsAndConditionsActions listener. The text, an optional title and the
 * button's visibility travel in the fragment arguments, which one of two factory methods builds
 * and onCreateView applies. The listener is set separately and may be null; in that case close
 * still dismisses the sheet and accept does nothing.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;

public class TermsAndConditionFragment extends BottomSheetDialogFragment {

    TextView tvTermsAndCondition;
    TextView tvTitle;
    ImageView ivClose;
    MaterialButton accept;
    /**
     * Argument keys, read only in onCreateView.
     */
    public static final String TERMS_TEXT = "terms Text";
    public static final String TERMS_TITLE = "terms Title";
    public static final String TERMS_BUTTON = "terms button";
    TermsAndConditionsActions termsAndConditionsActions;

    public interface TermsAndConditionsActions {
        void onAcceptClicked();

        void onDismissClicked();
    }

    /**
     * Sets only the text, so the accept button is shown and the layout's own title is kept.
     */
    public static TermsAndConditionFragment getInstance(String termsAndConditions) {
        TermsAndConditionFragment termsAndConditionFragment = new TermsAndConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TERMS_TEXT, termsAndConditions);
        termsAndConditionFragment.setArguments(bundle);
        return termsAndConditionFragment;
    }

    /**
     * show decides whether the accept button is visible, and title replaces the layout's title.
     */
    public static TermsAndConditionFragment getInstance(String title, String termsAndConditions, boolean show) {
        TermsAndConditionFragment termsAndConditionFragment = new TermsAndConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TERMS_TEXT, termsAndConditions);
        bundle.putString(TERMS_TITLE, title);
        bundle.putBoolean(TERMS_BUTTON, show);
        termsAndConditionFragment.setArguments(bundle);
        return termsAndConditionFragment;
    }

    public void setTermsAndConditionsActions(TermsAndConditionsActions termsAndConditionsActions) {
        this.termsAndConditionsActions = termsAndConditionsActions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
        tvTermsAndCondition = view.findViewById(R.id.tvTermsAndCondition);
        tvTitle = view.findViewById(R.id.tv_title);
        ivClose = view.findViewById(R.id.iv_close);
        accept = view.findViewById(R.id.btn_accept);
        if (getArguments() != null) {
            tvTermsAndCondition.setText(getArguments().getString(TERMS_TEXT, ""));
            // An absent key means visible, which is the case for the one-argument factory. Only an
            // explicit false hides the button.
            if (getArguments().containsKey(TERMS_BUTTON)) {
                if (getArguments().getBoolean(TERMS_BUTTON)) {
                    accept.setVisibility(View.VISIBLE);
                } else {
                    accept.setVisibility(View.GONE);
                }
            } else {
                accept.setVisibility(View.VISIBLE);
            }
            // Without a title argument the title view keeps whatever the layout defines.
            if (getArguments().containsKey(TERMS_TITLE)) {
                tvTitle.setText(getArguments().getString(TERMS_TITLE));
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close notifies the listener first and then dismisses the sheet itself, so callers do not
        // need to dismiss it.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsAndConditionsActions != null) {
                    termsAndConditionsActions.onDismissClicked();
                }
                dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept does not dismiss the sheet. The listener decides when to close it, as
                // RemittancesView does after the server confirms.
                if (termsAndConditionsActions != null) {
                    termsAndConditionsActions.onAcceptClicked();
                }
            }
        });
    }
}
