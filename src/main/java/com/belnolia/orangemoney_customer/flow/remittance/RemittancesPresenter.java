/*
 * Drives the remittances home screen. It is both the view's action listener and the data manager's
 * result callback, and it keeps the last user-info response as shared state. Construction wires
 * both directions, shows loading and requests user info. If the terms are not yet accepted, a
 * terms fetch and display follow, and accepting them leads to the same profile-status branch that
 * an already-accepted user reaches directly. Status 0 opens the details form, 1 shows the
 * not-approved message, and 2 shows the call-center dialog only for isArabic users.
 */
package com.belnolia.orangemoney_customer.flow.remittance;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.remittance.models.DynamicFieldsValueItem;
import com.belnolia.orangemoney_customer.flow.remittance.models.RemittanceUserInfoDetailsResponseModel;
import com.belnolia.orangemoney_customer.flow.remittance.models.SaveUserDetailsObject;
import com.belnolia.orangemoney_customer.flow.remittance.models.TermsAndConditionResponse;

import java.util.ArrayList;

public class RemittancesPresenter extends BasePresenter<RemittancesView, RemittancesDataManager> implements RemittancesContract.RemittancesActionsListener, RemittancesContract.RemittancesCallback {

    /**
     * Null until the first successful user-info response. Click handlers ignore taps until then,
     * and later success handlers update its status and terms flag in place.
     */
    RemittanceUserInfoDetailsResponseModel remittanceUserInfoDetailsResponseModel;

    public RemittancesPresenter(RemittancesView view, RemittancesDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        dataManager.setRemittancesCallBack(this);
        // Loading stays visible across a following terms fetch and is dismissed only by a success
        // or error callback.
        view.showLoading();
        dataManager.getRemittanceUserInfoDetails();
    }

    @Override
    public void onSessionTimeout() {
        // On session expiry the spinner is removed and the view returns to the landing screen.
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String msg) {
        view.dismissLoading();
        view.showErrorMessage(msg);
    }

    @Override
    public void onHistoryClicked() {
        view.showHistory();

    }

    @Override
    public void onReceiveRemittancesClicked() {
        // Taps made before user info has loaded are ignored, because the status handed to the next
        // screen comes from the cached model.
        if (remittanceUserInfoDetailsResponseModel == null) return;
        view.showReceiveRemittances(remittanceUserInfoDetailsResponseModel.getProfileupdateStatus());
    }


    @Override
    public void onSendRemittancesClicked() {
        if (remittanceUserInfoDetailsResponseModel == null) return;
        view.showSendRemittances(remittanceUserInfoDetailsResponseModel.getProfileupdateStatus());


    }

    @Override
    public void onBeneficiariesManagementClicked() {
        view.showBeneficiariesManagement();
    }

    @Override
    public void onFindManuallyClicked(int position) {

    }

    @Override
    public void onAcceptTermsClicked() {
        view.showLoading();
        dataManager.acceptTerms();
    }

    @Override
    public void onGetRemittanceUserInfoDetailsSuccess(RemittanceUserInfoDetailsResponseModel remittanceUserInfoDetailsResponseModel) {
        this.remittanceUserInfoDetailsResponseModel = remittanceUserInfoDetailsResponseModel;
        view.setUserName(remittanceUserInfoDetailsResponseModel.getFullName());
        // Users who have not accepted the agreement see the terms first. The loading indicator
        // stays up until onGetTermsSuccess dismisses it.
        if (!remittanceUserInfoDetailsResponseModel.isIsRemittanceAgreementTerms()) {
            dataManager.getTermsAndConditions();
        } else {
            view.dismissLoading();
            int status = remittanceUserInfoDetailsResponseModel.getProfileupdateStatus();
            // A status other than 0, 1 or 2 leaves the screen unchanged, and status 2 shows
            // nothing when isArabic() is false.
            switch (status) {
                case 0:
                    view.showUserDetailsForm(remittanceUserInfoDetailsResponseModel);
                    break;
                case 1:
                    view.showNotAprovedMessage();
                    break;
                case 2:
                    if (remittanceUserInfoDetailsResponseModel.isArabic()) {
                        view.contactTheCallCenter();
                    }
                    break;
            }
        }
    }

    @Override
    public void onGetTermsSuccess(TermsAndConditionResponse termsAndConditionResponse) {
        view.dismissLoading();
        view.showTermsAndConditions(termsAndConditionResponse.getResult());
    }

    @Override
    public void onSaveUserDetailsSuccess() {
        view.dismissLoading();
        // Updates the cached status so later send and receive taps carry it: a verified user
        // becomes 2 and sees a success message, and any other user becomes 1 and sees the
        // not-approved message. This runs only after a form submission, and the form appears only
        // once the model has been cached.
        if (remittanceUserInfoDetailsResponseModel.isVerified()) {
            remittanceUserInfoDetailsResponseModel.setProfileupdateStatus(2);
            view.showInfoUpdatedMessage();
        } else {
            remittanceUserInfoDetailsResponseModel.setProfileupdateStatus(1);
            view.showNotAprovedMessage();
        }
        view.hideUserDetailsForm();

    }

    @Override
    public void termsAcceptedSuccessfully() {
        view.dismissLoading();
        view.dismissTerms();
        // Marks the cached model as accepted so it matches the server. The status switch below
        // mirrors the one in onGetRemittanceUserInfoDetailsSuccess, and the two must be kept in
        // step.
        remittanceUserInfoDetailsResponseModel.setRemittanceAgreementTerms(true);
        int status = remittanceUserInfoDetailsResponseModel.getProfileupdateStatus();
        switch (status) {
            case 0:
                view.showUserDetailsForm(remittanceUserInfoDetailsResponseModel);
                break;
            case 1:
                view.showNotAprovedMessage();
                break;
            case 2:
                if (remittanceUserInfoDetailsResponseModel.isArabic()) {
                    view.contactTheCallCenter();
                }
                break;
        }
    }

    @Override
    public void onSubmitClick(ArrayList<DynamicFieldsValueItem> dynamicFieldsValueItems) {
        view.showLoading();
        // Wraps the form values in a SaveUserDetailsObject. The result arrives in
        // onSaveUserDetailsSuccess or in an error callback.
        dataManager.saveRemittanceUserInfoDetails(new SaveUserDetailsObject(dynamicFieldsValueItems));
    }

    @Override
    public void onCallSupportClicked() {
    }
}
