/*
 * Contract that controllers use to drive a screen: its root view, a loading dialog, error dialogs
 * with cancel and optional retry handling, success messages and toasts.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belnolia.orangemoney_customer.flow.mvc.dialogs.RetryListener;

public interface ViewInterface {
    View getRootView();

    void showLoading(FragmentManager fragmentManager);

    void dismissLoading();

    void showErrorMessage(String description);

    void showErrorMessage(String description, DialogInterface.OnClickListener onCancel,RetryListener retryListener);

    void showSuccessMessage(String message);

    void showToast(String message);
}
