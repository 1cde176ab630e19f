/*
 * Builds a cancelable dialog from the dialog_help layout with two buttons that pass taps to a
 * HelpListener supplied by the host. onCreateDialog inflates the view, wires the buttons through
 * initViews, then wraps the view in an AlertDialog built by getAlertDialogBuilder.
 */
package com.belnolia.orangemoney_customer.flow.entry.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.BaseDialogFragment;

public class HelpDialog extends BaseDialogFragment {

    private MaterialButton btnForgotPassword, btnCallUs;
    /**
     * Must be set through setHelpListener before either button is tapped, because both click
     * handlers call it directly with no null check.
     */
    private HelpListener helpListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setHelpListener(HelpListener helpListener) {
        this.helpListener = helpListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog, not a container view, hosts the layout.
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_help, null);
        initViews(dialogView);
        @SuppressLint("RestrictedApi")AlertDialog.Builder dialog = getAlertDialogBuilder(dialogView);
        return dialog.create();
    }

    private void initViews(View view) {
        btnForgotPassword = view.findViewById(R.id.btn_forgot_password);
        btnForgotPassword.setOnClickListener(v -> helpListener.onForgotPasswordClicked());
        btnCallUs = view.findViewById(R.id.btn_call_us);
        btnCallUs.setOnClickListener(v -> helpListener.onCallUsClicked());
    }

    @SuppressLint("RestrictedApi")
    private AlertDialog.Builder getAlertDialogBuilder(View dialogView) {
        @SuppressLint("RestrictedApi") AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // Tapping outside the dialog or pressing back closes it.
        builder.setCancelable(true);
        return builder;
    }

    public interface HelpListener {
        void onForgotPasswordClicked();
        void onCallUsClicked();
    }
}
