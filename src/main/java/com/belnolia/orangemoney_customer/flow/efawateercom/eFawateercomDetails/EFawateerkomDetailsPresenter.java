/*
 * Drives the bill details screen between the view and the data manager. The constructor registers
 * the presenter as the view's action listener and as the data manager's callback. setBillInquiry
 * must then be called before any tap, since it stores the bill and the payment method that
 * onInquireClick uses. Each request shows a loading indicator first, and each success and error
 * callback shown here dismisses it before updating the view.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.efawateercom.PaymentType;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ConfirmPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PostpaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;

public class EFawateerkomDetailsPresenter extends BasePresenter<EFawateercomDetailsView, EFawateercomDetailsDataManager> implements
        EFawateercomDetailsContract.EFawateercomDetailsActionsListener, EFawateercomDetailsContract.EFawateercomDetailsCallback {

    //region Properties
    private int paymentMethod; // 0 for prepaid , 1 for postpaid
    private BillInquiry billInquiry;
    //endregion

    //region Constructor
    public EFawateerkomDetailsPresenter(EFawateercomDetailsView view, EFawateercomDetailsDataManager dataManager) {
        super(view, dataManager);
        view.setEFawateercomDetailsActionsListener(this);
        dataManager.seteFawateercomDetailsCallback(this);
    }
    //endregion

    //region Data Methods

    public void setBillInquiry(BillInquiry billInquiry) {
        this.billInquiry = billInquiry;
        // Only the exact string "Prepaid" selects prepaid; any other value, including an unknown
        // one, is treated as postpaid.
        if (billInquiry.getPaymentType().equals("Prepaid")) {
            paymentMethod = PaymentType.PREPAID;
        } else {
            paymentMethod = PaymentType.POSTPAID;
        }
        this.view.prepareView(billInquiry);
        // The list is set whenever the bill has categories, but prepareView shows the spinner only
        // for prepaid bills.
        if (billInquiry.isHasCategory()) {
            view.setCategoryList(billInquiry.getPrepaidCat());
        }
    }
    //endregion


    //region Error callbacks
    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        // A session timeout sends the user to the landing screen instead of showing an error.
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }
    //endregion

    //region Actions callbacks from View
    @Override
    public void onInquireClick() {
        // When validation fails nothing is sent, because the view has already marked the invalid
        // fields.
        if (view.validateInput()) {
            if (paymentMethod == PaymentType.POSTPAID) {
                view.showLoading();
                dataManager.postPostpaidBillInquieryRequest(billInquiry, view.getReferenceNumber());
            } else if (paymentMethod == PaymentType.PREPAID) {
                view.showLoading();
                // A prepaid inquiry sends category, reference and amount; values from hidden
                // fields are passed as they were read.
                dataManager.postPrepaidBillInquieryRequest(billInquiry, view.getSelectedCategory(), view.getReferenceNumber(), view.getSelectedAmount());

            }
        }
    }


    @Override
    public void onConfirmClicked(String amount, String billNo, int messageId) {
        view.showLoading();
        // Amount, bill number and message id come unchanged from the inquire dialog and the
        // inquiry reply.
        dataManager.sendConfirmRequest(amount, billNo, messageId);
    }

    @Override
    public void onFinishClicked() {
        view.onFinish();

    }


    //endregion

    //region Data callbacks from dataManager
    @Override
    public void onPrepaidBillInquirySuccess(PrepaidBillModel prepaidBillModel) {
        view.dismissLoading();
        view.showInquireDialogForPrepaid(prepaidBillModel);
    }

    @Override
    public void onPostBillInquirySuccess(PostpaidBillModel postpaidBillModel) {
        view.dismissLoading();
        view.showInquireDialogForPostpaid(postpaidBillModel);
    }

    @Override
    public void onConfirmedPaymentSuccess(ConfirmPaymentResponseModel confirmPaymentResponseModel) {
        view.dismissLoading();
        // The transaction number from the reply is shown in the success dialog, whose OK button
        // leads back to onFinishClicked.
        view.showPaymentSuccessMessage(confirmPaymentResponseModel.getjOEBPPSTrx());
    }
    //endregion

}
