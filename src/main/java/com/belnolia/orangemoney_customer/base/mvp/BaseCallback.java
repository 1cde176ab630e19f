/*
 * Lets a data manager report an unknown error, a session timeout or a readable server error
 * message.
 */
package com.belnolia.orangemoney_customer.base.mvp;

public interface BaseCallback {
	void onUnknownError();

	void onSessionTimeout();

	void onClearApiErrorMessage(String message);
}
