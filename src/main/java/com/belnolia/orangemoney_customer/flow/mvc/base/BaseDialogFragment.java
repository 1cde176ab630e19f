/*
 * Common DialogFragment base holding a private context field.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment{

    private Context context;

}
