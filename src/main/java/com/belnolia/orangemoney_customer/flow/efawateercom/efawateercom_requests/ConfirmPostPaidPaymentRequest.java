/*
 * Carries the eleven values of a postpaid payment confirmation, all strings, set once through the
 * constructor; the class declares no getters or setters.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

public class ConfirmPostPaidPaymentRequest {
    private String BillingNo;
    private String BillerCode;
    private String ServiceType;
    private String BankTrxId;
    private String PaymentStatus;
    private String DueAmount;
    private String PaidAmount;
    private String ProcessDate;
    private String AccessChannel;
    private String PaymentMethod;
    private String BillNo;


    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments: passing the
     * paid amount in the dueAmount position compiles and stores each amount in the other field.
     */
    public ConfirmPostPaidPaymentRequest(
            String billingNo ,
            String billerCode ,
            String serviceType ,
            String bankTrxId ,
            String paymentStatus ,
            String dueAmount ,
            String paidAmount ,
            String processDate ,
            String accessChannel ,
            String paymentMethod ,
            String billNo
    )
    {
        BillingNo = billingNo ;
        BillerCode = billerCode ;
        ServiceType = serviceType;
        BankTrxId = bankTrxId ;
        PaymentStatus = paymentStatus ;
        DueAmount = dueAmount ;
        PaidAmount = paidAmount ;
        ProcessDate = processDate ;
        AccessChannel = accessChannel ;
        PaymentMethod = paymentMethod ;
        BillNo = billNo ;
    }

}
