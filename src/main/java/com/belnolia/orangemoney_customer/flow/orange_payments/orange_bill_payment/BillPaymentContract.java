/*
 * Defines the four roles of the bill payment flow and how they connect. The view shows the form,
 * the configuration list, errors and results. The data manager sends the configuration, inquiry
 * and confirmation requests, and the callback brings their successful results back. The actions
 * listener carries the user's form clicks and selections back from the view.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment.models.OrangeBillPaymentInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;

import java.util.ArrayList;

public interface BillPaymentContract {

    /**
     * Besides showing the form and its errors, it shows the postpaid inquiry result in a dialog
     * and hands back the entered phone number.
     */
    interface BillPaymentViewInterface extends ViewInterface{

        void setActionsListener(BillPaymentActionsListener actionsListener);
        void showBillInfoForm();
        void showConfigurationList(ArrayList<OrangePaymentConfigurationItem> list);
        void showBillTypeNotSelectedError();
        void showReferenceNumberError();
        void showInquireDialogForPostpaid(OrangeBillPaymentResponseModel response);
        String getPhoneNumber();
        void showSuccessMessage();
        void showFailureMessage();
        void finish();
    }


    /**
     * Carries successful results only; it extends BaseCallback, which the data manager uses for
     * failures.
     */
    interface BillPaymentCallback extends BaseCallback{
        void onConfigurationListSuccess(ArrayList<OrangePaymentConfigurationItem> response);
        void onBillPaymentInquireSuccess(OrangeBillPaymentResponseModel response);
        void onBillPaymentConfirmationSuccess(OrangeBillPaymentConfirmationResponseModel response);
    }


    interface BillPaymentDataManagerInterface extends DataManagerInterface{
        /**
         * The callback must be set before any request is sent, since the data manager reports
         * results through it.
         */
        void setBillPaymentCallback(BillPaymentCallback callback);
        void requestConfigurationList();
        void postBillPaymentInquireRequest(OrangeBillPaymentInquiryRequest request);
        void postBillPaymentConfirmationRequest(OrangeRefillBillConfirmRequest request);
    }


    interface BillPaymentActionsListener{
        void onNextClicked();
        void onFinishClicked();
        void onConfigurationSelected(int id);
        /**
         * Confirmation receives everything the payment needs as arguments, including both the
         * configuration id and a separate bill type id.
         */
        void onConfirmClicked(String mobileNumber, String referenceNumber, int configurationId, int billTypeId);
    }
}
