/*
 * Shows a non-cancellable dialog that holds only a progress bar, styled by
 * R.style.TransparentProgressAlertDialog, and ignores show() calls once its dialog exists.
 */
package com.belnolia.orangemoney_customer.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belnolia.orangemoney_customer.R;

public class TransparentProgressAlertDialog extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));

        // The bar is disabled and not clickable, so it takes no input of its own.
        progressBar.setEnabled(false);
        progressBar.setClickable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()
                ,R.style.TransparentProgressAlertDialog);
        builder.setView(progressBar);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void show(FragmentManager manager
            , String tag) {
        // getDialog() is non-null once the dialog has been created, so calling show again on an
        // instance that is already showing does nothing instead of adding the fragment a second
        // time.
        if (getDialog() == null) {
            super.show(manager, tag);
        }
    }
}
