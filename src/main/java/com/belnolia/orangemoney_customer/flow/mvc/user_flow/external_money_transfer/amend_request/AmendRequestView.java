/*
 * Builds the amend screen for a controller: it inflates a container layout, swaps the edit form
 * and then the confirm step into it, and forwards image, validation and visibility calls to the
 * current form. The controller registers its AmendListener and ConfirmAmendListener first, then
 * shows the form, and each later form call reaches the fragment built by that show. Success and
 * nothing-changed messages are SimpleMessageAlertDialog instances shown through BaseView's
 * showDialog, each under its own tag.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.dialogs.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;

import java.util.ArrayList;

/**
 * View for the amend screen: the AmendFragment form in R.id.container, then the confirm screen on
 * top of it in the back stack. The form methods act on the form from the latest
 * showFilledTransactionForm, so they are valid only after it.
 */
public class AmendRequestView extends BaseView implements AmendRequestViewInterface {

    /**
     * Tags for the two fragment transactions; CONFIRM_AMEND_TAG also names the back stack entry.
     */
    private static final String AMEND_FORM_TAG = "amend_form_tag";
    private static final String CONFIRM_AMEND_TAG = "confirm_amend_tag";
    /**
     * Dialog tags passed to showDialog, one per message.
     */
    private static final String SUCCESS_AMEND_DIALOG_TAG = "success_amend_dialog";
    private static final String NOTHING_CHANGED_DIALOG_TAG = "nothing_changed_dialog";

    /**
     * Handed to each fragment as it is built, so set them before the show methods.
     */
    private AmendListener amendListener;
    private ConfirmAmendListener confirmAmendListener;
    /**
     * Stays set while the confirm screen is on top, because popping that back stack entry puts
     * this same form back in the container.
     */
    private AmendFragment amendFragment;

    public AmendRequestView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated without a parent; the layout provides R.id.container, which both fragment
        // transactions target.
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.activity_remittance_fragment_container, null, false);
    }

    /**
     * The two lists go to the form as its receiving currencies and purposes of transfer, in that
     * order.
     */
    @Override
    public void showFilledTransactionForm(RemittanceTransactionDetails remittanceTransactionDetails,
                                          ArrayList<GenericLookupModel> currencies,
                                          ArrayList<GenericLookupModel> purposesOfTransfer) {
        // A new form on each call; the field moves to it, so the delegating methods act on this
        // one from now on.
        amendFragment = AmendFragment.newInstance(remittanceTransactionDetails, currencies, purposesOfTransfer);
        amendFragment.setAmendFormListener(amendListener);
        // Replaced without addToBackStack, so the form is the bottom of the container and a second
        // call swaps it out with no way back.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, amendFragment, AMEND_FORM_TAG).commit();
    }

    @Override
    public void setAmendListener(AmendListener amendListener) {
        this.amendListener = amendListener;
    }

    @Override
    public boolean isInputValid() {
        return amendFragment.isInputValid();
    }

    @Override
    public void showConfirmScreen(LookupsModel lookupsModel, AmendRemittanceRequest oldAmendRemittanceRequest,
                                  AmendRemittanceRequest newAmendRemittanceRequest,
                                  AmendRemittanceResponseModel amendRemittanceResponseModel) {
        // Only the purposes of transfer are taken from the lookups. newInstance takes the response
        // first and the new request before the old one, the reverse of this method's order.
        ConfirmAmendTransactionFragment confirmFragment = ConfirmAmendTransactionFragment.newInstance(
                lookupsModel.getPurposeOfTransfer(), amendRemittanceResponseModel, newAmendRemittanceRequest, oldAmendRemittanceRequest);
        confirmFragment.setConfirmAmendListener(confirmAmendListener);
        // Back pops this entry and restores the form below it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, confirmFragment, CONFIRM_AMEND_TAG).addToBackStack(CONFIRM_AMEND_TAG).commit();
    }

    @Override
    public void setConfirmAmendListener(ConfirmAmendListener confirmAmendListener) {
        this.confirmAmendListener = confirmAmendListener;
    }

    @Override
    public void deleteImageDialog(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        amendFragment.deleteImageDialog(positiveListener, negativeListener);
    }

    @Override
    public void removeImage() {
        amendFragment.removeImage();
    }

    @Override
    public void showImage(String url) {
        amendFragment.showImage(url);
    }

    @Override
    public void setImageBitmap(Bitmap imageBitmap) {
        amendFragment.setImageBitmap(imageBitmap);
    }

    @Override
    public void showSelectImagePicker(DialogInterface.OnClickListener takePhoto, DialogInterface.OnClickListener choseFormGallery) {
        amendFragment.showSelectImagePicker(takePhoto, choseFormGallery);
    }

    @Override
    public void showSuccessAmendMessage(DialogInterface.OnClickListener okAction) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // A green check logo and a single OK, set as the negative button, that runs okAction.
        builder.setMessage(getString(R.string.message_remittance_amended_success))
                .setLogo(R.drawable.ic_check_green)
                .setNegativeButton(getString(R.string.btn_ok), okAction);
        // Passes false where the nothing-changed dialog passes true.
        showDialog(builder, false, SUCCESS_AMEND_DIALOG_TAG);
    }

    @Override
    public void showNothingChangedDialog(DialogInterface.OnClickListener onOkClickListener) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // No logo, unlike the success message.
        builder.setMessage(getString(R.string.message_amend_nothing_changed))
                .setNegativeButton(getString(R.string.btn_ok), onOkClickListener);
        showDialog(builder, true, NOTHING_CHANGED_DIALOG_TAG);
    }

    @Override
    public void setSourceOfMoneyVisibility(int visibility) {
        // The value goes through unchanged, e.g. View.GONE.
        amendFragment.setSourceOfMoneyVisibility(visibility);
    }
}
