/*
 * Shows a dialog holding only a default ProgressBar, styled by the TransparentProgressAlertDialog
 * theme with its builder marked non-cancelable, and guards show so the same instance is not shown
 * twice.
 */
package com.belnolia.orangemoney_customer.flow.mvc.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseDialogFragment;

public class TransparentProgressAlertDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setEnabled(false);
        progressBar.setClickable(false);
        //now use alertdialog builder
        AlertDialog.Builder progressDialog = new AlertDialog.Builder(getActivity(), R.style.TransparentProgressAlertDialog);
        progressDialog.setView(progressBar);
        progressDialog.setCancelable(false);
        return progressDialog.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (this.getDialog() == null) {
            super.show(manager, tag);
        }
    }
}
