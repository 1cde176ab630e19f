/*
 * Links SettingsView and SettingsDataManager. It turns the user actions it receives from the view
 * into data manager calls, and turns callback results into view updates. The constructor registers
 * itself as both listener and callback before asking for the biometric status, because that status
 * is reported through the callback at once. When there is no fingerprint sensor, the biometric
 * controls are disabled after their stored state has been shown.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.utils.HardwareUtils;

import java.util.ArrayList;

public class SettingsPresenter extends BasePresenter<SettingsView, SettingsDataManager> implements SettingsContract.SettingsActionsListener, SettingsContract.SettingsCallback {
    public SettingsPresenter(SettingsView view, SettingsDataManager dataManager) {
        super(view, dataManager);

        // Both registrations come before getUsageStatus, whose result goes straight to this
        // presenter and then to the view.
        view.setSettingsActionsListener(this);
        dataManager.setSettingsCallback(this);

        dataManager.getUsageStatus();

        // On devices without a sensor, the switch still shows the stored state but cannot be
        // changed.
        if (!HardwareUtils.isFingerPrintSensorAvailable(view.getContext()))
            view.disableBioViews();
    }

    @Override
    public void onSessionTimeout() {
        // A session timeout sends the user to the landing screen.
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.showErrorMessage(message);
    }

    @Override
    public void onLanguageChanged(String languageKey) {
        dataManager.changeLanguage(languageKey);
    }

    @Override
    public void onLanguageClicked() {
        dataManager.getLanguagesList();
    }

    @Override
    public void onClearBioClicked() {
        dataManager.clearBios();
    }

    @Override
    public void onSwitchBioStatusChanged(boolean isEnabled) {
        dataManager.changeIsBioUsageStatus(isEnabled);
    }

    @Override
    public void onChangeLanguageSuccess(String languageKey) {
        // Recreates the screen so its layout and strings load in the new locale. This is only
        // reached when the language actually changed.
        view.restartActivity();
    }

    @Override
    public void onBiosSwitchStatusChanged(boolean status) {
        // Picks the toast from the new value: true gives the enabled message and false the
        // disabled one.
        if (status)
            view.showEnabledMessage();
        else
            view.showDisalbedMessage();
    }

    @Override
    public void onGetSwitchStatusSuccess(boolean status) {
        view.showBiometricStatus(status);
    }

    @Override
    public void onBioDataClearedSuccessfuly() {
        view.showClearedMessage();
    }


    @Override
    public void onGetLanguagesList(ArrayList<LanguageItemModel> languageList) {
        // The list goes into a new bottom sheet. A pick from it comes back through
        // onLanguageChanged.
        view.showLanguageDialog(languageList);
    }
}
