/*
 * Declares the four roles of the refill flow and the calls between them. The presenter implements
 * two of them: the actions listener, which the view calls on user input, and the callback, which
 * the data manager calls when a request ends. The view and data manager interfaces are what the
 * presenter calls in turn. The data manager loads the bill types, then the refill categories for
 * one bill type, then posts an inquiry and finally a confirmation, and each answer comes back
 * through the matching callback method.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentConfirmationResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillConfirmRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeRefillBillInquiryRequest;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryItem;

import java.util.ArrayList;

public interface RefillContract {
    interface RefillDataManagerInterface extends DataManagerInterface {
        /**
         * Must be set before any request starts, since every response is reported to this
         * callback.
         */
        void setRefillCallback(RefillContract.RefillCallback refillCallback);

        void requestConfigurationList();

        /**
         * Takes the bill type id chosen by the user; the result arrives in
         * onRefillCategoriesListSuccess.
         */
        void requestRefillCategoriesList(int configurationId);

        /**
         * A successful inquiry returns the due amount and the payment ids that the confirm request
         * needs.
         */
        void postBillPaymentInquireRequest(OrangeRefillBillInquiryRequest inquiryRequest);

        void postBillPaymentConfirmationRequest(OrangeRefillBillConfirmRequest confirmRequest);
    }

    interface RefillCallback extends BaseCallback {
        void onConfigurationListSuccess(ArrayList<OrangePaymentConfigurationItem> orangePaymentConfigurationList);

        void onRefillCategoriesListSuccess(ArrayList<RefillCategoryItem> refillCategoryItems);

        void onBillPaymentInquireSuccess(OrangeBillPaymentResponseModel orangeBillPaymentResponseModel);

        void onBillPaymentConfirmationSuccess(OrangeBillPaymentConfirmationResponseModel confirmationResponseModel);
    }

    interface RefillViewInterface extends ViewInterface {
        void setActionsListener(RefillActionsListener refillActionsListener);

        void finish();

        void showBillInfoForm();

        void showConfigurationList(ArrayList<OrangePaymentConfigurationItem> orangePaymentConfigurationItems);

        void showRefillCategoriesList(ArrayList<RefillCategoryItem> refillCategoryItems);

        void showConfirmationMessage(OrangeBillPaymentResponseModel orangeBillPaymentResponseModel);

        void showSuccessMessage();

        void showFailureMessage();

        String getPhoneNumber();

        String getNote();

        int getQuantity();

        void showQuantityAmountError();

        void showDenominationSelectionError();

        void showPhoneNumberMandatoryError();

        void showRefillTypeSelectionError();
    }

    interface RefillActionsListener {
        /**
         * Called with the chosen bill type id; RefillPresenter stores the value as the
         * configuration payment id and reloads the categories for it.
         */
        void onConfigurationSelected(int refillCategoryId);

        void onRefillTypeSelected(int refillCategoryId);

        void onNextClicked();

        /**
         * Takes no arguments, because the presenter already holds everything the confirmation
         * needs from the earlier inquiry.
         */
        void onConfirmClicked();

        void onFinishClicked();
    }
}
