/*
 * Drives the screens of the external transfer flow inside one container layout. Each show method
 * builds a fragment, gives it the listener stored earlier by the matching setter, and swaps it
 * into R.id.container, usually recording the swap on the back stack under the same tag it gives
 * the fragment. A fragment receives its listener when it is built, so a setter must run before the
 * show method that uses it; a later setter does not reach a fragment already on screen. The amount
 * form is the only fragment kept in a field, and the image and source-of-money calls forward to
 * it. Image prompts and the final success message go through SimpleMessageAlertDialog and
 * BaseView.showDialog instead of the container.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.AddBirthplaceFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.BeneficiariesListFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.BeneficiaryInfoFormFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.BeneficiaryInfoFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.ConfirmTransactionFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.TermsAndConditionsFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.TransferAmountFormFragment;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceResponseModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;

import java.util.ArrayList;

/**
 * Navigation only: the order of screens is decided by whoever calls the show methods.
 */
public class RequestExternalMoneyTransferView extends BaseView implements RequestExternalMoneyTransferViewInterface
{

    /**
     * Callback targets filled by the setters below and handed to each fragment as it is built; one
     * still null when its show method runs is passed on as null.
     */
    private AddBirthplaceListener addBirthplaceListener;
    private AddEditBeneficiaryListener addEditBeneficiaryListener;
    private BeneficiaryListListener beneficiaryListListener;
    private BeneficiaryInfoListener beneficiaryInfoListener;
    private AmountInfoListener amountInfoListener;
    private TermsAndConditionsListener termsAndConditionsListener;
    private ConfirmTransactionListener confirmTransactionListener;
    /**
     * Called directly from the success dialog's OK button, so it must be set before that button is
     * tapped or the click throws NullPointerException.
     */
    private SuccessDialogListener successDialogListener;

    /**
     * Each tag names both the fragment and its back-stack entry, so the same string finds the
     * fragment by tag and identifies its back-stack entry.
     */
    private static final String EXTERNAL_MONEY_BIRTHPLACE_TAG = "external_money_transfer_birthplace_tag";
    private static final String EXTERNAL_MONEY_BENEFICIARY_LIST_TAG = "external_money_transfer_beneficiary_list_tag";
    private static final String EXTERNAL_MONEY_BENEFICIARY_FORM_TAG = "external_money_transfer_beneficiary_form_tag";
    private static final String EXTERNAL_MONEY_BENEFICIARY_INFO_TAG = "external_money_transfer_beneficiary_info_tag";
    private static final String EXTERNAL_MONEY_SEND_INFO_TAG = "external_money_transfer_Amount_info_tag";
    private static final String EXTERNAL_MONEY_TERMS_AND_CONDITION_TAG = "external_money_transfer_terms_and_conditions_tag";
    private static final String EXTERNAL_MONEY_CONFIRMATION_TAG = "external_money_transfer_confirmation_tag";
    /**
     * Dialog tag given to showDialog, kept apart from the fragment tags above.
     */
    private static final String SUCCESS_DIALOG_TAG = "success_dialog";


    /**
     * Set only by showTransferForm and replaced on each call; setSourceOfMoneyVisibility and
     * setImageBitmap dereference it, so calling either before the first showTransferForm throws
     * NullPointerException.
     */
    private TransferAmountFormFragment transferAmountFormFragment;
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    private static final String DIALOG_DELETE_IMAGE_TAG = "dialog_delete_image";


