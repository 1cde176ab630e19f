/*
 * Callback for a click on a navigation button, with no arguments.
 */
package com.belnolia.orangemoney_customer.flow.mvc.interfaces;

public interface NavButtonClickListener {
    void onNavButtonClickListener();
}
