/*
 * Callback with one no-argument method, invoked when a retry is clicked.
 */
package com.belnolia.orangemoney_customer.flow.mvc.dialogs;

public interface RetryListener {

    void onRetryClicked();
}
