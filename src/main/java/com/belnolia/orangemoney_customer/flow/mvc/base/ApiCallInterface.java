/*
 * Contract for objects that can cancel an API call in progress.
 */
package com.belnolia.orangemoney_customer.flow.mvc.base;

public interface ApiCallInterface {
    void cancelApiCall();
}
