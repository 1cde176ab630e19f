/*
 * Drives a three-step form that collects a wallet holder's missing details: English names first,
 * then Arabic names, then residency and address. Every edit or pick is stored in one
 * MissingInfoRequestUIModel. The view reports each change through the listener methods. The
 * presenter then updates the model and per-field validity flags, and re-evaluates the button for
 * that step. The data manager supplies lookup lists and the national id, and reports back through
 * the callback methods, and the error and success callbacks here each dismiss the loading
 * indicator. Pressing Finish hands the accumulated model to the data manager.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import android.text.TextUtils;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MissingInfoPresenter
        extends BasePresenter<MissingInfoView, MissingInfoDataManager>
        implements MissingInfoContract.MissingInfoActionsListener,
        MissingInfoContract.MissingInfoCallback {

    /**
     * These are the validity flags for the four Arabic names. They stay at Java's default false
     * until the first onNextClicked or an Arabic edit sets them.
     */
    private boolean isValidArabicSecondName;
    private boolean isValidArabicLastName;
    private boolean isValidArabicFirstName;
    private boolean isValidArabicThirdName;
    /**
     * Set by the first onNextClicked so the Arabic flags are seeded only once; later returns to
     * step 2 keep whatever the edits set.
     */
    private boolean arabicFlagsInitialized;
    /**
     * Selected lookup ids, with -1 meaning nothing chosen yet. isFinishButtonEnabled tests against
     * -1, and updateUi puts the other mode's pair back to -1.
     */
    private Integer residentPlaceOfBirthId = -1;
    private Integer notResidentPlaceOfBirth = -1;
    private Integer countryOfResidencyId = -1;
    private Integer addressCityId = -1;
    /**
     * The single model shared by every handler; it accumulates all three steps and is what
     * onFinishClicked sends.
     */
    private MissingInfoRequestUIModel requestModel;
    /**
     * The English flags start false, so Next stays disabled until all four names have been entered
     * and have matched.
     */
    private boolean isValidEnglishLastName;
    private boolean isValidEnglishFirstName;
    private boolean isValidEnglishSecondName;
    private boolean isValidEnglishThirdName;

    /**
     * Registers itself as view listener and data callback before requesting lookups, so the lookup
     * response has a receiver. The loading shown here is dismissed by onAllLookupsSuccess or an
     * error callback.
     */
    public MissingInfoPresenter(MissingInfoView view, MissingInfoDataManager dataManager) {
        super(view, dataManager);
        view.setMissingInfoActionsListener(this);
        dataManager.setMissingInfoCallback(this);
        requestModel = new MissingInfoRequestUIModel();
        view.showStep1();
        view.showLoading();
        dataManager.requestAllLookups();
    }

    /**
     * Each failure callback first hides the loading shown by the constructor or onFinishClicked; a
     * timed-out session sends the user back to the landing screen.
     */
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


    /**
     * Loading stays until onUpdateWalletInfoSuccess or one of the error callbacks arrives.
     */
    @Override
    public void onFinishClicked() {
        view.showLoading();
        dataManager.updateWalletInfoRequest(requestModel);
    }


    /**
     * Free-text fields count toward Finish only in some modes: city name and address are checked
     * only for non-residents, and region is checked for both.
     */
    @Override
    public void onCityChanged(String cityName) {
        requestModel.setCityName(cityName);
        view.setFinishEnable(isFinishButtonEnabled());
    }

    @Override
    public void onAddressChanged(String address) {
        requestModel.setAddressOfResidency(address);
        view.setFinishEnable(isFinishButtonEnabled());
    }

    /**
     * Writes the same region field as onAddressRegionChanged.
     */
    @Override
    public void onRegionsChanged(String region) {
        requestModel.setRegion(region);
        view.setFinishEnable(isFinishButtonEnabled());
    }

    /**
     * Passes the current selection, or -1, along with the list. Both place-of-birth pickers and
     * the country picker use the nationalities lookup; the city picker uses cities.
     */
    @Override
    public void onResidentPlaceOfBirthClicked() {
        view.showResidentPlaceOfBirth(dataManager.getLookup(MissingInfoDataManager.NATIONALITIES), residentPlaceOfBirthId);
    }

    @Override
    public void onNotResidentPlaceOfBirthClicked() {
        view.showNotResidentPlaceOfBirth(dataManager.getLookup(MissingInfoDataManager.NATIONALITIES), notResidentPlaceOfBirth);
    }

    @Override
    public void onAddressCityClicked() {
        view.showAddressCity(dataManager.getLookup(MissingInfoDataManager.CITIES), addressCityId);
    }

    @Override
    public void onCountryOfResidencyClicked() {
        view.showCountryOfResidency(dataManager.getLookup(MissingInfoDataManager.NATIONALITIES), countryOfResidencyId);
    }

    @Override
    public void onAddressRegionChanged(String region) {
        requestModel.setRegion(region);
        view.setFinishEnable(isFinishButtonEnabled());
    }


    /**
     * The four English handlers share one pattern. The raw text is stored first. An empty value
     * only clears the flag, without showing or hiding the error. A full match of letters, spaces,
     * apostrophes and hyphens clears the error, and anything else shows it, so "O'Neil" passes and
     * "Ann2" fails. Next is recomputed after every edit.
     */
    @Override
    public void onEnglishLastNameChanged(String arLastName) {
        requestModel.setLastName(arLastName);
        isValidEnglishLastName = true;
        Matcher matcher = getEnglishMatcher(arLastName);
        // Emptiness is read back from the model, whose getter turns null into an empty string.
        if (TextUtils.isEmpty(requestModel.getLastName())) isValidEnglishLastName = false;
        else if (matcher.find()) {
            isValidEnglishLastName = true;
            view.removeLastNameError();
        } else {
            isValidEnglishLastName = false;
            view.showLastNameError();
        }
        view.setNextButtonEnabled(isNextButtonEnable());
    }

    @Override
    public void onEnglishSecondNameChanged(String arLastName) {
        requestModel.setSecondName(arLastName);
        isValidEnglishSecondName = true;
        Matcher matcher = getEnglishMatcher(arLastName);
        if (TextUtils.isEmpty(arLastName)) isValidEnglishSecondName = false;
        else if (matcher.find()) {
            isValidEnglishSecondName = true;
            view.removeSecondNameError();
        } else {
            isValidEnglishSecondName = false;
            view.showSecondNameError();
        }
        view.setNextButtonEnabled(isNextButtonEnable());
    }

    /**
     * True only when all four English names are non-empty and have matched the pattern.
     */
    private boolean isNextButtonEnable() {
        return isValidEnglishLastName && isValidEnglishSecondName && isValidEnglishFirstName && isValidEnglishThirdName;
    }

    @Override
    public void onEnglishFirstNameChanged(String newText) {
        requestModel.setFirstName(newText);
        isValidEnglishFirstName = true;
        Matcher matcher = getEnglishMatcher(newText);
        if (TextUtils.isEmpty(newText)) isValidEnglishFirstName = false;
        else if (matcher.find()) {
            isValidEnglishFirstName = true;
            view.removeFirstNameError();
        } else {
            isValidEnglishFirstName = false;
            view.showFirstNameError();
        }
        view.setNextButtonEnabled(isNextButtonEnable());
    }

    @Override
    public void onEnglishThirdNameChanged(String text) {

        requestModel.setThirdName(text);

        isValidEnglishThirdName = true;
        Matcher matcher = getEnglishMatcher(text);
        if (TextUtils.isEmpty(text)) isValidEnglishThirdName = false;
        else if (matcher.find()) {
            isValidEnglishThirdName = true;
            view.removeThirdNameError();
        } else {
            isValidEnglishThirdName = false;
            view.showThirdNameError();
        }
        view.setNextButtonEnabled(isNextButtonEnable());
    }


    /**
     * The flags are seeded here, before step 2 first appears. For a listed nationality they start
     * false, so all four Arabic names must be typed. showStep2 receives the negation of that
     * nationality check.
     */
    @Override
    public void onNextClicked() {
        if (!arabicFlagsInitialized) {
            // Arabic names are optional outside the list, so untouched fields start valid there.
            boolean optional = !isArabianCountry();
            isValidArabicFirstName = optional;
            isValidArabicSecondName = optional;
            isValidArabicThirdName = optional;
            isValidArabicLastName = optional;
            arabicFlagsInitialized = true;
        }
        view.showStep2(!isArabianCountry());
    }

    @Override
    public void onArabicNextClicked() {
        view.showStep3();
    }

    /**
     * The raw text is saved before validating, so invalid text is still kept in the model.
     */
    @Override
    public void onArabicLastNameChanged(String arLastName) {
        requestModel.setArLastName(arLastName);
        validateArLastName(arLastName);
        // The button needs all four Arabic names valid. For others, untouched fields start valid.
        if (isArabianCountry())
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
        else view.setNextArabicButtonEnabled(isArabicNextButtonEnable());

    }

    /**
     * Same pattern for all four Arabic validators. An empty value is invalid for a listed
     * nationality, and its error is left as it was. Otherwise an empty value is valid and its
     * error is removed. A non-empty value must fully match getArabicMatcher.
     */
    private void validateArLastName(String arLastName) {
        isValidArabicLastName = true;
        Matcher matcher = getArabicMatcher(arLastName);
        if (TextUtils.isEmpty(arLastName)) {
            if (isArabianCountry())
                isValidArabicLastName = false;
            else {
                isValidArabicLastName = true;
                view.removeArabicLastNameError();
            }
        } else if (matcher.find()) {
            isValidArabicLastName = true;
            view.removeArabicLastNameError();
        } else {
            isValidArabicLastName = false;
            view.showArabicLastNameError();
        }
    }

    @Override
    public void onArabicSecondNameChanged(String arSecondName) {
        requestModel.setArSecondName(arSecondName);

        validateSecondName(arSecondName);
        if (isArabianCountry())
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
        else
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
    }


    private void validateSecondName(String arSecondName) {
        isValidArabicSecondName = true;
        Matcher matcher = getArabicMatcher(arSecondName);
        if (TextUtils.isEmpty(arSecondName)) {
            if (isArabianCountry())
                isValidArabicSecondName = false;
            else {
                isValidArabicSecondName = true;
                view.removeArabicSecondNameError();
            }
        } else if (matcher.find()) {

            isValidArabicSecondName = true;
            view.removeArabicSecondNameError();

        } else {
            isValidArabicSecondName = false;
            view.showArabicSecondNameError();
        }
    }

    /**
     * Full-string match of one or more characters from the given code-point range or spaces; the
     * pattern is compiled again on every call.
     */
    private Matcher getArabicMatcher(String arSecondName) {
        String arPat = "^[\u0621-\u064a \u0622]+$";
        return Pattern.compile(arPat).matcher(arSecondName);
    }

    /**
     * Anchored at both ends, so one bad character anywhere makes find() fail: "Mary-Ann" matches,
     * but "Mary_Ann" does not.
     */
    private Matcher getEnglishMatcher(String arSecondName) {
        String enPat = "^[a-zA-Z '-]+$";
        return Pattern.compile(enPat).matcher(arSecondName);
    }

    @Override
    public void onArabicFirstNameChanged(String arFirstName) {
        requestModel.setArFirstName(arFirstName);
        validateArFirstName(arFirstName);
        if (isArabianCountry())
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
        else
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
    }

    private void validateArFirstName(String arFirstName) {
        isValidArabicFirstName = true;
        Matcher matcher = getArabicMatcher(arFirstName);
        if (TextUtils.isEmpty(arFirstName)) {
            if (isArabianCountry())
                isValidArabicFirstName = false;
            else {
                isValidArabicFirstName = true;
                view.removeArabicFirstNameError();
            }
        } else if (matcher.find()) {
            isValidArabicFirstName = true;
            view.removeArabicFirstNameError();
        } else {
            isValidArabicFirstName = false;
            view.showArabicFirstNameError();
        }
    }

    @Override
    public void onArabicThirdNameChanged(String arThirdName) {
        requestModel.setArThirdName(arThirdName);
        validateArThirdName(arThirdName);
        if (isArabianCountry())
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
        else
            view.setNextArabicButtonEnabled(isArabicNextButtonEnable());
    }

    /**
     * True when the data manager's national id equals one of the fixed ids exactly. Each
     * alternative ends in $, so "14" matches while "140" and "114" do not. The check is redone on
     * every call.
     */
    private boolean isArabianCountry() {
        String arabianCountriesIds = "^(1$|2$|3$|14$|86$|97$|101$|104$|116$|124$|135$|154$|163$|177$|183$|193$|202$|220$|221$)";
        Pattern pattern = Pattern.compile(arabianCountriesIds);
        Matcher matcher = pattern.matcher(dataManager.getNationalId());
        return matcher.find();
    }

    private void validateArThirdName(String arThirdName) {
        isValidArabicThirdName = true;
        Matcher matcher = getArabicMatcher(arThirdName);
        if (TextUtils.isEmpty(arThirdName)) {
            if (isArabianCountry())
                isValidArabicThirdName = false;
            else {
                isValidArabicThirdName = true;
                view.removeArabicThirdNameError();
            }
        } else if (matcher.find()) {
            isValidArabicThirdName = true;
            view.removeArabicThirdNameError();
        } else {
            isValidArabicThirdName = false;
            view.showArabicThirdNameError();
        }
    }


    /**
     * Both place-of-birth pickers write the same request field, so the latest pick of either one
     * is the value kept.
     */
    @Override
    public void onResidentPlaceOfBirthSelected(GenericLookupItem item) {
        residentPlaceOfBirthId = item.getId();
        requestModel.setPlaceofBirth(residentPlaceOfBirthId);
        view.setResidentPlaceOfBirth(dataManager.getLocalName(item));
        view.setFinishEnable(isFinishButtonEnabled());
    }

    @Override
    public void onAddressCitySelected(GenericLookupItem item) {
        addressCityId = item.getId();
        requestModel.setCustomerCityId(addressCityId);
        view.setAddressCity(dataManager.getLocalName(item));
        view.setFinishEnable(isFinishButtonEnabled());
    }

    @Override
    public void onCountryOfResidencySelected(GenericLookupItem item) {
        countryOfResidencyId = item.getId();
        requestModel.setCountryOfResidencyId(countryOfResidencyId);
        view.setFinishEnable(isFinishButtonEnabled());
        view.setCountryOfResidency(dataManager.getLocalName(item));
    }

    @Override
    public void onNotResidentPlaceOfBirthSelected(GenericLookupItem item) {
        notResidentPlaceOfBirth = item.getId();
        requestModel.setPlaceofBirth(notResidentPlaceOfBirth);
        view.setNotResidentPlaceOfBirth(dataManager.getLocalName(item));
        view.setFinishEnable(isFinishButtonEnabled());
    }

    /**
     * Stores the new mode, clears the other mode's selections through updateUi, then re-checks
     * Finish so it reflects the reset.
     */
    @Override
    public void onIsResidentChanged() {
        boolean resident = view.isResident();
        requestModel.setResident(resident);
        updateUi();
        view.setFinishEnable(isFinishButtonEnabled());
    }

    @Override
    public void showHome() {
        view.showHome();
    }

    /**
     * Switching to resident drops the non-resident country and birthplace picks: their ids go back
     * to -1 and the country is removed from the request. Switching away drops the city and the
     * resident birthplace. For example, a non-resident with country 5 who ticks resident ends with
     * countryOfResidencyId -1 and a null country in the request.
     */
    private void updateUi() {
        if (view.isResident()) {
            countryOfResidencyId = -1;
            notResidentPlaceOfBirth = -1;
            requestModel.setCountryOfResidencyId(null);
            view.resetNotResidentUI();
        } else {
            addressCityId = -1;
            residentPlaceOfBirthId = -1;
            requestModel.setCustomerCityId(null);
            view.resetResidentUI();
        }
    }

    /**
     * A resident needs a birthplace, a city and a region. A non-resident needs a country, a
     * birthplace, a city name, a region and an address. The getters return "" when unset, so the
     * isEmpty checks also cover null. The mode is read live from the view, not from the request.
     */
    private boolean isFinishButtonEnabled() {
        return (view.isResident() && (residentPlaceOfBirthId != -1 && addressCityId != -1 && !TextUtils.isEmpty(requestModel.getRegion())))
                ||
                (!view.isResident() && countryOfResidencyId != -1 && notResidentPlaceOfBirth != -1 && !TextUtils.isEmpty(requestModel.getCityName()) && !TextUtils.isEmpty(requestModel.getRegion()) && !TextUtils.isEmpty(requestModel.getAddressOfResidency()));
    }


    private boolean isArabicNextButtonEnable() {
        // Used for every nationality; outside the list untouched fields start valid.
        return isValidArabicFirstName && isValidArabicSecondName && isValidArabicThirdName && isValidArabicLastName;
    }

    /**
     * Only hides loading; the lists are read later through getLookup when a picker opens.
     */
    @Override
    public void onAllLookupsSuccess() {
        view.dismissLoading();
    }

    @Override
    public void onUpdateWalletInfoSuccess() {
        view.dismissLoading();
        view.onUpdateWalletInfoSuccess();
    }
}
