/*
 * Second form of the flow. It collects the OTP, a new password and its confirmation, validates
 * them, and passes the OTP and password to the listener that ForgetPasswordView installs. The
 * reset button and the keyboard Done action on the confirm field both submit. Each submit clears
 * old errors and runs validation again.
 */
package com.belnolia.orangemoney_customer.flow.entry.forgot_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class ForgotPasswordNewPasswordFragment extends BaseFragment {

    private TextInputLayout tilOtp, tilNewPassword, tilConfirmNewPassword;
    private TextView tvPasswordHint;
    /**
     * Must be set before a valid submit, because validateFields calls it directly.
     */
    private RequestNewPasswordListener requestNewPasswordListener;

    public void setRequestNewPasswordListener(RequestNewPasswordListener requestNewPasswordListener) {
        this.requestNewPasswordListener = requestNewPasswordListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_forgot_password_new_password, container, false);
        tilOtp = rootView.findViewById(R.id.til_otp);
        tilNewPassword = rootView.findViewById(R.id.til_new_password);
        tilConfirmNewPassword = rootView.findViewById(R.id.til_confirm_new_password);
        // Returning true consumes Done, so the keyboard acts as the submit button; other actions
        // return false and keep their default behaviour.
        tilConfirmNewPassword.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onChangePasswordButtonClicked();
                return true;
            }
            return false;
        });
        rootView.findViewById(R.id.btn_reset_password).setOnClickListener(v -> onChangePasswordButtonClicked());
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().onBackPressed());
        return rootView;
    }

    private void onChangePasswordButtonClicked() {
        // Clearing errors first removes messages left from a previous attempt. setError turns the
        // error display back on for fields that still fail.
        tilOtp.setErrorEnabled(false);
        tilNewPassword.setErrorEnabled(false);
        tilConfirmNewPassword.setErrorEnabled(false);
        validateFields();
    }

    void validateFields() {
        String otp = tilOtp.getEditText().getText().toString().trim();
        String newPassword = tilNewPassword.getEditText().getText().toString().trim();
        String confirmNewPassword = tilConfirmNewPassword.getEditText().getText().toString().trim();
        // No check returns early, so every bad field shows its message at the same time.
        boolean isValid = true;
        if (otp.isEmpty()) {
            tilOtp.setError(getString(R.string.title_provide_pin_code));
            isValid = false;
        }
        if (newPassword.isEmpty()) {
            tilNewPassword.setError(getString(R.string.title_error_password_empty));
            isValid = false;
        }
        if (confirmNewPassword.isEmpty()) {
            tilConfirmNewPassword.setError(getString(R.string.title_error_confirm_password_empty));
            isValid = false;
        }
        // Compares trimmed values, so "abc " and "abc" match. If confirm is empty but the new
        // password is not, this message replaces the empty-field message. If both are empty they
        // are equal, and the two empty-field messages stay.
        if (!newPassword.equals(confirmNewPassword)) {
            tilConfirmNewPassword.setError(getString(R.string.title_error_passwords_must_match));
            isValid = false;
        }

        if (isValid)
            requestNewPasswordListener.onRequestNewPassword(otp, newPassword);
    }

    interface RequestNewPasswordListener {
        void onRequestNewPassword(String otp, String newPassword);
    }
}
