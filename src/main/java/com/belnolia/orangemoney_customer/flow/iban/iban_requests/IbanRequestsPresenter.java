/*
 * Coordinates the IBAN requests screen. On construction it registers itself as the data manager's
 * callback and starts a fetch behind a loading indicator. Every callback outcome first dismisses
 * the loading indicator. It then shows the list on success, the landing screen on session timeout,
 * or an error message.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestsListResponseModel;

public class IbanRequestsPresenter extends BasePresenter<IbanRequestView, IbanRequestDataManager> implements IbanRequestContract.IbanRequestCallback {

    public IbanRequestsPresenter(IbanRequestView view, IbanRequestDataManager dataManager) {
        super(view, dataManager);
        // Must come before the fetch on the next line, because the data manager's response
        // handlers call the callback stored here.
        dataManager.setIbanRequestCallback(this);
        getIbanRequests();
    }

    public void getIbanRequests() {
        view.showLoading();
        dataManager.getIbanRequests();
    }

    @Override
    public void onIbanRequestsSuccess(IbanRequestsListResponseModel ibanRequestsListResponseModel) {
        view.dismissLoading();
        view.showIbanRequestsList(ibanRequestsListResponseModel.getIbanRequestItems());
    }

    @Override
    public void onSessionTimeout() {
        view.dismissLoading();
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }
}
