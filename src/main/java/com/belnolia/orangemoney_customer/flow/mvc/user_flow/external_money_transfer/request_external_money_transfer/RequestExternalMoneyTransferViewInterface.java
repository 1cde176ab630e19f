/*
 * Defines the contract between the transfer flow's controller and its view. The controller
 * registers one callback object per screen through the setters, the screens call those callbacks
 * as the user acts, and the show methods move the flow from screen to screen. Because screens get
 * their listener when shown, each listener must be registered before the matching show method.
 * Image handling is split between the amount screen's listener, which reports add, change and
 * delete taps, and view methods that show the matching prompts and set the chosen bitmap.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.belnolia.orangemoney_customer.flow.mvc.base.ViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceRequest;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;

import java.util.ArrayList;

public interface RequestExternalMoneyTransferViewInterface extends ViewInterface {


     /**
      * In the shown implementation this goes to the amount form, so it is valid only after
      * showTransferForm.
      */
     void setSourceOfMoneyVisibility(int sourceOfMoneyCashVisibility, int sourceOfMoneyMobileVisibility);

    void setAddBirthplaceListener(AddBirthplaceListener addBirthplaceListener);

    void setBeneficiaryListListener(BeneficiaryListListener beneficiaryListListener);


    void setAddEditBeneficiaryListener(AddEditBeneficiaryListener addEditBeneficiaryListener);

    void setBeneficiaryInfoListener(BeneficiaryInfoListener beneficiaryInfoListener);

    void setAmountInfoListener(AmountInfoListener amountInfoListener);

    void setTermsAndConditionsListener(TermsAndConditionsListener termsAndConditionsListener);

    void setConfirmTransactionListener(ConfirmTransactionListener confirmTransactionListener);

    void setSuccessDialogListener(SuccessDialogListener successDialogListener);

    /**
     * Fired by the birthplace screen; save passes the chosen country id as an int.
     */
    interface AddBirthplaceListener {
        void onSaveClicked(int birthCountryId);

        void onCancelClicked();
    }

    /**
     * Callbacks from the list screen: choosing an existing beneficiary, starting a new one, or
     * leaving.
     */
    interface BeneficiaryListListener
    {
        void onBeneficiarySelected(BeneficiaryDetailsModel beneficiaryDetailsModel);

        void onAddNewClicked();

        void onCancelClicked();
    }

    /**
     * Shared by the add and edit forms, so onSaveClicked receives a beneficiary in both cases.
     */
    interface AddEditBeneficiaryListener
    {
        void onSaveClicked(BeneficiaryDetailsModel beneficiaryDetailsModel);

        void onCancelClicked();
    }

    interface BeneficiaryInfoListener
    {
        void onNextClicked();

        void onEditClicked();

        void onCancelButtonClicked();
    }


    /**
     * Amount screen callbacks: onAmountChanged reports an amount as a float, the three image
     * callbacks report taps, and onSendClicked hands over the whole request built by the form.
     */
    interface  AmountInfoListener
    {
         void onAmountChanged(float amount);

        void onAddImagClicked();

        void changeImageClicked();

         void deleteImageClicked();

        void onSendClicked(AddRemittanceRequest addRemittanceRequest);

        void  onCancelButtonClicked();
    }
    interface TermsAndConditionsListener
    {
        void onAcceptClicked();

        void onRejectClicked();

        void onCancelClicked();
    }

    interface ConfirmTransactionListener
    {
        void onConfirmClicked();

        void onRejectClicked();
    }

    /**
     * In the shown implementation onDismiss is fired by the success dialog's OK button.
     */
    interface SuccessDialogListener
    {
        void onDismiss();
    }

    void setImageBitmap(Bitmap bitmap);

    void removeImage();

    /**
     * In the shown implementation the positive listener sits on the OK button and the negative on
     * Cancel.
     */
    void deleteImageDialog(DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener);

    /**
     * In the shown implementation the positive listener sits on the camera button and the negative
     * on the files button.
     */
    void showSelectImagePicker(DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener);

    /**
     * The balance and fee are given once when the form is built and are not updated through this
     * interface afterwards.
     */
    void showTransferForm( ArrayList<GenericLookupModel> sourceOfMoneyCashItems,ArrayList<GenericLookupModel> sourceOfMoneyMobileItems,double walletBalance,double transferFees);

    void showTermsAndConditions();

    void showConfirmationDialog(AddRemittanceResponseModel addRemittanceResponseModel, BeneficiaryDetailsModel beneficiaryDetailsModel);

    void showSuccessDialog();


    void showAddBeneficiary(LookupsModel lookupModel);

    /**
     * selectedPosition is passed through to the edit form unchanged.
     */
    void showEditBeneficiary(LookupsModel lookupModel, BeneficiaryDetailsModel beneficiary, int selectedPosition);

    void showBeneficiaryInfo(BeneficiaryDetailsModel beneficiaryDetailsModel);

    void showAddBirthPlace(ArrayList<CountryLookupModel> countries);

    /**
     * isFirstTime decides whether this showing gets its own back-stack entry.
     */
    void showBeneficiariesList(ArrayList<BeneficiaryDetailsModel> beneficiaries, boolean isFirstTime);

}
