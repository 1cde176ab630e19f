/*
 * Holds numeric and text codes for prepaid and postpaid payment; the presenter compares a
 * service's payment type against the postpaid text.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentType {

    public static final int PREPAID = 0;
    public static final String  PREPAID_STRING = "Prepaid";
    public static final int POSTPAID = 1;
    public static final String POSTPAID_STRING = "Postpaid";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {
    }
}
