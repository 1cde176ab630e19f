package com.belnolia.orangemoney_customer.flow.mvc.base;

/**
 * This class is the base class for any request / response
 * which may be used in our application
 */
public class BasePojo {

    public final static String EMPTY_STRING = "";


    /**
     * Maps null to EMPTY_STRING so callers can use the result without null checks.
     */
    public String ensureNotNull(String str) {
        if (str != null) {
            return str;
        } else {
            return EMPTY_STRING;
        }
    }
}
