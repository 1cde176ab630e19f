/*
 * Reads and writes settings through AppPreferences and LocaleHelper and reports each result
 * through the callback stored by setSettingsCallback. getLanguagesList builds the fixed list of
 * five languages and marks the stored preferred one as checked. getUsageStatus and
 * changeIsBioUsageStatus read and change the biometric login flag, clearBios clears the biometric
 * data, and changeLanguage saves and applies a new locale. Every callback fires synchronously,
 * before the method that triggered it returns.
 */
package com.belnolia.orangemoney_customer.flow.settings;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseDataManager;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

import java.util.ArrayList;

public class SettingsDataManager extends BaseDataManager<SettingsContract.SettingsCallback> implements SettingsContract.SettingsDataManager {

    /**
     * Used without a null check by every method except the setter. The presenter sets it in its
     * constructor before making any other call.
     */
    private SettingsContract.SettingsCallback settingsCallback;

    public SettingsDataManager(ContextInterface contextInterface) {
        super(contextInterface);
    }

    @Override
    public void setSettingsCallback(SettingsContract.SettingsCallback settingsCallback) {
        this.settingsCallback = settingsCallback;
    }

    @Override
    public void getLanguagesList() {

        ArrayList<LanguageItemModel> languageItemModels = new ArrayList<>();

        // Each item's checked flag compares this stored key with the item's key, so at most one
        // item is checked. If the stored key matches none of the five, the list arrives with
        // nothing checked.
        String preferredLanguage = AppPreferences.getPreferredLanguage(contextInterface.getApplicationContext());

        // The first string is shown as the name and the second as the translated label. The key
        // literal is what changeLanguage receives when this row is picked.
        languageItemModels.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.arabic),
                contextInterface.getContext().getString(R.string.language_ar),
                "ar",
                R.drawable.jordan,
                preferredLanguage.equals("ar")
        ));

        languageItemModels.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.english),
                contextInterface.getContext().getString(R.string.language_en),
                "en",
                R.drawable.flag,
                preferredLanguage.equals("en")
        ));


        languageItemModels.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.nepali),
                contextInterface.getContext().getString(R.string.language_ne),
                "ne",
                R.drawable.nepal,
                preferredLanguage.equals("ne")
        ));

        languageItemModels.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.bengali),
                contextInterface.getContext().getString(R.string.language_bn),
                "bn",
                R.drawable.bangladesh,
                preferredLanguage.equals("bn")
        ));

        languageItemModels.add(new LanguageItemModel(
                contextInterface.getContext().getString(R.string.sinhala),
                contextInterface.getContext().getString(R.string.language_si),
                "si",
                R.drawable.srilanka_flag,
                preferredLanguage.equals("si")
        ));



        // The order of the adds above is the order the rows appear in the sheet.
        settingsCallback.onGetLanguagesList(languageItemModels);
    }

    @Override
    public void getUsageStatus() {
        settingsCallback.onGetSwitchStatusSuccess(
                AppPreferences.getLoginWithBiometrics(contextInterface.getApplicationContext()));
    }

    @Override
    public void changeIsBioUsageStatus(boolean isEnabled) {

        // Writes and reports only on a real change. Example: with the stored flag true, opening
        // the screen sets the switch to true. If that fires the switch listener, isEnabled equals
        // the stored value, so nothing is written and no toast appears.
        if (isEnabled != AppPreferences.getLoginWithBiometrics(contextInterface.getApplicationContext())) {
            AppPreferences.setLoginWithBiometrics(contextInterface.getApplicationContext(), isEnabled);
            settingsCallback.onBiosSwitchStatusChanged(isEnabled);
        }
    }

    @Override
    public void clearBios() {
        AppPreferences.clearBiometricsData(contextInterface.getApplicationContext());
        // Reports success right after the clear call, with no check of its outcome.
        settingsCallback.onBioDataClearedSuccessfuly();
    }


    @Override
    public void changeLanguage(String languageKey) {
        // Compares against LocaleHelper's current language, not the stored preference. Picking the
        // language already in use does nothing, so the screen does not restart. The key comes from
        // getKey, which never returns null.
        if (!languageKey.equals(LocaleHelper.getLanguage(contextInterface.getApplicationContext()))) {
            // The preference is saved first, so a later getLanguagesList checks this row. The
            // locale is applied next, and only then does the callback trigger the restart.
            AppPreferences.setPreferredLanguage(contextInterface.getApplicationContext(), languageKey);
            LocaleHelper.setLocale(contextInterface.getApplicationContext(), languageKey);
            settingsCallback.onChangeLanguageSuccess(languageKey);
        }
    }
}
