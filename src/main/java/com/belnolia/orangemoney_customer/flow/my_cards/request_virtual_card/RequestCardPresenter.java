/*
 * Runs the virtual card request flow: form, confirmation, network request, then a success or error
 * message. Continue checks the name and stores it before showing the confirmation, so Confirm
 * posts the stored name instead of reading the form again. Finish, reached from cancel, success or
 * failure, closes the screen.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class RequestCardPresenter extends BasePresenter<RequestCardView, RequestCardDataManager>
        implements RequestCardContract.RequestCardActionsListener, RequestCardContract.RequestCardCallback {
    /**
     * Set only by onContinueClicked, so onConfirmClicked relies on Continue having succeeded
     * first.
     */
    private String nameOnCard;

    public RequestCardPresenter(RequestCardView view, RequestCardDataManager dataManager) {
        super(view, dataManager);
        dataManager.setRequestCardCallback(this);
        view.setActionsListener(this);
        // The form is shown right away, after both registrations, so that its Continue button
        // already reaches this presenter.
        this.view.showCardKycForm();
    }

    @Override
    public void onRequestCardSuccess(double balance) {
        view.dismissLoading();
        view.showSuccessMessage();
    }

    @Override
    public void onSessionTimeout() {
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onContinueClicked() {
        // An empty trimmed name shows the mandatory-field error from the data manager and keeps
        // the user on the form.
        if (isFormValid()) {
            nameOnCard = view.getNameOnCard();
            view.showConfirmationMessage();
        }
    }

    private boolean isFormValid() {
        boolean result = true;
        if (TextUtils.isEmpty(view.getNameOnCard())) {
            view.showNameOnCardError(dataManager.getErrorMessageFieldMandatory());
            result = false;
        }
        return result;
    }

    @Override
    public void onConfirmClicked() {
        // The loader is shown before the request and is hidden by the success and error callbacks
        // that call dismissLoading.
        view.showLoading();
        dataManager.postRequestCardRequest(nameOnCard);
    }

    @Override
    public void onFinishClicked() {
        view.finish();

    }
}
