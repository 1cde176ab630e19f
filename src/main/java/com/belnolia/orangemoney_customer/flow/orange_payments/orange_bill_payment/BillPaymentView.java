/*
 * Builds the Android bill payment screen: it inflates the layout and toolbar, then switches
 * between the bill info form, a success fragment and a failure fragment. Calls from the presenter
 * are either forwarded to the form fragment or turned into fragment switches. User actions flow
 * back through the actions listener that the presenter registers. The inquiry dialog receives the
 * server's amounts and limits, and hands back the chosen amount and note together with the payment
 * ids from the same inquiry response.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import android.view.LayoutInflater;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails.InquireDialog;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.fragments.FailureMessageFragment;
import com.belnolia.orangemoney_customer.fragments.SuccessMessageFragment;

import java.util.ArrayList;

public class BillPaymentView extends BaseView implements BillPaymentContract.BillPaymentViewInterface {
    /**
     * Tag under which the inquiry dialog is added to the fragment manager.
     */
    private static final String INQUIRE_DIALOG_TAG = "inquire_msg";
    private BillPaymentContract.BillPaymentActionsListener actionsListener;
    private BillInfoFormFragment billInfoFormFragment;
    private SuccessMessageFragment successMessageFragment;
    private FailureMessageFragment failureMessageFragment;

    public BillPaymentView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent view; rootView is a field inherited from BaseView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_bill_payment, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        // Created before the presenter exists, so that setActionsListener can later pass the
        // listener into it.
        billInfoFormFragment = new BillInfoFormFragment();
        initFragments();
    }

    private void initFragments() {
        initSuccessFragment();
        initFailureFragment();
    }

    private void initSuccessFragment() {
        successMessageFragment = new SuccessMessageFragment();
        // The lambda reads actionsListener when the finish button is pressed, not at construction,
        // so it works even though the listener is set later.
        successMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());
    }

    private void initFailureFragment() {
        failureMessageFragment = new FailureMessageFragment();
        failureMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());
    }

    @Override
    public void setActionsListener(BillPaymentContract.BillPaymentActionsListener actionsListener) {
        this.actionsListener = actionsListener;
        // The form fragment gets the same listener, so its selection and Next events reach the
        // presenter directly.
        billInfoFormFragment.setActionsListener(actionsListener);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showBillInfoForm() {
        showFragment(billInfoFormFragment);
    }

    @Override
    public void showConfigurationList(ArrayList<OrangePaymentConfigurationItem> orangePaymentConfigurationItems) {
        billInfoFormFragment.showConfigurationList(orangePaymentConfigurationItems);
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
        return billInfoFormFragment.getPhoneNumber();
    }

    @Override
    public void showInquireDialogForPostpaid(OrangeBillPaymentResponseModel orangeBillPaymentResponseModel) {
        // The due amount is cast to float for the dialog, and the title string is formatted with
        // the due amount and the fees amount from the same response.
        InquireDialog inquireDialog = InquireDialog.newInstance((float) orangeBillPaymentResponseModel.getDueAmount(),
                orangeBillPaymentResponseModel.getLowerPaymentConstent(),
                orangeBillPaymentResponseModel.getUpperPartPaymentConstent(),
                getContext().getString(R.string.title_inquire_message,
                        orangeBillPaymentResponseModel.getDueAmount(),
                        orangeBillPaymentResponseModel.getFeesAmount()),
                orangeBillPaymentResponseModel.isAllowPartPaymentConstent());

        // The lambda captures the response that opened this dialog, so the confirmation carries
        // the payment id and message id of that exact inquiry.
        inquireDialog.setInquireDialogInterface((fullAmount, note) ->
                actionsListener.onConfirmClicked(fullAmount, note,
                        orangeBillPaymentResponseModel.getoJPaymentId(),
                        orangeBillPaymentResponseModel.getEfwateercomMessageId()));
        inquireDialog.show(getSupportFragmentManager(), INQUIRE_DIALOG_TAG);
    }

    @Override
    public void showReferenceNumberError() {
        // The reference number is read from the phone field, so its error is shown on that field.
        billInfoFormFragment.showPhoneNumberError();
    }

    @Override
    public void showBillTypeNotSelectedError() {
        billInfoFormFragment.showBillTypeNotSelected();
    }
}
