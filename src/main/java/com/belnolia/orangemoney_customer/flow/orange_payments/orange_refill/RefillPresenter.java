/*
 * Drives the refill flow through bill type, denomination, inquiry and confirmation. The
 * constructor registers this presenter with the data manager and the view, shows the form and
 * loads the bill types. Choosing a type loads its denominations, choosing a denomination stores
 * it, and Next validates the form and posts the inquiry. The inquiry reply fills the confirm
 * request, which onConfirmClicked sends as it is, apart from the wallet username the data manager
 * adds. Two request objects live for the whole screen, and the isConfirming flag decides whether
 * API errors appear as messages or as the failure screen.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryItem;

import java.util.ArrayList;

public class RefillPresenter extends BasePresenter<RefillView, RefillDataManager> implements RefillContract.RefillActionsListener, RefillContract.RefillCallback {
    /**
     * Reused for every inquiry; its fields change as the user picks options.
     */
    private OrangeRefillBillInquiryRequest orangeRefillBillInquiryRequest;
    /**
     * Collects the note on Next and the payment ids and amount from the inquiry reply. It is sent
     * only by onConfirmClicked.
     */
    private OrangeRefillBillConfirmRequest orangeRefillBillConfirmRequest;
    /** Set once the payment is sent: a refusal then ends on the failure screen. */
    private boolean isConfirming;

    public RefillPresenter(RefillView view, RefillDataManager dataManager) {
        super(view, dataManager);
        // Registered before requestConfigurationList, so the first response reaches this
        // presenter.
        dataManager.setRefillCallback(RefillPresenter.this);
        view.setActionsListener(this);
        orangeRefillBillInquiryRequest = new OrangeRefillBillInquiryRequest();
        orangeRefillBillConfirmRequest = new OrangeRefillBillConfirmRequest();
        view.showBillInfoForm();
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
    public void onClearApiErrorMessage(String errorBody) {
        view.dismissLoading();
        // isConfirming is not cleared here, so once a confirmation has been sent, later errors
        // from any request land on the failure screen.
        if (isConfirming)
            view.showFailureMessage();
        else
            view.showErrorMessage(errorBody);
    }

    /**
     * Each bill type change fetches its categories. The previously chosen refill category id is
     * cleared until onRefillTypeSelected runs again.
     */
    @Override
    public void onConfigurationSelected(int configurationId) {
        orangeRefillBillInquiryRequest.setConfigurationPaymentId(configurationId);
        orangeRefillBillInquiryRequest.setRefillCategoryId(-1);
        view.showLoading();
        // The loading indicator stays shown until the categories reply or an error callback
        // dismisses it.
        dataManager.requestRefillCategoriesList(configurationId);
    }

    @Override
    public void onRefillTypeSelected(int refillCategoryId) {
        orangeRefillBillInquiryRequest.setRefillCategoryId(refillCategoryId);
    }

    @Override
    public void onNextClicked() {
        orangeRefillBillInquiryRequest.setReferenceNumber(view.getPhoneNumber());
        // The note is stored before validation and is sent only with the later confirmation.
        orangeRefillBillConfirmRequest.setTransactionNote(view.getNote());
        if (validateInquiryForm()) {
            view.showLoading();
            dataManager.postBillPaymentInquireRequest(orangeRefillBillInquiryRequest);
        }
    }

    private boolean validateInquiryForm() {
        boolean isValid = true;

        // All three checks run, so every missing input is flagged at once. The value -1 matches
        // the placeholder rows added at index 0 of both lists and the reset in
        // onConfigurationSelected.
        if (orangeRefillBillInquiryRequest.getRefillCategoryId() == -1) {
            view.showDenominationSelectionError();
            isValid = false;
        }

        if (orangeRefillBillInquiryRequest.getConfigurationPaymentId() == -1) {
            view.showRefillTypeSelectionError();
            isValid = false;
        }

        if (TextUtils.isEmpty(orangeRefillBillInquiryRequest.getReferenceNumber())) {
            view.showPhoneNumberMandatoryError();
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onConfirmClicked() {
        view.showLoading();
        // Set before the request, so an error reply already counts as a failed payment.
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
        // Adds the placeholder to the received list itself. Selecting it passes -1, which
        // validateInquiryForm rejects.
        orangePaymentConfigurationList.add(0, new OrangePaymentConfigurationItem(-1, "Please Select Refill Type...", "الرجاء اختيار نوع الفئة..."));
        view.showConfigurationList(orangePaymentConfigurationList);
    }

    @Override
    public void onRefillCategoriesListSuccess(ArrayList<RefillCategoryItem> refillCategoryItems) {
        view.dismissLoading();
        // The placeholder's id of -1 is the same value onConfigurationSelected resets to, so
        // picking it fails validation.
        refillCategoryItems.add(0, new RefillCategoryItem(-1, "Please Select Denomination...", "الرجاء اختيار الفئة..."));
        view.showRefillCategoriesList(refillCategoryItems);
    }

    @Override
    public void onBillPaymentInquireSuccess(OrangeBillPaymentResponseModel orangeBillPaymentResponseModel) {
        view.dismissLoading();
        // Copies the payment id, due amount and message id so that onConfirmClicked sends exactly
        // what this inquiry returned; a second inquiry overwrites them.
        orangeRefillBillConfirmRequest.setOJPaymentId(orangeBillPaymentResponseModel.getoJPaymentId());
        orangeRefillBillConfirmRequest.setPaidAmount(orangeBillPaymentResponseModel.getDueAmount());
        orangeRefillBillConfirmRequest.setEfwateercomMessageId(orangeBillPaymentResponseModel.getEfwateercomMessageId());
        view.showConfirmationMessage(orangeBillPaymentResponseModel);
    }

    @Override
    public void onBillPaymentConfirmationSuccess(OrangeBillPaymentConfirmationResponseModel orangeBillPaymentResponseModel) {
        view.dismissLoading();
        view.showSuccessMessage();
    }
}
