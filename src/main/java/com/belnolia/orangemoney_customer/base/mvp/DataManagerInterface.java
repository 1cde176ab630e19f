/*
 * Marker interface with no methods, implemented by BaseDataManager.
 */
package com.belnolia.orangemoney_customer.base.mvp;

public interface DataManagerInterface {
}
