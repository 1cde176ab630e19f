/*
 * Base for MVP views. It holds the root view and shows loading, error and success dialogs and
 * fragments through the support fragment manager of the activity behind its ContextInterface.
 * Every message dialog goes through showDialog, which skips the dialog when no fragment manager is
 * available and logs instead of throwing when showing fails. One progress dialog is created per
 * view and reused, so showLoading and dismissLoading guard against adding it twice and against
 * dismissing it when it is not shown.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.dialog.TransparentProgressAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;

public abstract class BaseView implements ViewInterface {
	private static final String SUCCESS_MESSAGE_DIALOG_TAG = "success_message_dialog";
	private static final String ERROR_MESSAGE_DIALOG_TAG = "error_message_dialog";
	private static final String TRANSPARENT_PROGRESS_DIALOG_TAG = "transparent_progress";
	public static final String DIALOG_NOT_VERIFIED_USER_TAG = "not_verified_user";
	protected ContextInterface contextInterface;
	public TransparentProgressAlertDialog transparentProgressAlertDialog;
	/**
	 * Stays null until a subclass assigns it. BasePresenter.getRootView returns it, and
	 * BaseMvpActivity passes it to setContentView.
	 */
	protected View rootView;

	public BaseView(ContextInterface contextInterface) {
		this.contextInterface = contextInterface;
		transparentProgressAlertDialog = new TransparentProgressAlertDialog();
		// Non-cancelable, so back presses and outside touches cannot remove the loading indicator;
		// only dismissLoading does.
		transparentProgressAlertDialog.setCancelable(false);
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void showLoading() {
		// A non-null fragment manager means the dialog is already attached or pending, so repeated
		// showLoading calls add it only once.
		if (transparentProgressAlertDialog.isAdded() || transparentProgressAlertDialog.getFragmentManager() != null) {
			return;
		}
		transparentProgressAlertDialog.show(getSupportFragmentManager(), TRANSPARENT_PROGRESS_DIALOG_TAG);
	}

	@Override
	public void dismissLoading() {
		// Returns quietly when the context is gone or the dialog was never shown.
		// dismissAllowingStateLoss avoids the exception that plain dismiss throws after the
		// activity has saved its state.
		if (getContext() == null || transparentProgressAlertDialog.getFragmentManager() == null) {
			return;
		}
		transparentProgressAlertDialog.dismissAllowingStateLoss();
	}

	@Override
	public void showErrorMessage(String message) {
		showErrorMessage(message, (dialog, which) -> {
			dialog.dismiss();
		});
	}

	@Override
	public void showErrorMessage(String message, DialogInterface.OnClickListener listener) {
		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(message)
				.setLogo(R.drawable.ic_error)
				.setNegativeButton(getString(R.string.dialog_button_cancel), (dialog, button) -> {
					dialog.dismiss();
					listener.onClick(dialog, button);
				});

		showDialog(builder, true, ERROR_MESSAGE_DIALOG_TAG);
	}

	@Override
	public void showSuccessMessage(String message) {
		showSuccessDialog(message, (dialog, which) -> {
			dialog.dismiss();
		});
	}

	protected void showSuccessDialog(int messageRes, DialogInterface.OnClickListener onOkBtnClick) {
		showSuccessDialog(getString(messageRes), onOkBtnClick);
	}

	protected void showSuccessDialog(String message, DialogInterface.OnClickListener onOkBtnClick) {
		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(message)
				.setLogo(R.drawable.ic_check_shadow)
				.setNegativeButton(getString(R.string.dialog_button_ok), onOkBtnClick);
		showDialog(builder, true, SUCCESS_MESSAGE_DIALOG_TAG);
	}

	@Override
	public void showSuccessMessage(String message, DialogInterface.OnClickListener listener) {
		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(message)
				.setLogo(R.drawable.ic_check_shadow)
				.setNegativeButton(getString(R.string.dialog_button_ok), (dialog, button) -> {
					dialog.dismiss();
					listener.onClick(dialog, button);
				});
		showDialog(builder, true, SUCCESS_MESSAGE_DIALOG_TAG);
	}

	protected void showDialog(SimpleMessageAlertDialog.Builder builder, boolean isCancelable, String tag) {
		SimpleMessageAlertDialog dialog = builder.build();
		dialog.setCancelable(isCancelable);
		// Without a fragment manager no dialog is shown. A failing show, for example after the
		// activity has saved its state, is logged and swallowed.
		if (getSupportFragmentManager() != null) {
			try {
				dialog.show(getSupportFragmentManager(), tag);

			} catch (Exception exception) {
				Log.e(getClass().getSimpleName(), "showDialog: something went wrong");
			}
		}
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showUnknownErrorMessage() {
		showErrorMessage(getString(R.string.error_unknown));
	}

	@Override
	public void showLanding() {
		// Starts the login screen from the current context.
		LoginActivity.lunchActivity(getContext());
	}

	@Override
	public void showErrorMessage(DialogInterface.OnClickListener onOkBtnClick, String message, String okButtonText) {
		// Only this variant checks the context first. Its dialog cannot be canceled, so the user
		// leaves it through its buttons.
		if (getContext() == null) {
			return;
		}

		SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
		builder
				.setMessage(message)
				.setLogo(R.drawable.ic_error)
				.setPositiveButton(okButtonText, onOkBtnClick)
				.setNegativeButton(getContext().getString(R.string.dialog_button_cancel), (dialog, id) -> dialog.dismiss());

		showDialog(builder, false, ERROR_MESSAGE_DIALOG_TAG);
	}

	public AppCompatActivity getActivity() {
		// A context that is not an AppCompatActivity throws ClassCastException.
		// getSupportFragmentManager catches that and turns it into null, but other callers here do
		// not.
		return (AppCompatActivity) contextInterface.getContext();
	}

	protected FragmentManager getSupportFragmentManager() {
		FragmentManager manager;
		try {
			manager = getActivity().getSupportFragmentManager();
		} catch (Exception e) {
			manager = null;
			Log.e(BasePresenter.class.getSimpleName(), "Can't get the fragment manager with this");
		}
		return manager;
	}

	public Context getContext() {
		return contextInterface.getContext();
	}

	public String getString(int resId) {
		// Returns an empty string instead of failing when the context is gone, for example in a
		// detached fragment.
		return getContext() != null ? getContext().getString(resId) : "";
	}

	protected void initToolbar(Toolbar toolbar, boolean needBack) {
		getActivity().setSupportActionBar(toolbar);
		if (needBack) {
			// getSupportActionBar is non-null here because setSupportActionBar has just installed
			// the toolbar.
			getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	protected void showFragment(Fragment fragment) {
		showFragment(fragment, false);
	}

	protected void showFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, fragment);
		if (addToBackStack) {
			fragmentTransaction.addToBackStack("");
		}
		// commitAllowingStateLoss lets this run after state is saved, but the change can be lost
		// if the activity is recreated. showFullScreenFragment uses plain commit, which throws in
		// that case.
		fragmentTransaction.commitAllowingStateLoss();
	}

	protected void showFullScreenFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction()
				.replace(android.R.id.content, fragment);
		if (addToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

}
