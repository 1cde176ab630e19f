/*
 * Declares the four roles of the bill details screen and how they talk to each other. The view
 * reports taps through the actions listener, the presenter calls the data manager, and the data
 * manager answers through the callback. A round trip runs inquire, then confirm with the amount,
 * bill number and message id taken from the inquiry result, then finish. The presenter implements
 * both the listener and the callback, and registers itself with the view and the data manager.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.ConfirmPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PostpaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidBillModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_models.PrepaidCategoryModel;
import com.belnolia.orangemoney_customer.flow.efawateercom.efawateercom_requests.BillInquiry;

import java.util.ArrayList;

public interface EFawateercomDetailsContract {

    interface EFawateercomDetailsActionsListener {

        void onInquireClick();

        /**
         * messageId comes from the inquiry response model, which ties the confirmation to that
         * inquiry.
         */
        void onConfirmClicked(String amount, String billNo, int messageId);

        void onFinishClicked();
    }

    interface EfawateercomDetailsDataManager extends DataManagerInterface {

        /**
         * A prepaid inquiry also sends the chosen category and the entered amount, while a
         * postpaid inquiry sends only the bill number besides the BillInquiry fields.
         */
        void postPrepaidBillInquieryRequest(BillInquiry billInquiry, String selectedCategory, String billNo, String dueAmount);

        void postPostpaidBillInquieryRequest(BillInquiry billInquiry, String billNo);

        void sendConfirmRequest(String amount, String billNo, int messageId);

        void seteFawateercomDetailsCallback(EFawateercomDetailsContract.EFawateercomDetailsCallback callback);

    }


    interface EFawateercomDetailsViewInterface extends ViewInterface {

        String getReferenceNumber();

        void setCategoryList(ArrayList<PrepaidCategoryModel> preapidCat);

        String getSelectedCategory();

        String getSelectedAmount();

        void setEFawateercomDetailsActionsListener(EFawateercomDetailsContract.EFawateercomDetailsActionsListener eFawateercomDetailsActionsListener);

        void prepareView(BillInquiry billInquiry);

        /**
         * Returns false when a visible field is empty or invalid, and marks each such field with
         * an error.
         */
        boolean validateInput();

        void showInquireDialogForPrepaid(PrepaidBillModel prepaidBillModel);

        void showPaymentSuccessMessage(Long jOEBPPSTrx);

        void onFinish();

        void showInquireDialogForPostpaid(PostpaidBillModel postpaidBillModel);
    }

    interface EFawateercomDetailsCallback extends BaseCallback {
        void onPrepaidBillInquirySuccess(PrepaidBillModel prepaidBillModel);

        void onPostBillInquirySuccess(PostpaidBillModel postpaidBillModel);

        void onConfirmedPaymentSuccess(ConfirmPaymentResponseModel confirmPaymentResponseModel);
    }
}
