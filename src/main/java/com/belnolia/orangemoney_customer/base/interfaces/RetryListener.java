package com.belnolia.orangemoney_customer.base.interfaces;

/**
 * Implemented by screens that offer a retry action after a failure.
 */
public interface RetryListener {
	/**
	 * Is called when user clicks retry button
	 */
	void onRetryClicked();
}
