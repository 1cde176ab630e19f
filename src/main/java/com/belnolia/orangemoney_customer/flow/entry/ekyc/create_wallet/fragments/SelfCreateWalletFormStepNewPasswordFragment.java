/*
 * Collects and checks the new wallet password on its form step. onViewCreated binds the two
 * password fields and three buttons. Back and the shop button pass straight to the listener;
 * Register passes only once isInputValid succeeds. The listener set through setActionsListener
 * receives every click, and getPassword lets the caller read the trimmed password afterwards.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletContract;

/**
 * Last form page of wallet creation: the password is typed twice, and Register sends the wallet
 * request once both entries match. The shop button opens the nearest agent locations instead.
 */
public class SelfCreateWalletFormStepNewPasswordFragment extends BaseFragment {

    /**
     * Bound in onViewCreated, so isInputValid and getPassword can only be used once the view
     * exists.
     */
    private TextInputLayout tilPassword, tilConfirmPassword;
    /**
     * Must be set before any button is pressed, because the click handlers call it without a null
     * check.
     */
    private SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_self_create_wallet_new_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tilPassword = view.findViewById(R.id.til_password);
        tilConfirmPassword = view.findViewById(R.id.til_re_password);
        MaterialButton btnRegister = view.findViewById(R.id.btn_register);
        MaterialButton btnBack = view.findViewById(R.id.btn_back);
        MaterialButton btnLocateShop = view.findViewById(R.id.btn_locate_shop);
        // The register action runs only after validation, so the listener never sees empty or
        // mismatched entries.
        btnRegister.setOnClickListener(v -> {
            if (isInputValid()) {
                actionsListener.onRegisterClicked();
            }
        });
        btnBack.setOnClickListener(v -> actionsListener.onStepWizardBack());
        btnLocateShop.setOnClickListener(v -> actionsListener.onShowNearestAgentLocationClicked());
    }

    /**
     * Runs every check, so both fields can show their errors at once; a mismatch is reported on
     * both fields.
     */
    private boolean isInputValid() {
        // Trimmed like getPassword, so an entry of only spaces counts as empty and "abc " matches
        // "abc".
        String confirmPassword = tilConfirmPassword.getEditText().getText().toString().trim();
        boolean isValid = true;
        // Old errors are cleared first, so a field the user has corrected loses its message on the
        // next press.
        tilPassword.setError(null);
        tilConfirmPassword.setError(null);
        if (getPassword().isEmpty()) {
            tilPassword.setError(getString(R.string.title_error_password_empty));
            isValid = false;
        }
        if (confirmPassword.isEmpty()) {
            tilConfirmPassword.setError(getString(R.string.title_error_confirm_password_empty));
            isValid = false;
        }
        // The match check runs only when both fields are filled, so an empty field shows just its
        // own error. For example, "abc" and "abd" put the must-match error on both fields.
        if (isValid && !getPassword().equals(confirmPassword)) {
            tilPassword.setError(getString(R.string.title_error_passwords_must_match));
            tilConfirmPassword.setError(getString(R.string.title_error_passwords_must_match));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Called by the wizard host before the page is used.
     */
    public void setActionsListener(SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * The typed password, trimmed.
     */
    public String getPassword() {
        // Read both by isInputValid and by the caller after a successful register.
        return tilPassword.getEditText().getText().toString().trim();
    }
}
