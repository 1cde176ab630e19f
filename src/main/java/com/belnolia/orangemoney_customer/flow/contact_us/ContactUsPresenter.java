/*
 * Connects the contact-us view to its data manager. At construction it registers itself as the
 * view's click listener and as the data manager's callback, then requests the info. Each click
 * passes unchanged to the matching view action, and the base error callbacks show the landing
 * screen or an error message.
 */
package com.belnolia.orangemoney_customer.flow.contact_us;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class ContactUsPresenter extends BasePresenter<ContactUsView, ContactUsDataManager> implements ContactUsContract.ContactUsActionsListener, ContactUsContract.ContactUsCallback {

    /**
     * Both registrations must come before getContactUsInfo, because the data manager calls the
     * callback back during that same call.
     */
    public ContactUsPresenter(ContactUsView view, ContactUsDataManager dataManager) {
        super(view, dataManager);
        view.setContactUsActionsListener(this);
        dataManager.setContactUsCallback(this);
        dataManager.getContactUsInfo();
    }

    /**
     * A session timeout returns the user to the landing screen.
     */
    @Override
    public void onSessionTimeout() {
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String errorMessage) {
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onGetContactUsInfoSuccess(ContactUsModel contactUsModel) {
        view.showContactUsInfo(contactUsModel);
    }

    @Override
    public void onCallOfficeClicked() {
        view.callOffice();
    }

    @Override
    public void onCallSupportClicked() {
        view.callSupport();
    }

    @Override
    public void onSendEmailClicked() {
        view.showSendEmailView();
    }
}
