/*
 * Declares what a presenter may ask of its screen: the root view, the loading state, error,
 * success and toast messages, and showLanding, which BaseView maps to the login screen. The three
 * error-message variants differ in their buttons and listener.
 */
package com.belnolia.orangemoney_customer.base.mvp;

import android.content.DialogInterface;
import android.view.View;

/**
 * A view for the fragment/ activity
 */
public interface ViewInterface {

	View getRootView();

	void dismissLoading();

	void showErrorMessage(String message);


	void showErrorMessage(String message, DialogInterface.OnClickListener onClickListener);


	void showSuccessMessage(String message);


	void showSuccessMessage(String message, DialogInterface.OnClickListener onClickListener);


	void showLoading();


	void showUnknownErrorMessage();

	void showToast(String message);

	void showLanding();


	void showErrorMessage(DialogInterface.OnClickListener onOkBtnClick, String message, String okButtonText);
}
