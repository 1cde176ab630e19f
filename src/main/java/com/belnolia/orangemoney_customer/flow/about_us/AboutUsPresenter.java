/*
 * Wires the about view and data manager together and loads the contact info and the version name
 * as soon as it is built. Each callback passes its result straight to the view.
 */
package com.belnolia.orangemoney_customer.flow.about_us;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;

public class AboutUsPresenter extends BasePresenter<AboutUsView, AboutUsDataManager> implements AboutUsContract.AboutUsActionsListener, AboutUsContract.AboutUsCallback {
    public AboutUsPresenter(AboutUsView view, AboutUsDataManager dataManager) {
        super(view, dataManager);

        // Listener and callback are registered before the requests below, because the data manager
        // answers synchronously and would otherwise call an unset callback.
        view.setAboutUsActionsListener(this);
        dataManager.setAboutUsCallback(this);

        dataManager.getContactUsInfo();
        dataManager.getVersionName();
    }

    @Override
    public void onSessionTimeout() {
        // A session timeout sends the user back to the landing screen.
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
    public void onGetContactUsInfoSuccess(AboutUsModel aboutUsModel) {
        view.showAboutUsInfo(aboutUsModel);
    }

    @Override
    public void onGetVersionNameSuccess(String versionName) {
        view.showVersionName(versionName);
    }

    @Override
    public void onShowMoreInfoClicked() {
        view.showMoreInfo();
    }
}
