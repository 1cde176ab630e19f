/*
 * Defines the screen contract for amending an external remittance request: the implementation
 * shows a form prefilled from existing transaction details and lookup lists, reports user actions
 * through AmendListener, and later shows a confirm screen whose buttons report through
 * ConfirmAmendListener. Image handling, deletion prompts and the success or no-change dialogs are
 * driven by the caller passing DialogInterface click listeners, so the view only renders and the
 * listener owner decides what each button does.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.belnolia.orangemoney_customer.flow.mvc.base.ViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;

import java.util.ArrayList;

public interface AmendRequestViewInterface extends ViewInterface {

    void showFilledTransactionForm(RemittanceTransactionDetails remittanceTransactionDetails,
                                   ArrayList<GenericLookupModel> purposeOfTransfer,
                                   ArrayList<GenericLookupModel> sourceOfMoney);

    void setAmendListener(AmendListener amendListener);

    /**
     * Callbacks from the editable form; the view receives it through setAmendListener and calls
     * these methods on user actions.
     */
    interface AmendListener {
        void onCancelClicked();

        /**
         * Passes the edited request together with a flag for whether it differs from the loaded
         * one.
         */
        void onConfirmClicked(AmendRemittanceRequest amendRemittanceRequest, boolean isChanged);

        void onAddImagClicked();

        void deleteImageClicked();

        void changeImageClicked();

        void onAmountChanged(float amount);
    }

    boolean isInputValid();

    /**
     * Receives both the original and the edited request so the confirm screen can compare them,
     * plus the amend response model.
     */
    void showConfirmScreen(LookupsModel lookupsModel,
                           AmendRemittanceRequest oldAmendRemittanceRequest,
                           AmendRemittanceRequest newAmendRemittanceRequest,
                           AmendRemittanceResponseModel amendRemittanceResponseModel);

    void setConfirmAmendListener(ConfirmAmendListener confirmAmendListener);

    interface ConfirmAmendListener {
        void onCancelClicked();

        void onConfirmClicked();
    }

    void deleteImageDialog(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);

    void removeImage();

    void showImage(String url);

    void setImageBitmap(Bitmap imageBitmap);

    void showSelectImagePicker(DialogInterface.OnClickListener takePhoto, DialogInterface.OnClickListener choseFormGallery);

    void showSuccessAmendMessage(DialogInterface.OnClickListener okAction);

    void showNothingChangedDialog(DialogInterface.OnClickListener onOkClickListener);

    void setSourceOfMoneyVisibility(int visibility);
}
