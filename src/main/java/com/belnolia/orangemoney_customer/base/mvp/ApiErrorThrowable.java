/*
 * A Throwable that carries only a message and is visible only inside this package.
 */
package com.belnolia.orangemoney_customer.base.mvp;

class ApiErrorThrowable extends Throwable {
	public ApiErrorThrowable(String message) {
		super(message);
	}
}
