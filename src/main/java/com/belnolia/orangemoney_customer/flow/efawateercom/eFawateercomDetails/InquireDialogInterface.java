/*
 * Callback for the inquiry dialog, receiving the amount text and notes after validation passes.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

public interface InquireDialogInterface {
    void onPositiveClicked(String amount, String notes);
}
