/*
 * Lets the user edit an alias name, pre-filled from the arguments. Continue validates the text and
 * either shows an error on the input layout or passes the text to ChangeAliasNameListener. Back
 * hands control to the activity's back handling.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeAliasNameFragment extends BaseFragment {

    /**
     * Arguments key for the alias name that pre-fills the field.
     */
    public static final String ARG_CURRENT_ALIAS_NAME = "arg.current_alias_name";
    private TextInputLayout tilChangeAliasName;
    private ChangeAliasNameListener changeAliasNameListener;
    private Button btnContinue;
    private String currentAliasName;

    public ChangeAliasNameFragment() {
        // Required empty public constructor
    }

    public static ChangeAliasNameFragment newInstance(String currentAliasName) {
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_ALIAS_NAME, currentAliasName);
        ChangeAliasNameFragment fragment = new ChangeAliasNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentAliasName = getArguments().getString(ARG_CURRENT_ALIAS_NAME);
        }else{
            // Without arguments the field starts empty instead of showing a null value.
            currentAliasName = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_alias_name, container, false);
        tilChangeAliasName = view.findViewById(R.id.til_change_alias_name);
        tilChangeAliasName.getEditText().setText(currentAliasName);
        btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(v -> {
            if (isFormValid()) {
                // Runs only when isFormValid returns true; the text is passed untrimmed, and the
                // listener must already be set.
                changeAliasNameListener.onSaveClick(tilChangeAliasName.getEditText().getText().toString());
            }
        });
        ((MaterialButton) view.findViewById(R.id.btn_back))
                .setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    /**
     * Returns true only in the last branch, which also clears any earlier error. For example, ""
     * gives the empty-name error, "my alias" fails the pattern because of the space, and "Alias01"
     * passes.
     */
    private boolean isFormValid() {
        boolean isEmpty = false;
        String aliasName = tilChangeAliasName.getEditText().getText().toString();
        // matches() tests the whole string, so only ASCII letters and digits are accepted; the
        // empty string that `*` would allow is already rejected by the check before it.
        Pattern patternAliasName = Pattern.compile("[a-zA-Z0-9]*");
        Matcher aliasNameMatcher = patternAliasName.matcher(aliasName);
        if (TextUtils.isEmpty(aliasName)) {
            tilChangeAliasName.setError(getString(R.string.title_error_new_name_empty));
            isEmpty = false;
        } else if (!aliasNameMatcher.matches()) {
            tilChangeAliasName.setError(getString(R.string.title_error_alias_name));
            isEmpty = false;
        } else {
            tilChangeAliasName.setError(null);
            isEmpty = true;
        }
        return isEmpty;
    }


    public void setChangeAliasNameListener(ChangeAliasNameListener changeAliasNameListener) {
        this.changeAliasNameListener = changeAliasNameListener;
    }

    interface ChangeAliasNameListener {

        void onSaveClick(String alias);
    }
}
