/*
 * Declares no members, so it behaves like BillInquiryRequest in every respect.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests;

public class PostpaidBillInquiryRequest extends BillInquiryRequest {
}
