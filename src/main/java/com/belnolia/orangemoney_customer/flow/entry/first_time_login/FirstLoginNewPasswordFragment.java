/*
 * Collects a new password and its confirmation as the last step of first login, and hands the
 * trimmed password to a listener that the view sets. The Next button and the keyboard Done action
 * on the confirmation field run the same validation. The back button defers to the activity's back
 * handling. The listener is called without a null check, so it must be set before the user can
 * submit.
 */
package com.belnolia.orangemoney_customer.flow.entry.first_time_login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class FirstLoginNewPasswordFragment extends BaseFragment {

    private SendNewPasswordClickListener sendNewPasswordClickListener;
    private TextInputLayout tilNewPassword, tilConfirmNewPassword;
    private TextView tvPasswordHint;

    public void setSendNewPasswordClickListener(SendNewPasswordClickListener sendNewPasswordClickListener){
        this.sendNewPasswordClickListener = sendNewPasswordClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_login_new_password, container, false);
        Button fabNext = view.findViewById(R.id.fab_next);
        tilConfirmNewPassword = view.findViewById(R.id.til_re_password);
        tilNewPassword = view.findViewById(R.id.til_password);
        // Only the Done action submits; other editor actions return false, so the keyboard's
        // default handling still applies.
        tilConfirmNewPassword.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onFabNextClicked();
                return true;
            }
            return false;
        });
        fabNext.setOnClickListener(v -> onFabNextClicked());

        MaterialButton btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }

    private void onFabNextClicked() {
        // Clears the errors left from the previous attempt before validating again, so fixed
        // fields stop showing stale messages.
        tilNewPassword.setErrorEnabled(false);
        tilConfirmNewPassword.setErrorEnabled(false);
        if (isInputValid())
            sendNewPasswordClickListener.onSendNewPasswordClicked(tilNewPassword.getEditText().getText().toString().trim());
    }

    /**
     * Works on trimmed text, so "abc " and "abc" count as equal and as non-empty.
     */
    private boolean isInputValid() {
        String newPassword = tilNewPassword.getEditText().getText().toString().trim();
        String confirmPassword = tilConfirmNewPassword.getEditText().getText().toString().trim();
        boolean isValid = true;
        if (newPassword.isEmpty()) {
            tilNewPassword.setError(getString(R.string.title_error_password_empty));
            isValid = false;
        }
        if (confirmPassword.isEmpty()) {
            tilConfirmNewPassword.setError(getString(R.string.title_error_confirm_password_empty));
            isValid = false;
        }
        // Runs after the empty checks and overwrites their messages. With "abc" and an empty
        // confirmation, both fields end up showing the must-match error. When both fields are
        // empty they are equal, so each keeps its own empty-field error.
        if (!newPassword.equals(confirmPassword)) {
            tilNewPassword.setError(getString(R.string.title_error_passwords_must_match));
            tilConfirmNewPassword.setError(getString(R.string.title_error_passwords_must_match));
            isValid = false;
        }
        return isValid;
    }

    interface SendNewPasswordClickListener {
        void onSendNewPasswordClicked(String password);
    }

}
