/*
 * Hosts the request card flow in one activity layout and swaps among four fragments created once
 * in the constructor: the name form, a confirmation message, a success message and a failure
 * message. Each fragment's buttons are forwarded to the presenter's listener. The listener is read
 * at click time, so setActionsListener only has to run before the first click. Reading the name
 * and showing its error are handed to the form fragment.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.fragments.ConfirmationMessageFragment;
import com.belnolia.orangemoney_customer.fragments.FailureMessageFragment;
import com.belnolia.orangemoney_customer.fragments.SuccessMessageFragment;

public class RequestCardView extends BaseView implements RequestCardContract.RequestCardViewInterface {
    private RequestCardContract.RequestCardActionsListener actionsListener;
    private CardKycFragment cardKycFragment;
    private ConfirmationMessageFragment confirmationMessageFragment;
    private SuccessMessageFragment successMessageFragment;
    private FailureMessageFragment failureMessageFragment;


    public RequestCardView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated with no parent and stored in the inherited rootView; the toolbar
        // is set up with its boolean flag set to true.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_request_card, null);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);

        cardKycFragment = new CardKycFragment();
        // The lambda reads actionsListener when Continue is clicked, not now, so it still works
        // though the field is null at this point.
        cardKycFragment.setActionsListener(() -> actionsListener.onContinueClicked());

        confirmationMessageFragment = new ConfirmationMessageFragment();
        // Cancel on the confirmation maps to onFinishClicked, so declining closes the whole screen
        // rather than going back to the form.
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

        successMessageFragment = new SuccessMessageFragment();
        successMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());

        failureMessageFragment = new FailureMessageFragment();
        failureMessageFragment.setActionsListener(() -> actionsListener.onFinishClicked());
    }


    @Override
    public void setActionsListener(RequestCardContract.RequestCardActionsListener actionsListener) {
        this.actionsListener = actionsListener;

    }

    @Override
    public void showCardKycForm() {
        showFragment(cardKycFragment);

    }

    @Override
    public String getNameOnCard() {
        // The presenter reads this while the form fragment is on screen, before it switches to the
        // confirmation.
        return cardKycFragment.getNameOnCard();
    }

    @Override
    public void showNameOnCardError(String errorMessage) {
        cardKycFragment.showNameOnCardError(errorMessage);
    }

    @Override
    public void showConfirmationMessage() {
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
    public void finish() {
        // Finishes the hosting activity, which ends the flow whatever fragment is showing.
        getActivity().finish();

    }
}
