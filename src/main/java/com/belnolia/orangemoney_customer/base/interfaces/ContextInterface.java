/*
 * Supplies an application context and a current context to the classes that are handed one.
 */
package com.belnolia.orangemoney_customer.base.interfaces;

import android.content.Context;

public interface ContextInterface {
	Context getApplicationContext();

	Context getContext();
}
