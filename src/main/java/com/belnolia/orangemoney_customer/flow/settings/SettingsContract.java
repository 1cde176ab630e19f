/*
 * Groups the interfaces of the settings screen. User events go from the view to the presenter
 * through SettingsActionsListener, and the presenter turns them into SettingsDataManager calls.
 * Results come back through SettingsCallback and are shown with SettingsViewInterface methods.
 * LanguageListListener carries a picked language key from the adapter to the sheet, and from the
 * sheet to its caller.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;

import java.util.ArrayList;

public interface SettingsContract {

    interface SettingsViewInterface extends ViewInterface {
        void setSettingsActionsListener(SettingsActionsListener listener);

        void showLanguageDialog(ArrayList<LanguageItemModel> languageList);

        void showBiometricStatus(boolean status);

        void showEnabledMessage();

        void showDisalbedMessage();

        void showClearedMessage();

        void disableBioViews();

        void restartActivity();
    }

    interface SettingsDataManager extends DataManagerInterface {
        /**
         * Produces no return value. The list comes back through onGetLanguagesList.
         */
        void getLanguagesList();

        void getUsageStatus();

        void changeIsBioUsageStatus(boolean isEnabled);

        void clearBios();

        /**
         * Must be called before the other methods, because the implementation reports every result
         * through this callback.
         */
        void setSettingsCallback(SettingsCallback SettingsCallback);

        void changeLanguage(String languageKey);

    }

    interface SettingsActionsListener {

        /**
         * Only asks for the picker to open. The picked key arrives later through
         * onLanguageChanged.
         */
        void onLanguageClicked();

        void onClearBioClicked();

        void onSwitchBioStatusChanged(boolean isEnabled);

        void onLanguageChanged(String languageKey);
    }

    interface SettingsCallback extends BaseCallback {

        void onGetLanguagesList(ArrayList<LanguageItemModel> languageList);

        /**
         * The implementation calls this only when the key differs from the current language.
         */
        void onChangeLanguageSuccess(String languageKey);

        void onGetSwitchStatusSuccess(boolean status);

        void onBioDataClearedSuccessfuly();

        /**
         * The implementation calls this only when the stored value actually changed.
         */
        void onBiosSwitchStatusChanged(boolean status);
    }


    interface LanguageListListener {
        void onLanguageClicked(String languageKey);
    }

}
