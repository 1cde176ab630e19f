/*
 * Bundles a billing number, biller code, service type and prepaid category, set once through the
 * constructor; the class has no accessors.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

public class PrepaidValidationRequest
{
    private String BillingNo;
    private String BillerCode;
    private String ServiceType;
    private String PrepaidCategory;

    public PrepaidValidationRequest(
            String billingNo ,
            String billerCode ,
            String serviceType ,
            String prepaidCategory
    )
    {
        BillingNo = billingNo ;
        BillerCode = billerCode ;
        ServiceType = serviceType;
        PrepaidCategory = prepaidCategory ;

    }

}
