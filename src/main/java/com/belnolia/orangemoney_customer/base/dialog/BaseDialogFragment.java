/*
 * Common parent for the app's dialog fragments; its onCreate only defers to DialogFragment.
 */
package com.belnolia.orangemoney_customer.base.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
