/*
 * Acts as the refill screen's view layer. It inflates the activity layout and toolbar, owns the
 * four fragments the flow moves through (form, confirmation, success and failure), and swaps
 * between them with showFragment when the presenter asks. Every user action from those fragments
 * goes to one RefillContract.RefillActionsListener. Reads of form input and requests to show
 * validation errors are passed straight to the form fragment. setActionsListener has to be called
 * before any fragment button is pressed, since the callbacks read the listener field at click
 * time.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.fragments.RefillConfirmationMessageFragment;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.fragments.RefillFormFragment;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryItem;
import com.belnolia.orangemoney_customer.fragments.ConfirmationMessageFragment;
import com.belnolia.orangemoney_customer.fragments.FailureMessageFragment;
import com.belnolia.orangemoney_customer.fragments.SuccessMessageFragment;

import java.util.ArrayList;

public class RefillView extends BaseView implements RefillContract.RefillViewInterface {

    /**
     * Single listener shared by all fragments. The confirmation, success and failure callbacks
     * read this field only when clicked, so it can be assigned after initFragments has run.
     */
    private RefillContract.RefillActionsListener actionsListener;
    private RefillFormFragment refillFormFragment;
    private RefillConfirmationMessageFragment confirmationMessageFragment;
    private SuccessMessageFragment successMessageFragment;
    private FailureMessageFragment failureMessageFragment;

    public RefillView(ContextInterface contextInterface) {
        super(contextInterface);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_refill, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        // The form fragment is created before any listener exists. setActionsListener later hands
        // it the listener directly, rather than through a wrapper like the one the message
        // fragments use.
        refillFormFragment = new RefillFormFragment();
        initFragments();
    }

    private void initFragments() {
        initConfirmMessageFragment();
        initSuccessFragment();
        initFailureFragment();
    }

    private void initConfirmMessageFragment() {
        confirmationMessageFragment = new RefillConfirmationMessageFragment();
        // Confirm maps to onConfirmClicked, while cancel is treated the same as leaving the flow
        // and maps to onFinishClicked.
        confirmationMessageFragment.setActionsListener(new ConfirmationMessageFragment.SuccessActionsListener() {
            @Override
            public void onConfirmClicked() {
                actionsListener.onConfirmClicked();
            }

            @Override
            public void onCancelClicked() {
                actionsListener.onFinishClicked();
            }
        });
    }

    /**
     * Both result screens have a single action, and it ends the flow through onFinishClicked.
     */
    private void initSuccessFragment() {
        successMessageFragment = new SuccessMessageFragment();
        successMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());
    }

    private void initFailureFragment() {
        failureMessageFragment = new FailureMessageFragment();
        failureMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());
    }

    @Override
    public void setActionsListener(RefillContract.RefillActionsListener actionsListener) {
        this.actionsListener = actionsListener;
        // The form fragment keeps its own reference, so setting the listener here also wires the
        // form's buttons and spinner selections.
        refillFormFragment.setActionsListener(actionsListener);
    }

    @Override
    public void showConfigurationList(ArrayList<OrangePaymentConfigurationItem> itemsList) {
        refillFormFragment.setConfigurationList(itemsList);
    }

    @Override
    public void showRefillCategoriesList(ArrayList<RefillCategoryItem> itemsList) {
        refillFormFragment.setRefillCategoriesList(itemsList);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showBillInfoForm() {
        showFragment(refillFormFragment);
    }

    @Override
    public void showConfirmationMessage(OrangeBillPaymentResponseModel responseModel) {
        // The model is set before the fragment is shown because the confirmation fragment reads it
        // when its view is created to fill its fields.
        confirmationMessageFragment.setResponseModel(responseModel);
        showFragment(confirmationMessageFragment);
    }

    @Override
    public void showSuccessMessage() {
        showFragment(successMessageFragment);
    }

    @Override
    public void showFailureMessage() {
        showFragment(failureMessageFragment);
    }

    @Override
    public String getPhoneNumber() {
        // These getters and the error methods below pass through to the form fragment. They only
        // work once its views exist, that is, after showBillInfoForm has displayed it.
        return refillFormFragment.getPhoneNumber();
    }

    @Override
    public int getQuantity() {
        // Returns -1 when the quantity field is empty; parsing happens in the form fragment.
        return refillFormFragment.getQuantity();
    }

    @Override
    public String getNote() {
        return refillFormFragment.getNote();
    }

    @Override
    public void showPhoneNumberMandatoryError() {
        refillFormFragment.showPhoneNumberMandatoryError();
    }

    @Override
    public void showQuantityAmountError() {
        refillFormFragment.showQuantityAmountError();
    }

    @Override
    public void showRefillTypeSelectionError() {
        refillFormFragment.showRefillTypeSelectionError();
    }

    @Override
    public void showDenominationSelectionError() {
        refillFormFragment.showDenominationSelectionError();
    }
}
