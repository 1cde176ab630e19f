/*
 * Sends the three bill requests over Retrofit and routes each answer to the single registered
 * callback. Each request method builds a request object from the BillInquiry and the user's input,
 * enqueues it asynchronously, and on reply calls the matching success method or the base class
 * error handlers. The callback must be set through seteFawateercomDetailsCallback before any
 * request is sent, and the presenter does this in its constructor. Prepaid and postpaid inquiries
 * copy different fields, and confirmation sends the message id returned by either inquiry.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ConfirmPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PostpaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.ConfirmPrePaidPaymentRequest;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.PostpaidBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.PrepaidBillInquiryRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EFawateercomDetailsDataManager extends BaseDataManager<EFawateercomDetailsContract.EFawateercomDetailsCallback> implements
        EFawateercomDetailsContract.EfawateercomDetailsDataManager {


    /**
     * Receives every outcome of the three requests; it stays null until
     * seteFawateercomDetailsCallback is called.
     */
    private EFawateercomDetailsContract.EFawateercomDetailsCallback eFawateercomDetailsCallback;

    public EFawateercomDetailsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void seteFawateercomDetailsCallback(EFawateercomDetailsContract.EFawateercomDetailsCallback callback) {
        this.eFawateercomDetailsCallback = callback;
    }

    @Override
    public void postPrepaidBillInquieryRequest(BillInquiry billInquiry, String selectedCategory, String billNo, String dueAmount) {
        Call<PrepaidBillModel> prepaidBillModelCall = apiService.prepaidBillInquiry(getPrepaidBillInquiryRequest(billInquiry, selectedCategory, billNo, dueAmount));
        prepaidBillModelCall.enqueue(new Callback<PrepaidBillModel>() {
            @Override
            public void onResponse(Call<PrepaidBillModel> call, Response<PrepaidBillModel> response) {
                // Success needs both a parsed body and that body's own success flag. A non-2xx
                // reply, which has a null body, or a body that reports failure goes to
                // handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    eFawateercomDetailsCallback.onPrepaidBillInquirySuccess(response.body());
                } else {
                    handleResponseError(response, eFawateercomDetailsCallback);
                }
            }

            @Override
            public void onFailure(Call<PrepaidBillModel> call, Throwable t) {
                // Failures caused by cancelling the call are dropped silently. Only other
                // failures, such as no network or a timeout, reach the base handler.
                if (!call.isCanceled()) {
                    handleNetworkFailure(t, call.isCanceled(), eFawateercomDetailsCallback);
                }
            }
        });
    }

    /**
     * Copies biller code, service type and payment type from the BillInquiry and adds the
     * category, bill number and amount exactly as the view read them; fields that were hidden on
     * screen are not validated.
     */
    private PrepaidBillInquiryRequest getPrepaidBillInquiryRequest(BillInquiry billInquiry, String selectedCategory, String billNo, String dueAmount) {
        PrepaidBillInquiryRequest prepaidBillInquiryRequest =
                new PrepaidBillInquiryRequest();
        prepaidBillInquiryRequest.setBillerCode(billInquiry.getBillerCode());
        prepaidBillInquiryRequest.setPrepaidCategory(selectedCategory);
        prepaidBillInquiryRequest.setBillNo(billNo);
        prepaidBillInquiryRequest.setServiceType(billInquiry.getServiceType());
        prepaidBillInquiryRequest.setPaymentType(billInquiry.getPaymentType());
        prepaidBillInquiryRequest.setDueAmount(dueAmount);
        return prepaidBillInquiryRequest;
    }

    @Override
    public void postPostpaidBillInquieryRequest(BillInquiry billInquiry, String billNo) {
        // Follows the same success and failure rules as the prepaid inquiry, but the reply is a
        // PostpaidBillModel delivered to onPostBillInquirySuccess.
        Call<PostpaidBillModel> prepaidBillModelCall = apiService.postpaidBillInquiry(getPostpaidBillInquiryRequest(billInquiry, billNo));
        prepaidBillModelCall.enqueue(new Callback<PostpaidBillModel>() {
            @Override
            public void onResponse(Call<PostpaidBillModel> call, Response<PostpaidBillModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    eFawateercomDetailsCallback.onPostBillInquirySuccess(response.body());
                } else {
                    handleResponseError(response, eFawateercomDetailsCallback);
                }
            }

            @Override
            public void onFailure(Call<PostpaidBillModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    handleNetworkFailure(t, call.isCanceled(), eFawateercomDetailsCallback);
                }
            }
        });
    }

    /**
     * Unlike the prepaid request, it carries the billing-number-required flag and has no category
     * or amount; the amount is sent later with the confirmation.
     */
    private PostpaidBillInquiryRequest getPostpaidBillInquiryRequest(BillInquiry billInquiry, String billNo) {
        PostpaidBillInquiryRequest postpaidBillInquiryRequest =
                new PostpaidBillInquiryRequest();
        postpaidBillInquiryRequest.setBillNo(billNo);
        postpaidBillInquiryRequest.setPaymentType(billInquiry.getPaymentType());
        postpaidBillInquiryRequest.setBillingNoRequired(billInquiry.isBillingNoRequired());
        postpaidBillInquiryRequest.setServiceType(billInquiry.getServiceType());
        postpaidBillInquiryRequest.setBillerCode(billInquiry.getBillerCode());
        return postpaidBillInquiryRequest;
    }

    @Override
    public void sendConfirmRequest(String amount, String billNo, int messageId) {
        // The amount and bill number come from the inquire dialog and messageId from the inquiry
        // reply, so a confirmation must follow a successful inquiry.
        Call<ConfirmPaymentResponseModel> prepaidBillModelCall = apiService.confirmPayment(new ConfirmPrePaidPaymentRequest(messageId, amount, billNo));
        prepaidBillModelCall.enqueue(new Callback<ConfirmPaymentResponseModel>() {
            @Override
            public void onResponse(Call<ConfirmPaymentResponseModel> call, Response<ConfirmPaymentResponseModel> response) {
                // A successful reply carries the transaction number that the view shows in its
                // success message.
                if (response.body() != null && response.body().isSuccess()) {
                    eFawateercomDetailsCallback.onConfirmedPaymentSuccess(response.body());
                } else {
                    handleResponseError(response, eFawateercomDetailsCallback);
                }
            }

            @Override
            public void onFailure(Call<ConfirmPaymentResponseModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    handleNetworkFailure(t, call.isCanceled(), eFawateercomDetailsCallback);
                }
            }
        });
    }
}
