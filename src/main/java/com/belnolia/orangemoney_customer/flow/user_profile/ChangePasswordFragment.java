/*
 * Collects the old password, a new password and its confirmation. Continue first requires all
 * three to be non-empty, then requires the new and confirm values to be equal, and only then
 * passes the three strings to ChangePasswordListener. Failures are shown as errors on the matching
 * input layouts. Tapping the hint text opens a tooltip with the password rules, and back hands
 * control to the activity.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.tooltip.Tooltip;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Called only after both checks pass, so it must be set before a valid form can be submitted.
     */
    private ChangePasswordListener changePasswordListener;

    private TextInputLayout tilOldPassword, tilNewPassword, tilConfirmNewPassword;
    private MaterialButton btnContinue;
    private TextView tvPasswordHint;

    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        tilOldPassword = view.findViewById(R.id.til_old_password);
        tilNewPassword = view.findViewById(R.id.til_new_password);
        tilConfirmNewPassword = view.findViewById(R.id.til_confirm_new_password);
        btnContinue = view.findViewById(R.id.btn_continue);

        // Empty fields are checked before equality, so the mismatch error appears only when all
        // three fields are filled.
        btnContinue.setOnClickListener(v -> {
            if (isFormValid()) {
                if (isPasswordsEquals()) {
                    String oldPass = tilOldPassword.getEditText().getText().toString();
                    String newPass = tilNewPassword.getEditText().getText().toString();
                    String confirmPass = tilConfirmNewPassword.getEditText().getText().toString();
                    changePasswordListener.onSaveClick(oldPass, newPass, confirmPass);
                } else {
                    // A mismatch marks both new and confirm fields with the same message and
                    // leaves the old-password field alone; isFormValid clears these errors on the
                    // next tap.
                    tilNewPassword.setError(getActivity().getString(R.string.title_error_passwords_must_match));
                    tilConfirmNewPassword.setError(getActivity().getString(R.string.title_error_passwords_must_match));
                }
            }
        });

        tvPasswordHint = view.findViewById(R.id.tv_password_hint);
        // The tooltip is built with cancelable set to true and dismiss-on-click set to false, and
        // a new one is built on every tap of the hint.
        tvPasswordHint.setOnClickListener(view1 ->
                new Tooltip.Builder(tvPasswordHint, R.style.tooltip_hint)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(getString(R.string.tooltip_password_security))
                        .show());

        ((MaterialButton) view.findViewById(R.id.btn_back))
                .setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }


    /**
     * Each field is checked on its own rather than stopping at the first failure, so all empty
     * fields are marked at once. For example, a filled old password with empty new and confirm
     * fields gives two errors and returns false. No rule beyond non-emptiness is applied.
     */
    private boolean isFormValid() {
        boolean isValid = true;
        // Clears the errors from the previous attempt; setError below turns error display back on
        // for any field that fails.
        tilOldPassword.setErrorEnabled(false);
        tilNewPassword.setErrorEnabled(false);
        tilConfirmNewPassword.setErrorEnabled(false);

        String oldPassword = tilOldPassword.getEditText().getText().toString();
        String newPassword = tilNewPassword.getEditText().getText().toString();
        String confirmNewPassword = tilConfirmNewPassword.getEditText().getText().toString();

        if (TextUtils.isEmpty(oldPassword)) {
            tilOldPassword.setError(getString(R.string.title_error_old_password_empty));
            isValid = false;
        }

        if (TextUtils.isEmpty(newPassword)) {
            tilNewPassword.setError(getString(R.string.title_error_password_empty));
            isValid = false;
        }

        if (TextUtils.isEmpty(confirmNewPassword)) {
            tilConfirmNewPassword.setError(getString(R.string.title_error_password_empty));
            isValid = false;
        }
        return isValid;
    }

    private boolean isPasswordsEquals() {

        String newPassword = tilNewPassword.getEditText().getText().toString();
        String confirmNewPassword = tilConfirmNewPassword.getEditText().getText().toString();

        // Exact, case-sensitive comparison without trimming, so "abc " and "abc" count as
        // different.
        if (newPassword.equals(confirmNewPassword)) {
            return true;
        }

        return false;
    }

    interface ChangePasswordListener {

        void onSaveClick(String oldPass, String newPass, String confirmPass);
    }
}
