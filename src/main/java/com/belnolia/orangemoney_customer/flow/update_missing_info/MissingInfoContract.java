/*
 * Defines the four roles of the missing-info flow: a view that renders steps, lookup pickers and
 * per-field errors; an actions listener that receives each user edit and click; a data manager
 * that fetches lookups and submits the wallet update; and a callback through which the data
 * manager reports results. Control runs from view events to the listener, from the listener to
 * data-manager requests, and back through the callback. The listener and the callback are both
 * injected with setters, so each must be set before the first event or request.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public interface MissingInfoContract {


    interface MissingInfoViewInterface extends ViewInterface {
        /**
         * The view forwards every edit and click to the listener set here.
         */
        void setMissingInfoActionsListener(MissingInfoActionsListener listener);

        void finish();

        void setFinishEnable(boolean enable);

        void setNextButtonEnabled(boolean enabled);

        void setNextArabicButtonEnabled(boolean enabled);

        /**
         * selectedId is an Integer and may therefore be null, unlike the int taken by
         * showResidentPlaceOfBirth.
         */
        void showCountryOfResidency(ArrayList<GenericLookupItem> arrayList, Integer selectedId);

        void showAddressCity(ArrayList<GenericLookupItem> arrayList, Integer selectedId);

        void setCountryOfResidency(String item);

        void setAddressCity(String city);

        void showStep1();

        /**
         * Step two receives the residency flag, so its content can differ between residents and
         * non-residents.
         */
        void showStep2(boolean isResident);

        void showStep3();

        void showFirstNameError();

        void removeFirstNameError();

        void showSecondNameError();

        void removeSecondNameError();

        void showThirdNameError();

        void removeThirdNameError();

        void showLastNameError();

        void removeLastNameError();

        void removeArabicFirstNameError();

        void showArabicFirstNameError();

        void removeArabicSecondNameError();

        void showArabicSecondNameError();

        void removeArabicThirdNameError();

        void showArabicThirdNameError();

        void removeArabicLastNameError();

        void showArabicLastNameError();

        /**
         * onIsResidentChanged carries no value, so this getter is how the view exposes the current
         * residency choice.
         */
        boolean isResident();

        void resetResidentUI();

        void resetNotResidentUI();

        void setResidentPlaceOfBirth(String item);

        void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> lookupItems, int selectedId);

        void setNotResidentPlaceOfBirth(String item);

        void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> lookupItems, Integer selectedId);

        void onUpdateWalletInfoSuccess();

        void showHome();
    }

    interface MissingInfoDataManager extends DataManagerInterface {
        void setMissingInfoCallback(MissingInfoCallback callback);

        void requestAllLookups();

        void updateWalletInfoRequest(MissingInfoRequestUIModel model);

        String getLocalName(GenericLookupItem lookupItem);

        String getNationalId();
    }

    interface MissingInfoCallback extends BaseCallback {
        /**
         * Carries no data. The lookups stay in the data manager and must be read from it after
         * this fires.
         */
        void onAllLookupsSuccess();

        void onUpdateWalletInfoSuccess();
    }

    interface MissingInfoActionsListener {
        void onCountryOfResidencyClicked();

        void onCountryOfResidencySelected(GenericLookupItem lookupItem);

        void onAddressCityClicked();

        void onAddressCitySelected(GenericLookupItem item);

        void onEnglishFirstNameChanged(String text);

        void onEnglishSecondNameChanged(String text);

        void onEnglishThirdNameChanged(String text);

        void onEnglishLastNameChanged(String text);

        void onIsResidentChanged();

        void onResidentPlaceOfBirthClicked();

        void onResidentPlaceOfBirthSelected(GenericLookupItem lookupItem);

        void onNotResidentPlaceOfBirthClicked();

        void onNotResidentPlaceOfBirthSelected(GenericLookupItem lookupItem);

        void onArabicFirstNameChanged(String text);

        void onArabicSecondNameChanged(String text);

        void onArabicThirdNameChanged(String text);

        void onArabicLastNameChanged(String text);

        void onAddressRegionChanged(String text);

        void onRegionsChanged(String regionDescription);

        void onAddressChanged(String text);

        void onCityChanged(String text);

        void onNextClicked();

        /**
         * Arabic names have their own Next event, which pairs with setNextArabicButtonEnabled on
         * the view.
         */
        void onArabicNextClicked();

        void onFinishClicked();

        void showHome();
    }

}