    public RequestExternalMoneyTransferView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent and attachToRoot false; the result becomes the inherited
        // rootView, whose R.id.container hosts every fragment shown below.
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.activity_remittance_fragment_container, null, false);
    }



    @Override
    public void setSourceOfMoneyVisibility(int sourceOfMoneyCashVisibility, int sourceOfMoneyMobileVisibility) {
        // Reaches only the most recently built amount form, so it has effect only after
        // showTransferForm.
        transferAmountFormFragment.setSourceOfMoneyVisibility(sourceOfMoneyMobileVisibility,sourceOfMoneyCashVisibility);
    }

    @Override
    public void setAddBirthplaceListener(AddBirthplaceListener addBirthplaceListener) {
        this.addBirthplaceListener = addBirthplaceListener;
    }

    @Override
    public void setBeneficiaryListListener(BeneficiaryListListener beneficiaryListListener) {
        this.beneficiaryListListener = beneficiaryListListener;
    }

    @Override
    public void setAddEditBeneficiaryListener(AddEditBeneficiaryListener addEditBeneficiaryListener) {
        this.addEditBeneficiaryListener = addEditBeneficiaryListener;
    }

    @Override
    public void setBeneficiaryInfoListener(BeneficiaryInfoListener beneficiaryInfoListener) {
        this.beneficiaryInfoListener = beneficiaryInfoListener;
    }

    @Override
    public void setAmountInfoListener(AmountInfoListener amountInfoListener) {
        this.amountInfoListener = amountInfoListener;
    }

    @Override
    public void setTermsAndConditionsListener(TermsAndConditionsListener termsAndConditionsListener) {
        this.termsAndConditionsListener = termsAndConditionsListener;
    }

    @Override
    public void setConfirmTransactionListener(ConfirmTransactionListener confirmTransactionListener) {
        this.confirmTransactionListener = confirmTransactionListener;
    }

    @Override
    public void setSuccessDialogListener(SuccessDialogListener successDialogListener) {
        this.successDialogListener = successDialogListener;
    }

    @Override
    public void showTransferForm( ArrayList<GenericLookupModel> sourceOfMoneyCashItems,ArrayList<GenericLookupModel> sourceOfMoneyMobileItems,double walletBalance,double transferFees) {
         // A new form is built on every call with the wallet balance and fee fixed at build time;
         // overwriting the field points later image and visibility calls at this instance.
         transferAmountFormFragment = TransferAmountFormFragment.newInstance(sourceOfMoneyCashItems,sourceOfMoneyMobileItems,walletBalance,transferFees);
        transferAmountFormFragment.setExternalMoneySenderInfoListener(amountInfoListener);
        // Replace removes whatever fragment the container held and addToBackStack lets Back
        // restore it; commit() is asynchronous, so the fragment is not yet attached when this
        // method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, transferAmountFormFragment, EXTERNAL_MONEY_SEND_INFO_TAG).addToBackStack(EXTERNAL_MONEY_SEND_INFO_TAG).commit();

    }

    @Override
    public void showTermsAndConditions() {
        // Built with no arguments, unlike the other screens, since it needs only its listener.
        TermsAndConditionsFragment termsAndConditionsFragment =  new TermsAndConditionsFragment();
        termsAndConditionsFragment.setTermsAndConditionsListener(termsAndConditionsListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, termsAndConditionsFragment, EXTERNAL_MONEY_TERMS_AND_CONDITION_TAG).addToBackStack(EXTERNAL_MONEY_TERMS_AND_CONDITION_TAG).commit();

    }

    @Override
    public void showConfirmationDialog(AddRemittanceResponseModel addRemittanceResponse, BeneficiaryDetailsModel beneficiaryDetails)
    {
        // Despite the method name this screen goes into the container like the other steps, not
        // through showDialog, so Back leaves it like any other step.
        ConfirmTransactionFragment confirmTransactionFragment = ConfirmTransactionFragment.newInstance(addRemittanceResponse,beneficiaryDetails);
        confirmTransactionFragment.setConfirmTransactionListener(confirmTransactionListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, confirmTransactionFragment, EXTERNAL_MONEY_CONFIRMATION_TAG).addToBackStack(EXTERNAL_MONEY_CONFIRMATION_TAG).commit();
    }

    @Override
    public void showSuccessDialog() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Only a negative button, labelled OK, is given, so tapping it and calling the success
        // listener's onDismiss is the one path out that this code handles.
        builder.setMessage(getContext().getString(R.string.message_remittance_send_success))
                .setLogo(R.drawable.ic_check_green)
                .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        successDialogListener.onDismiss();
                    }
                });
        showDialog(builder, false, SUCCESS_DIALOG_TAG);
    }


    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap goes only to the latest form instance held in the field.
        transferAmountFormFragment.setImageBitmap(bitmap);


    }

    @Override
    public void removeImage() {

    }

    @Override
    public void deleteImageDialog(DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener)
    {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The OK and Cancel buttons pass the dialog and button index straight to the caller's
        // listeners, so a null listener fails only when its button is tapped.
        builder.setMessage(getContext().getString(R.string.delete_image_dailog))
                .setPositiveButton(getContext().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        positiveClickListener.onClick(dialogInterface, i);
                    }
                }).setNegativeButton(getContext().getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                negativeClickListener.onClick(dialogInterface, i);
            }
        });

        showDialog(builder, false, DIALOG_DELETE_IMAGE_TAG);
    }

    @Override
    public void showSelectImagePicker(DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener)
    {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Same wrapping as the delete prompt, with the positive button labelled for the camera and
        // the negative for files, so callers give the camera action first.
        builder.setMessage(getContext().getString(R.string.add_image_from))
                .setPositiveButton(getContext().getString(R.string.camera), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        positiveClickListener.onClick(dialogInterface, i);
                    }
                }).setNegativeButton(getContext().getString(R.string.files), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                negativeClickListener.onClick(dialogInterface, i);
            }
        });
        showDialog(builder, false, DIALOG_SELECT_IMAGE_TAG);
    }

    @Override
    public void showAddBirthPlace(ArrayList<CountryLookupModel> countryLookupModels) {
        // The country list is handed to the fragment once here; the chosen id comes back through
        // the birthplace listener.
        AddBirthplaceFragment addBirthplaceFragment = AddBirthplaceFragment.newInstance(countryLookupModels);
        addBirthplaceFragment.setAddBirthplaceListener(addBirthplaceListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, addBirthplaceFragment, EXTERNAL_MONEY_BIRTHPLACE_TAG).addToBackStack(EXTERNAL_MONEY_BIRTHPLACE_TAG).commit();
    }

    @Override
    public void showBeneficiariesList(ArrayList<BeneficiaryDetailsModel> beneficiaries, boolean isFirstTime) {
        // A new list screen is built on each call from the given beneficiaries, so it shows edits
        // only if the caller passes the updated list.
        BeneficiariesListFragment beneficiariesListFragment = BeneficiariesListFragment.newInstance(beneficiaries);
        beneficiariesListFragment.setBeneficiaryListListener(beneficiaryListListener);
        // The first showing is recorded on the back stack; later ones replace the current screen
        // without an entry, so Back pops the last recorded transaction instead of returning to the
        // screen this call replaced.
        if (isFirstTime)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, beneficiariesListFragment, EXTERNAL_MONEY_BENEFICIARY_LIST_TAG).addToBackStack(EXTERNAL_MONEY_BENEFICIARY_LIST_TAG).commit();
        }
        else
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, beneficiariesListFragment, EXTERNAL_MONEY_BENEFICIARY_LIST_TAG).commit();
        }
    }

    @Override
    public void showAddBeneficiary(LookupsModel lookupsModel) {
        // Add and edit share one fragment class and one tag; edit differs only by also passing the
        // beneficiary and its position.
        BeneficiaryInfoFormFragment beneficiaryInfoFormFragment = BeneficiaryInfoFormFragment.newInstance(lookupsModel);
        beneficiaryInfoFormFragment.setAddEditBeneficiaryListener(addEditBeneficiaryListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,beneficiaryInfoFormFragment,EXTERNAL_MONEY_BENEFICIARY_FORM_TAG).addToBackStack(EXTERNAL_MONEY_BENEFICIARY_FORM_TAG).commit();
    }

    @Override
    public void showEditBeneficiary(LookupsModel lookupsModel, BeneficiaryDetailsModel beneficiary, int position) {
        // The position is passed through unchanged; the form and the listener decide what it
        // indexes.
        BeneficiaryInfoFormFragment beneficiaryInfoFormFragment = BeneficiaryInfoFormFragment.newInstance(lookupsModel,beneficiary,position);
        beneficiaryInfoFormFragment.setAddEditBeneficiaryListener(addEditBeneficiaryListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,beneficiaryInfoFormFragment,EXTERNAL_MONEY_BENEFICIARY_FORM_TAG).addToBackStack(EXTERNAL_MONEY_BENEFICIARY_FORM_TAG).commit();
    }

    @Override
    public void showBeneficiaryInfo(BeneficiaryDetailsModel beneficiary) {
        // The fragment's setter is named setBeneficiaryInfoFilledListener but receives the same
        // info listener stored by setBeneficiaryInfoListener.
        BeneficiaryInfoFragment beneficiaryInfoFragment = BeneficiaryInfoFragment.newInstance(beneficiary);
        beneficiaryInfoFragment.setBeneficiaryInfoFilledListener(beneficiaryInfoListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,beneficiaryInfoFragment,EXTERNAL_MONEY_BENEFICIARY_INFO_TAG).addToBackStack(EXTERNAL_MONEY_BENEFICIARY_INFO_TAG).commit();
    }
}
