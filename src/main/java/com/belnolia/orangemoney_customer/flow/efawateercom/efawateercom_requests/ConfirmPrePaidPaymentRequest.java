/*
 * Carries a prepaid payment confirmation: a message id, the paid amount and a note, with no
 * accessors.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

public class ConfirmPrePaidPaymentRequest
{

    private int EfwateercomMessageId;
    /**
     * Not a constructor parameter and has no setter, so every instance carries this same value.
     */
    private String AccessChannelCode = "4707";
    private String PaidAmount;
    private String TransactionNote;

    public ConfirmPrePaidPaymentRequest(
            int efwateercomMessageId ,
            String paidAmount  ,
            String transactionNote
    )
    {
        EfwateercomMessageId = efwateercomMessageId;
        PaidAmount = paidAmount;
        TransactionNote = transactionNote ;
    }



}
