/*
 * Gives controllers and views the Context of their hosting activity or fragment.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

import android.content.Context;

public interface ContextInterface {
    Context getContext();
}
