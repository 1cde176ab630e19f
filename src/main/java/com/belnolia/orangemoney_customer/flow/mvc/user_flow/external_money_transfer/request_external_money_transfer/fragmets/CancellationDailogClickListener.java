/*
 * Receives the id of the chosen cancellation reason on confirm.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

public interface CancellationDailogClickListener {
    void onClick(int cancelReasonSelected);
}
