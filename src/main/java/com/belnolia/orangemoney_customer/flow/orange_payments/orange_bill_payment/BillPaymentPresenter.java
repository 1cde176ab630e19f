/*
 * Drives a bill payment screen in two steps, an inquiry and then a confirmation. The constructor
 * registers this presenter as the data manager's callback and as the view's actions listener,
 * shows the form and starts loading the bill type list. On Next, the chosen bill type and the
 * view's phone number fill the inquiry request, which is validated and then posted. A successful
 * inquiry opens a dialog, and its confirmation fills and posts the confirm request. The
 * isConfirming flag, shared by onConfirmClicked and onClearApiErrorMessage, decides whether an API
 * error appears as a message on the form or as the failure screen.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment.models.OrangeBillPaymentInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;

import java.util.ArrayList;

public class BillPaymentPresenter extends BasePresenter<BillPaymentView, BillPaymentDataManager> implements
        BillPaymentContract.BillPaymentActionsListener, BillPaymentContract.BillPaymentCallback {
    /**
     * Built once in the constructor and reused by every Next click, so the last chosen bill type
     * stays in place between inquiries.
     */
    private OrangeBillPaymentInquiryRequest orangeBillPaymentInquiryRequest;
    private OrangeRefillBillConfirmRequest orangeRefillBillConfirmRequest;
    /** Set once the payment is sent: a refusal then ends on the failure screen. */
    private boolean isConfirming;

    public BillPaymentPresenter(BillPaymentView view, BillPaymentDataManager dataManager) {
        super(view, dataManager);
        // The callback must be registered before requestConfigurationList below, since the data
        // manager delivers its response to this object.
        dataManager.setBillPaymentCallback(BillPaymentPresenter.this);
        view.setActionsListener(this);
        view.showBillInfoForm();
        orangeBillPaymentInquiryRequest = new OrangeBillPaymentInquiryRequest();
        orangeRefillBillConfirmRequest = new OrangeRefillBillConfirmRequest();
        view.showLoading();
        dataManager.requestConfigurationList();
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        // isConfirming is not cleared here, so once a confirmation has been sent, a later API
        // error from any request, including a new inquiry, also ends on the failure screen.
        if (isConfirming)
            view.showFailureMessage();
        else
            view.showErrorMessage(message);
    }

    @Override
    public void onConfigurationSelected(int configurationId) {
        orangeBillPaymentInquiryRequest.setConfigurationPaymentId(configurationId);
    }

    @Override
    public void onNextClicked() {
        // The reference number is read from the view's phone field on every click, so edits made
        // after a failed validation are picked up.
        orangeBillPaymentInquiryRequest.setReferenceNumber(view.getPhoneNumber());
        if (validateFields()) {
            view.showLoading();
            dataManager.postBillPaymentInquireRequest(orangeBillPaymentInquiryRequest);
        }
    }

    private boolean validateFields() {
        boolean isValid = true;

        // getReferenceNumber turns null into an empty string, so an unset field also fails this
        // check.
        if (TextUtils.isEmpty(orangeBillPaymentInquiryRequest.getReferenceNumber())) {
            view.showReferenceNumberError();
            isValid = false;
        }

        // -1 is the id of the placeholder row that onConfigurationListSuccess puts at the top of
        // the list. Both checks always run, so both errors can show at once.
        if (orangeBillPaymentInquiryRequest.getConfigurationPaymentId() == -1) {
            view.showBillTypeNotSelectedError();
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onConfirmClicked(String dueAmount, String note, int oJPaymentId, int efawateercomMessageId) {
        view.showLoading();
        orangeRefillBillConfirmRequest.setTransactionNote(note);
        // Replaces the due amount stored by onBillPaymentInquireSuccess with the amount string
        // passed in from the dialog. Double.valueOf throws NumberFormatException for text that is
        // not a number.
        orangeRefillBillConfirmRequest.setPaidAmount(Double.valueOf(dueAmount));
        orangeRefillBillConfirmRequest.setOJPaymentId(oJPaymentId);
        orangeRefillBillConfirmRequest.setEfwateercomMessageId(efawateercomMessageId);
        // Set before the request is posted, so an error reply to this confirmation is already
        // routed to the failure screen.
        isConfirming = true;
        dataManager.postBillPaymentConfirmationRequest(orangeRefillBillConfirmRequest);
    }

    @Override
    public void onFinishClicked() {
        view.finish();
    }

    @Override
    public void onConfigurationListSuccess(ArrayList<OrangePaymentConfigurationItem> orangePaymentConfigurationList) {
        view.dismissLoading();
        // Inserts a placeholder with id -1 at index 0 of the received list itself. validateFields
        // rejects that id, so the user must pick a real bill type.
        orangePaymentConfigurationList.add(0, new OrangePaymentConfigurationItem(-1,
                "Please Select Bill Type...", "نوع الفاتورة"));
        view.showConfigurationList(orangePaymentConfigurationList);
    }

    @Override
    public void onBillPaymentInquireSuccess(OrangeBillPaymentResponseModel orangeBillPaymentResponseModel) {
        // The amount stored here is overwritten in onConfirmClicked by the amount the dialog
        // returns.
        orangeRefillBillConfirmRequest.setPaidAmount(orangeBillPaymentResponseModel.getDueAmount());
        view.dismissLoading();
        view.showInquireDialogForPostpaid(orangeBillPaymentResponseModel);
    }

    @Override
    public void onBillPaymentConfirmationSuccess(OrangeBillPaymentConfirmationResponseModel orangeBillPaymentResponseModel) {
        view.dismissLoading();
        view.showSuccessMessage();
    }
}
