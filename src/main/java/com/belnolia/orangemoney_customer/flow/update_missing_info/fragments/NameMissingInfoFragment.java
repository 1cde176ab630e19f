/*
 * Collects a name in four fields (first, second, third, last) for one of two steps of a three-step
 * flow, picked by a boolean argument: English when false, Arabic when true. The flag sets the
 * title, the subtitle, the helper text shown on the focused field and the error text. After every
 * edit, each field sends its trimmed text to the MissingInfoListener, and the Next click goes
 * there too. Validation happens outside this fragment, which is then driven through the
 * show/remove error methods and setNextEnable. setMissingInfoListener must be called before the
 * user can type, and setIsButtonEnabled before the view is created for its value to take effect.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class NameMissingInfoFragment extends BaseFragment {

    /**
     * Key for the language flag in the arguments bundle; the flag is read back in onCreate, so it
     * is restored when the fragment is recreated.
     */
    private static final String ARG_IS_ARABIC_NAME_MISSING_INFO = "ARG_isArabicNameMissingInfo";
    /**
     * Every text watcher and the Next click call this without a null check, so it must be set
     * before the view is interactive.
     */
    private MissingInfoListener missingInfoListener;
    private TextInputEditText etlLastName, etFirstName, etSecondName, etThirdName;
    private TextInputLayout tilFirstName, tilLastName, tilSecondName, tilThirdName;
    private MaterialButton btnNext;
    /**
     * True selects every Arabic text in this fragment and false every English one.
     */
    private boolean isArabicNameMissingInfo;
    /**
     * Applied to the button once, in initViews; later changes must go through setNextEnable.
     */
    private boolean isButtonEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_missing_info_1, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag keeps its default false, so the English step is shown.
        if (getArguments() != null) {
            isArabicNameMissingInfo = getArguments().getBoolean(ARG_IS_ARABIC_NAME_MISSING_INFO);
        }
    }

    /**
     * isArabicNameMissingInfo true selects the Arabic name step (step 2 of 3, Arabic helper and error texts). False
     * selects English (step 1 of 3).
     */
    public static NameMissingInfoFragment newInstance(boolean isArabicNameMissingInfo) {
        NameMissingInfoFragment fragment = new NameMissingInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ARABIC_NAME_MISSING_INFO, isArabicNameMissingInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initActions();
    }

    private void initViews(View view) {
        etlLastName = view.findViewById(R.id.et_last_name);
        etFirstName = view.findViewById(R.id.et_first_name);
        etSecondName = view.findViewById(R.id.et_second_name);
        etThirdName = view.findViewById(R.id.et_third_nam);
        btnNext = view.findViewById(R.id.btn_next);
        // Uses the value stored by setIsButtonEnabled, which only affects the button if it was
        // called before onViewCreated.
        btnNext.setEnabled(isButtonEnabled);

        tilFirstName = view.findViewById(R.id.til_first_name);
        tilLastName = view.findViewById(R.id.til_last_name);
        tilSecondName = view.findViewById(R.id.til_second_name);
        tilThirdName = view.findViewById(R.id.til_third_name);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvFullNameInEnglish = view.findViewById(R.id.tv_full_name_in_english);
        // The flag picks "step 2 of 3" for Arabic or "step 1 of 3" for English, and the next line
        // picks the matching full-name subtitle.
        tvTitle.setText(isArabicNameMissingInfo ? getText(R.string.step_2_of_3) : getString(R.string.step_1_of_3));
        tvFullNameInEnglish.setText(isArabicNameMissingInfo ? getText(R.string.full_name_in_arabic) : getString(R.string.full_name_in_english));
    }

    private void initActions() {
        // Each of the four watchers reports text only in afterTextChanged, trimmed, so "  Ali "
        // reaches the listener as "Ali" and a field of spaces arrives as "".
        etlLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                missingInfoListener.onLastNameChanged(editable.toString().trim());
            }
        });
        etThirdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                missingInfoListener.onThirdNameChanged(editable.toString().trim());
            }
        });
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                missingInfoListener.onFirstNameChanged(editable.toString().trim());
            }
        });
        etSecondName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                missingInfoListener.onSecondNameChanged(editable.toString().trim());
            }
        });

        // The click is only forwarded; whether to proceed is decided by the listener.
        btnNext.setOnClickListener(v -> missingInfoListener.onNextClicked());
        // All four layouts get the same focus handling, so only the field that has focus shows the
        // character rule.
        setHelperText(tilFirstName);
        setHelperText(tilSecondName);
        setHelperText(tilThirdName);
        setHelperText(tilLastName);
    }

    /**
     * Replaces the edit text's focus listener: on gaining focus it shows "Arabic characters only"
     * or "English characters only" as helper text, and on losing focus it clears it. getEditText
     * is assumed to return the wrapped field.
     */
    private void setHelperText(TextInputLayout layout) {
        layout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layout.setHelperText(isArabicNameMissingInfo ? getText(R.string.arabic_characters_only) : getString(R.string.english_characters_only));
            } else {
                layout.setHelperText(null);
            }
        });
    }

    public void setMissingInfoListener(MissingInfoListener missingInfoListener) {
        this.missingInfoListener = missingInfoListener;
    }

    /**
     * btnNext is bound in onViewCreated, so this may only be called after the view exists.
     */
    public void setNextEnable(boolean isEnabled) {
        btnNext.setEnabled(isEnabled);
    }

    /**
     * The error uses the same "characters only" string as the helper text and stays shown until
     * the matching remove method is called; each of the four fields has such a pair.
     */
    public void showLastNameError() {

        tilLastName.setError(getString(isArabicNameMissingInfo ? R.string.arabic_characters_only : R.string.english_characters_only));
    }
    public void showSecondNameError() {

        tilSecondName.setError(getString(isArabicNameMissingInfo ? R.string.arabic_characters_only : R.string.english_characters_only));
    }
    public void removeLastNameError() {

        tilLastName.setError(null);
    }
    public void removeSecondNameError() {

        tilSecondName.setError(null);
    }
    public void showFirstNameError() {

        tilFirstName.setError(getString(isArabicNameMissingInfo ? R.string.arabic_characters_only : R.string.english_characters_only));
    }
    public void removeFirstNameError() {

        tilFirstName.setError(null);
    }
    public void showThirdNameError() {

        tilThirdName.setError(getString(isArabicNameMissingInfo ? R.string.arabic_characters_only : R.string.english_characters_only));
    }
    public void removeThirdNameError() {

        tilThirdName.setError(null);
    }

    /**
     * Only stores the value; see the note on the field.
     */
    public void setIsButtonEnabled(boolean isButtonEnabled) {
        this.isButtonEnabled = isButtonEnabled;
    }

    /**
     * Callbacks for the hosting flow; each name callback gets the field's trimmed text after every
     * change.
     */
    public interface MissingInfoListener {

        void onNextClicked();

        void onLastNameChanged(String lastName);

        void onFirstNameChanged(String firstName);

        void onSecondNameChanged(String secondName);

        void onThirdNameChanged(String thirdName);
    }
}
