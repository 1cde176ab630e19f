/*
 * Shared implementation of ViewInterface that shows dialogs through the hosting activity's
 * fragment manager. These are a non-cancelable transparent progress dialog and
 * SimpleMessageAlertDialog error and success messages. One progress dialog instance is created per
 * view and reused: showLoading skips while it is attached, and dismissLoading only dismisses it
 * once it has a fragment manager. Message dialogs go through showDialog, which shows nothing
 * unless the context is an AppCompatActivity. rootView is left for subclasses to assign, and
 * getRootView returns it as is.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.RetryListener;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.TransparentProgressAlertDialog;

/**
 * This abstract class provides the base functionalities for all the views
 */
public abstract class BaseView implements ViewInterface {

    /***********************************
     * Constants
     ***********************************/
    public static final String DIALOG_NOT_VERIFIED_USER_TAG = "not_verified_user";
    /**
     * Fragment tags that the error, success and progress dialogs are shown under.
     */
    private static final String ERROR_MESSAGE_DIALOG_TAG = "error_message_dialog";
    private static final String SUCCESS_MESSAGE_DIALOG_TAG = "success_message_dialog";
    private static final String TRANSPARENT_PROGRESS_DIALOG_TAG = "transparent_progress";


    /***********************************
     * Attributes
     ***********************************/
    protected View rootView;
    protected ContextInterface contextInterface;

    /**
     * One instance reused for every showLoading call on this view.
     */
    private TransparentProgressAlertDialog transparentProgressAlertDialog;

    /***********************************
     * Constructors
     ***********************************/

    public BaseView(ContextInterface contextInterface) {
        this.contextInterface = contextInterface;
        transparentProgressAlertDialog = new TransparentProgressAlertDialog();
        // Made non-cancelable so back presses and outside touches cannot dismiss it while a call
        // runs.
        transparentProgressAlertDialog.setCancelable(false);
    }

    /***********************************
     * Concrete methods
     ***********************************/
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void showLoading(FragmentManager fragmentManager) {
        // Returns early when the dialog is already added or still has a fragment manager, so
        // overlapping showLoading calls show only one dialog.
        if (transparentProgressAlertDialog.isAdded() || transparentProgressAlertDialog.getFragmentManager() != null) {
            return;
        }
        transparentProgressAlertDialog.show(fragmentManager, TRANSPARENT_PROGRESS_DIALOG_TAG);
    }

    @Override
    public void dismissLoading() {
        // Skipped without a context or when the dialog was never shown, so it can be called when
        // nothing is showing, as the controller's error paths do.
        if (getContext() != null) {
            if (transparentProgressAlertDialog.getFragmentManager() != null) {
                transparentProgressAlertDialog.dismiss();
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorMessage(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public void showErrorMessage(String message, DialogInterface.OnClickListener onCancelClicked, final RetryListener retryListener) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Every error dialog has a cancel button; a retry button is added only when a listener is
        // given.
        builder.setMessage(message)
                .setLogo(R.drawable.ic_error)
                .setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // onCancelClicked is called after dismissing and is dereferenced, so
                        // callers must pass a non-null listener.
                        onCancelClicked.onClick(dialog, which);
                    }
                });
        if (retryListener != null) {
            builder.setPositiveButton(getString(R.string.title_retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only notifies the listener; unlike the cancel button, nothing here dismisses
                    // the dialog first.
                    retryListener.onRetryClicked();
                }
            });
        }
        this.showDialog(builder, true, ERROR_MESSAGE_DIALOG_TAG);
    }

    @Override
    public void showSuccessMessage(String message) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Success dialogs have a single OK button that dismisses them, and no retry.
        builder.setMessage(message)
                .setLogo(R.drawable.ic_check_green)
                .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        this.showDialog(builder, true, SUCCESS_MESSAGE_DIALOG_TAG);
    }

    protected void showDialog(SimpleMessageAlertDialog.Builder builder, boolean isCancelable, String tag) {
        SimpleMessageAlertDialog alertDialog = builder.build();
        alertDialog.setCancelable(isCancelable);
        // The manager is null when the context is not an AppCompatActivity, and then nothing is
        // shown.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            try {
                // Exceptions from show, such as showing after the activity saved its state, are
                // logged and dropped.
                alertDialog.show(getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e("TAG", "showDialog: something went wrong");
            }

        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public AppCompatActivity getActivity() {
        // Throws ClassCastException when the context is not an AppCompatActivity.
        return (AppCompatActivity) contextInterface.getContext();
    }

    protected FragmentManager getSupportFragmentManager() {
        FragmentManager manager = null;
        try {
            // Any failure, including a null context, is caught and yields null.
            manager = ((AppCompatActivity) contextInterface.getContext()).getSupportFragmentManager();
        } catch (Exception e) {
            Log.e(BaseController.class.getSimpleName(), "Can't get the fragment manager with this");
        }
        return manager;
    }

    public Context getContext() {
        return contextInterface.getContext();
    }

    public String getString(int id) {
        // Returns an empty string without a context, so dialogs can still be built after
        // detachment.
        if (getContext() != null) {
            return getContext().getString(id);
        } else {
            return "";
        }

    }
}
