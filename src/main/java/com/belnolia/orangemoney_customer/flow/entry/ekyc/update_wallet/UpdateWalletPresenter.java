/*
 * Drives a multi-step wizard that corrects an existing wallet's identity and address details. The
 * constructor asks the data manager for all lookup lists; when they arrive, the wallet's stored
 * details are fetched, and later steps read them to prefill fields and to decide which fields are
 * editable. When the document must be redone, a chain of callbacks runs: scan, OCR check, upload
 * of each image side, ID verification, selfie, optional liveness notice and face matching. Finally
 * onRegisterClicked builds one request from the view and the stored results, and sends it, with an
 * OTP confirmation when the server asks for one.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletAttachmentModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.CreateWalletModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupList;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ExtractedFieldsItem;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.IDVerificationRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ImageMatchingRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ImageMatchingResponseModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.LivenessCheckUsedRequestModel;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.UploadImageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts both as the view's action listener and as the data manager's callback, so every network
 * result comes back to methods of this class.
 */
public class UpdateWalletPresenter extends BasePresenter<UpdateWalletView, UpdateWalletDataManager> implements UpdateWalletContract.SelfCreateWalletActionsListener, UpdateWalletContract.UpdateWalletCallback {

    /**
     * Along with PASSPORT_CODE, this is an ID type code for which no back image is needed.
     */
    public static final String TEMPORARY_PASSPORT_CODE = "TPASS";
    /**
     * The lookup code that marks the national ID item among the ID types.
     */
    private static final String NATIONAL_ID_CODE = "NID";
    private static final String PASSPORT_CODE = "PID";
    /**
     * The nationality lookup id that selects the two-item ID type list in setIdTypesLookupItems.
     */
    private static final int JORDAN = 1;

    /**
     * Collects values as the user edits; onRegisterClicked fills the rest and sends it, and
     * onConfirmClicked and onResendOtpClicked resend the same instance.
     */
    private CreateWalletRequestModel requestModel;
    /**
     * These flags make each step's prefill run only once, so going back and forward keeps the
     * user's edits.
     */
    private boolean isFilledStep2Data = false;
    private boolean isFilledStep3Data = false;
    private boolean isFilledStep4Data = false;
    private boolean isFilledStep5Data = false;
    /**
     * Built in onAllLookupsSuccess from the ID type lookup; the non-Jordanian list lacks the
     * national ID item, and the beneficiary list keeps every item.
     */
    private ArrayList<GenericLookupItem> typesIdLookupListForNoneJordanian;
    private ArrayList<GenericLookupItem> typesIdLookupListForJordanian;
    private ArrayList<GenericLookupItem> typesIdBeneficiaryLookup;
    /**
     * Set by onIdTypeChanged; decides whether the scan asks for a back image and which view field
     * supplies the customer ID.
     */
    private boolean isBackImageRequired;
    private String selfiePath;
    /**
     * Chooses the path after the selfie upload: a liveness notice before matching, or matching
     * straight away.
     */
    private boolean isSelfiFromLiveness;
    /**
     * Stores the tag passed to the picker methods; nothing else in this class reads it.
     */
    int tag;
    /**
     * -1 means nothing selected; it equals the id of the placeholder item that onAllLookupsSuccess
     * puts first in each lookup list.
     */
    private Integer residentPlaceOfBirthId = -1;
    private Integer notResidentPlaceOfBirth = -1;
    private Integer countryOfResidencyId = -1;
    private Integer addressCityId = -1;
    /**
     * Paths of the captured images; a null path is left out of the attachments in
     * onRegisterClicked.
     */
    private String frontIdPath;
    private String backIdPath;
    /**
     * Image ids returned by uploads; they are passed on to ID verification and face matching.
     */
    private String frontID = "";
    private String backID = "";
    private String selfieID = "";
    /**
     * These start true and are overwritten by the OCR callbacks or by the stored model when the
     * document is kept.
     */
    private boolean isIdFaceMatch = true;
    private boolean isIdBackMatch = true;
    private boolean isIdGenuine;
    private boolean isIdentical;
    private GenericLookupItem nationalIdItem;
    /**
     * The face match score; it is sent as a string in the request.
     */
    private double confidence;
    private int walletId;
    /**
     * Null until onGetWalletsKYCDeatilsSuccess runs; most step handlers read it without a null
     * check, so they assume the details have loaded.
     */
    private WalletsKYCDeatilsResponse walletsKYCDeatils;

    /**
     * The listener and the callback are attached before requestAllLookups, so the lookup result
     * reaches this presenter; the loading indicator shown here is cleared only after the wallet
     * details arrive.
     */
    public UpdateWalletPresenter(UpdateWalletView view, UpdateWalletDataManager dataManager, int walletId) {
        super(view, dataManager);
        this.walletId = walletId;
        view.setSelfCreateWalletActionsListener(this);
        dataManager.setSelfCreateWalletCallback(this);
        requestModel = new CreateWalletRequestModel();
        view.showLoading();
        dataManager.requestAllLookups();
    }

    @Override
    public void onWizardPositionChanged(int position) {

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

    @Override
    public void showExitDialog() {

    }


    /**
     * When the stored record flags the document for update, the user goes to rescan. Otherwise the
     * earlier verification results are copied from the stored model, so onRegisterClicked resends
     * them unchanged.
     */
    @Override
    public void onNextClickedOnWalletCheckerStep() {
        if (walletsKYCDeatils.getFieldToUpdate().isUpdateDoc()) {
            view.showScanDocInstructionScreen();
        } else {
            isIdentical = walletsKYCDeatils.getCreateWalletModel().isIdentical();
            isIdGenuine = walletsKYCDeatils.getCreateWalletModel().isIdGenuine();
            confidence = walletsKYCDeatils.getCreateWalletModel().getConfidence();
            isIdFaceMatch = walletsKYCDeatils.getCreateWalletModel().isIdFaceMatch();
            isIdBackMatch = walletsKYCDeatils.getCreateWalletModel().isIdBackMatch();
            showStep2();
        }
    }

    /**
     * Only fills the view; field errors for later steps are raised by the address checks.
     */
    private void fillStep2DataAndShowNotCorrectDataErrors() {
        view.fillStep2Data(walletsKYCDeatils);
        isFilledStep2Data = true;
    }


    /**
     * The first visit prefills step 3 from the stored details; later visits keep what the user
     * typed.
     */
    @Override
    public void onNextClickedOnWalletHolderInfoStep() {
        if (!isFilledStep3Data) {
            fillStep3DataAndShowNotCorrectDataErrors();
        }
        view.showStep3();
    }

    @Override
    public void onNextClickedOnAdditionalInfoStep() {
        //Address
        if (!isFilledStep4Data) {
            fillStep4DataAndShowNotCorrectDataErrors();
        }
        view.showStep4();
    }

    /**
     * Prefills the address fields and then runs the full check once, so stale or missing values
     * are flagged as soon as the step opens.
     */
    private void fillStep4DataAndShowNotCorrectDataErrors() {
        fillStep4Data(walletsKYCDeatils.getCreateWalletModel());
        isAddressStepValid();
        isFilledStep4Data = true;
    }

    /**
     * The stored place of birth is applied to both the resident and the non-resident selectors, so
     * the field is ready whichever way the resident choice goes. Each id is looked up in its list,
     * and a value that is not found is skipped, leaving the selector at -1.
     */
    private void fillStep4Data(CreateWalletModel createWalletModel) {
        view.fillStep4Data(createWalletModel);
        GenericLookupItem residentPlaceOfBirth = dataManager.getLookupItem(createWalletModel.getPlaceofBirth(), dataManager.getLookup(UpdateWalletDataManager.NATIONALITIES));
        if (residentPlaceOfBirth != null) {
            onResidentPlaceOfBirthSelected(residentPlaceOfBirth);
            onNotResidentPlaceOfBirthSelected(residentPlaceOfBirth);
        }

        GenericLookupItem addressCity = dataManager.getLookupItem(createWalletModel.getCustomerCityId(), dataManager.getLookup(UpdateWalletDataManager.CITIES));
        if (addressCity != null) {
            onAddressCitySelected(addressCity);
        }

        GenericLookupItem countryOfResidency = dataManager.getLookupItem(createWalletModel.getCountryOfResidencyId(), dataManager.getLookup(UpdateWalletDataManager.NATIONALITIES));
        if (countryOfResidency != null) {
            onCountryOfResidencySelected(countryOfResidency);
        }
    }

    /**
     * When the document is being redone, the images were captured before this step, so
     * registration starts here. Otherwise step 5 first shows the stored front, back and selfie
     * images, and the register call comes from the upload step.
     */
    @Override
    public void onNextClickedForAddressInfoStep() {
        if (isAddressStepValid()) {
            if (walletsKYCDeatils.getFieldToUpdate().isUpdateDoc())
                onRegisterClicked();
            else {
                if (!isFilledStep5Data) {
                    isFilledStep5Data = true;
                    view.fillStep5Data(walletsKYCDeatils.getiDFace(), walletsKYCDeatils.getiDBack(), walletsKYCDeatils.getSelfiePicture());
                }
                view.showStep5();
            }
        }
    }

    /**
     * Stores the three image paths and then registers; onRegisterClicked attaches only the paths
     * that are not null.
     */
    @Override
    public void onNextClickedOnUploadIdStep(String path1, String path2, String path3) {
        backIdPath = path2;
        frontIdPath = path1;
        selfiePath = path3;
        onRegisterClicked();
    }

    @Override
    public void setIdTypesLookupItems() {
        // A nationality id of 1 gets a list holding only the placeholder and the national ID item;
        // any other id gets the full list without it.
        if (view.getSelectedNationalityLookupId() == JORDAN)
            view.showIdTypesLookups(typesIdLookupListForJordanian, typesIdBeneficiaryLookup);
        else
            view.showIdTypesLookups(typesIdLookupListForNoneJordanian, typesIdBeneficiaryLookup);

    }

    /**
     * Order matters: empty input is an error first. A non-resident whose value is flagged for
     * update but still equals the stored one gets the need-update error. A flagged field, or any
     * field when residency is flagged, is cleared of errors, and an unflagged field is locked.
     * Example: city flagged and the user retypes the old name, so the need-update error shows.
     */
    @Override
    public void onCityChanged(String cityName) {
        requestModel.setCityName(cityName);
        if (TextUtils.isEmpty(cityName)) {
            view.showCityNameError();
        } else if (!view.isResident() && isCityNameUpdated()) {
            view.showNeedUpdateCityNameError();
        } else if (isCityNameNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCityNameError();
        } else {
            view.setCityNameEnabeled(false);
        }
    }

    /**
     * Same four-way rule as the city name, applied to the customer address.
     */
    @Override
    public void onAddressChanged(String customerAddress) {
        requestModel.setCustomerAddress(customerAddress);
        if (TextUtils.isEmpty(customerAddress)) {
            view.showCustomerAddressError();
        } else if (!view.isResident() && isCustomerAddressUpdated()) {
            view.showNeedUpdateCustomerAddressError();
        } else if (isCustomerAddressNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCustomerAddressError();
        } else {
            view.setCustomerAddressEnabeled(false);
        }
    }

    /**
     * Only records the region; it is checked in onRegionChanged and isAddressStepValid, and
     * onRegisterClicked sets it again from the view.
     */
    @Override
    public void onRegionsChanged(String region) {
        requestModel.setRegion(region);
    }

    @Override
    public void onResidentPlaceOfBirthClicked() {
        // Passes the current id so the picker can mark the current choice; -1 means none.
        view.showResidentPlaceOfBirth(dataManager.getLookup(UpdateWalletDataManager.NATIONALITIES), residentPlaceOfBirthId);
    }

    @Override
    public void onNotResidentPlaceOfBirthClicked() {
        view.showNotResidentPlaceOfBirth(dataManager.getLookup(UpdateWalletDataManager.NATIONALITIES), notResidentPlaceOfBirth);
    }

    @Override
    public void onAddressCityClicked() {
        view.showAddressCity(dataManager.getLookup(UpdateWalletDataManager.CITIES), addressCityId);
    }

    @Override
    public void onCountryOfResidencyClicked() {
        // The list is copied so that the removal does not change the data manager's list. An int
        // argument calls remove by position, so the copy must hold at least 110 entries.
        ArrayList<GenericLookupItem> countryOfResidencies = new ArrayList<>(dataManager.getLookup(UpdateWalletDataManager.NATIONALITIES));
        countryOfResidencies.remove(109);
        view.showCountryOfResidency(countryOfResidencies, countryOfResidencyId);
        // These checks use countryOfResidencyId as it stands when the picker is opened.
        if (countryOfResidencyId == -1) {
            view.showCountryOfResidencyError();
        } else if (isCountryOfResidencyUpdated()) {
            view.showNeedUpdateCountryOfResidencyError();
        } else if (isCountryOfResidencyNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCountryOfResidencyError();
        } else {
            view.setCountryOfResidencyEnabeled(false);
        }
    }

    /**
     * The new choice is stored before updateUi clears the other branch's selections, and then the
     * residency field is checked against the stored value.
     */
    @Override
    public void onIsResidentChanged(boolean resident) {
        requestModel.setResident(resident);
        updateUi();
        if (isResidentUpdated()) {
            view.showResidentError();
        } else if (isResidentNeedUpdate()) {
            view.removeResidentError();
        } else {
            view.setRadioGroupResidentEnabeled(false);
        }
    }

    /**
     * Clears the selections that do not apply to the chosen residency, so a value from the other
     * branch is not sent. Resetting the request model ids to -1 matches the placeholder id.
     */
    private void updateUi() {
        if (view.isResident()) {
            countryOfResidencyId = -1;
            notResidentPlaceOfBirth = -1;
            requestModel.setCountryOfResidencyId(-1);
            view.resetNotResidentUI();
        } else {
            addressCityId = -1;
            residentPlaceOfBirthId = -1;
            requestModel.setCustomerCityId(-1);
            view.resetResidentUI();
        }
    }

    /**
     * Each field goes through the same chain: missing, need-update, cleared, or locked. Only
     * missing input, an empty region or a region that is not English-only makes the step invalid.
     * Need-update errors are shown but do not block Next, and the residency block never changes
     * the result.
     */
    private boolean isAddressStepValid() {
        boolean isValid = true;
        if (isResidentUpdated()) {
            view.showResidentError();
        } else if (isResidentNeedUpdate()) {
            view.removeResidentError();
        } else {
            view.setRadioGroupResidentEnabeled(false);
        }

        // A resident needs a place of birth, and a non-resident is checked separately below; both
        // selectors write the same request field.
        if (view.isResident() && residentPlaceOfBirthId == -1) {
            view.showResidentPlaceOfBirthError();
            isValid = false;
        } else if (view.isResident() && isResidentPlaceOfBirthUpdated()) {
            view.showNeedUpdateResidentPlaceOfBirthError();
        } else if (isResidentPlaceOfBirthNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeResidentPlaceOfBirthError();
        } else {
            view.setResidentPlaceOfBirthEnabeled(false);
        }

        if (!view.isResident() && notResidentPlaceOfBirth == -1) {
            view.showNotResidentPlaceOfBirthError();
            isValid = false;
        } else if (!view.isResident() && isNotResidentPlaceOfBirthUpdated()) {
            view.showNeedUpdateNotResidentPlaceOfBirthError();
        } else if (isNotResidentPlaceOfBirthNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeNotResidentPlaceOfBirthError();
        } else {
            view.setNotResidentPlaceOfBirthEnabeled(false);
        }

        if (!view.isResident() && countryOfResidencyId == -1) {
            view.showCountryOfResidencyError();
            isValid = false;
        } else if (!view.isResident() && isCountryOfResidencyUpdated()) {
            view.showNeedUpdateCountryOfResidencyError();
        } else if (isCountryOfResidencyNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCountryOfResidencyError();
        } else {
            view.setCountryOfResidencyEnabeled(false);
        }

        if (view.isResident() && addressCityId == -1) {
            view.showAddressCityError();
            isValid = false;
        } else if (view.isResident() && isAddressCityUpdated()) {
            view.showNeedUpdateAddressCityError();
        } else if (isAddressCityNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeAddressCityError();
        } else {
            view.setAddressCityEnabeled(false);
        }

        // The region is required whatever the residency.
        if (TextUtils.isEmpty(view.getRegion())) {
            view.showRegionError();
            isValid = false;
        } else if (!getEnglishMatcher(view.getRegion()).find()) {
            view.showEnglishOnlyError();
            isValid = false;
        } else if (isRegionUpdated()) {
            view.showNeedUpdateRegionError();
        } else if (isRegionNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeRegionError();
        } else {
            view.setRegionEnabeled(false);
        }

        // The free-text address and city name are required only for non-residents; residents pick
        // a city from the list instead.
        if (!view.isResident() && TextUtils.isEmpty(requestModel.getCustomerAddress())) {
            view.showCustomerAddressError();
            isValid = false;
        } else if (!view.isResident() && isCustomerAddressUpdated()) {
            view.showNeedUpdateCustomerAddressError();
        } else if (isCustomerAddressNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCustomerAddressError();
        } else {
            view.setCustomerAddressEnabeled(false);
        }

        if (!view.isResident() && TextUtils.isEmpty(requestModel.getCityName())) {
            view.showCityNameError();
            isValid = false;
        } else if (!view.isResident() && isCityNameUpdated()) {
            view.showNeedUpdateCityNameError();
        } else if (isCityNameNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeCityNameError();
        } else {
            view.setCityNameEnabeled(false);
        }
        return isValid;
    }

    /**
     * The pattern is anchored at both ends, so find() succeeds only when the whole string is
     * letters, spaces or apostrophes. For example "Al Hashmi" passes and "Zone 5" fails; an empty
     * string never reaches here because callers check it first.
     */
    private Matcher getEnglishMatcher(String name) {
        Pattern pattern = Pattern.compile("^[a-zA-Z ']+$");
        return pattern.matcher(name);
    }

    /**
     * Each NeedUpdate check is true only when the details and their update flags exist and this
     * field is flagged. The matching Updated check is true when the field is flagged but the
     * entered value still equals the stored one, which is what triggers the need-update errors.
     */
    private boolean isCityNameNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCityName();
    }

    private boolean isCityNameUpdated() {
        return isCityNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCityName().equals(requestModel.getCityName());
    }

    private boolean isCustomerAddressNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerAddress();
    }

    private boolean isResidentNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isResident();
    }

    private boolean isCustomerAddressUpdated() {
        return isCustomerAddressNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCustomerAddress().equals(requestModel.getCustomerAddress());
    }

    private boolean isRegionNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isRegion();
    }

    private boolean isRegionUpdated() {
        return isRegionNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getRegion().equals(view.getRegion());
    }

    private boolean isAddressCityNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerCityId();
    }

    private boolean isAddressCityUpdated() {
        return isAddressCityNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCustomerCityId() == requestModel.getCustomerCityId();
    }

    private boolean isCountryOfResidencyNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCountryOfResidencyId();
    }

    private boolean isCountryOfResidencyUpdated() {
        return isCountryOfResidencyNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCountryOfResidencyId() == requestModel.getCountryOfResidencyId();
    }


    /**
     * Both place-of-birth checks use the same flag and the same request field, because both
     * selectors write setPlaceOfBirth.
     */
    private boolean isNotResidentPlaceOfBirthNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isPlaceofBirth();
    }

    private boolean isNotResidentPlaceOfBirthUpdated() {
        return isNotResidentPlaceOfBirthNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getPlaceofBirth() == requestModel.getPlaceOfBirth();
    }

    private boolean isResidentPlaceOfBirthNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isPlaceofBirth();
    }


    private boolean isResidentPlaceOfBirthUpdated() {
        return isResidentPlaceOfBirthNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getPlaceofBirth() == requestModel.getPlaceOfBirth();
    }

    private boolean isResidentUpdated() {
        return isResidentNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().isResident() == requestModel.isResident();
    }

    /**
     * Stores the choice in the field and in the request, shows the localized name, then checks it.
     * Picking the placeholder returns id -1 and raises the missing-value error.
     */
    @Override
    public void onResidentPlaceOfBirthSelected(GenericLookupItem selectedItem) {
        residentPlaceOfBirthId = selectedItem.getId();
        requestModel.setPlaceOfBirth(residentPlaceOfBirthId);
        view.setResidentPlaceOfBirth(dataManager.getLocalName(selectedItem));
        if (residentPlaceOfBirthId == -1) {
            view.showResidentPlaceOfBirthError();
        } else if (view.isResident() && isResidentPlaceOfBirthUpdated()) {
            view.showNeedUpdateResidentPlaceOfBirthError();
        } else if (isResidentPlaceOfBirthNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeResidentPlaceOfBirthError();
        } else {
            view.setResidentPlaceOfBirthEnabeled(false);
        }
    }

    /**
     * Same flow as the place of birth: the city id goes into the request and is compared with the
     * stored city id.
     */
    @Override
    public void onAddressCitySelected(GenericLookupItem selectedItem) {
        addressCityId = selectedItem.getId();
        requestModel.setCustomerCityId(addressCityId);
        view.setAddressCity(dataManager.getLocalName(selectedItem));
        if (addressCityId == -1) {
            view.showAddressCityError();
        } else if (view.isResident() && isAddressCityUpdated()) {
            view.showNeedUpdateAddressCityError();
        } else if (isAddressCityNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeAddressCityError();
        } else {
            view.setAddressCityEnabeled(false);
        }
    }

    /**
     * Unlike the other selectors, this one runs no check; the country is checked when the picker
     * opens and in isAddressStepValid.
     */
    @Override
    public void onCountryOfResidencySelected(GenericLookupItem selectedItem) {
        countryOfResidencyId = selectedItem.getId();
        requestModel.setCountryOfResidencyId(countryOfResidencyId);
        view.setCountryOfResidency(dataManager.getLocalName(selectedItem));
    }

    /**
     * The need-update check here does not test the residency choice, so it applies whenever the
     * flag is set and the value is unchanged.
     */
    @Override
    public void onNotResidentPlaceOfBirthSelected(GenericLookupItem selectedItem) {
        notResidentPlaceOfBirth = selectedItem.getId();
        requestModel.setPlaceOfBirth(notResidentPlaceOfBirth);
        view.setNotResidentPlaceOfBirth(dataManager.getLocalName(selectedItem));
        if (notResidentPlaceOfBirth == -1) {
            view.showNotResidentPlaceOfBirthError();
        } else if (isNotResidentPlaceOfBirthUpdated()) {
            view.showNeedUpdateNotResidentPlaceOfBirthError();
        } else if (isNotResidentPlaceOfBirthNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeNotResidentPlaceOfBirthError();
        } else {
            view.setNotResidentPlaceOfBirthEnabeled(false);
        }
    }

    /**
     * Starts the upload chain with the front side; onUploadImageSuccess then uploads the back or
     * goes straight to verification.
     */
    @Override
    public void onConfirmDocClicked() {
        view.showLoading();
        dataManager.uploadImage(frontIdPath, "f");
    }

    /**
     * Scans again, with the back side asked for only when the ID type needs it.
     */
    @Override
    public void onReScanClicked() {
        view.dismissLoading();
        view.scanDocument(isBackImageRequired);
    }


    @Override
    public void onConfirmSelfieClicked() {
        view.showLoading();
        dataManager.uploadImage(selfiePath, "s");
    }

    @Override
    public void onReScanSelfieClicked() {
        view.startLivnesCheck();
    }

    /**
     * For a passport or temporary passport only the front is needed, the national number field is
     * hidden and the number label changes. A null or any other code keeps the back image required.
     */
    @Override
    public void onIdTypeChanged(String idTypeCode) {
        isBackImageRequired = !TextUtils.equals(idTypeCode, PASSPORT_CODE) && !TextUtils.equals(idTypeCode, TEMPORARY_PASSPORT_CODE);
        if (!isBackImageRequired) {
            view.hideNationalNum();
            view.changeDocNumLabel(R.string.id);
        } else {
            view.showNationalNum();
            view.changeDocNumLabel(R.string.id_document_number);
        }

    }

    /**
     * Follows the same upload chain as onConfirmDocClicked, starting from the stored front path.
     */
    @Override
    public void onUseSameDocsClicked() {
        view.showLoading();
        dataManager.uploadImage(frontIdPath, "f");
    }

    /**
     * Camera opens at once. On API 23 and up, the gallery opens only if read storage permission is
     * already granted; otherwise the permission is requested with request code 1 through the
     * view's Activity, and the gallery is not opened here.
     */
    @Override
    public void onShowFrontPickerClicked(int tag) {
        this.tag = tag;
        view.showPicker(
                (dialog, which) -> view.showCamera(),
                (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        int REQUEST_EXTERNAL_STORAGE = 1;
                        if (!checkPermissionForReadExternalStorage()) {
                            ActivityCompat.requestPermissions((Activity) view.getContext(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        } else {
                            view.showGallery();
                        }
                    } else {
                        view.showGallery();
                    }
                });
    }

    /**
     * Same picker flow as the front side; only the stored tag differs.
     */
    @Override
    public void onShowBackPickerClicked(int tag) {
        this.tag = tag;
        view.showPicker((dialog, which) -> {
            view.showCamera();
        }, (dialog, which) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                int REQUEST_EXTERNAL_STORAGE = 1;

                if (!checkPermissionForReadExternalStorage()) {
                    ActivityCompat.requestPermissions((Activity) view.getContext(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    view.showGallery();
                }
            } else {
                view.showGallery();
            }
        });
    }

    public void showGalary() {
        view.showGallery();
    }

    /**
     * Reads every field from the view into requestModel. The customer ID comes from getId when a
     * back image is needed and from getIdNumber otherwise, while the document number always comes
     * from getIdNumber. The verification flags come either from the stored model or from this
     * session's checks. If no check GUID is set yet, the stored one is used. The result arrives in
     * onCreateWalletStep1Success.
     */
    @Override
    public void onRegisterClicked() {
        view.showLoading();
        requestModel.setFirstName(view.getFirstName());
        requestModel.setSecondName(view.getSecondName());
        requestModel.setThirdName(view.getThirdName());
        requestModel.setLastName(view.getLastName());
        requestModel.setArFirstName(view.getFirstArabicName());
        requestModel.setArSecondName(view.getSecondArabicName());
        requestModel.setArThirdName(view.getThirdArabicName());
        requestModel.setArLastName(view.getLastArabicName());
        if (isBackImageRequired)
            requestModel.setCustomerID(view.getId());
        else {
            requestModel.setCustomerID(view.getIdNumber());
        }

        requestModel.setCustomerPhoneNumber(view.getPhoneNumber());
        requestModel.setCustomerEmail(view.getEmail());
        requestModel.setBirthDate(view.getDateOfBirth());
        requestModel.setIdentificationExpiryDate(view.getIdExpiryDate());
        requestModel.setCustomerJobId(view.getSelectedJobLookupId());
        requestModel.setIncomeId(view.getSelectedSalaryLookupId());
        requestModel.setCustomerGenderId(view.getSelectedGenderLookupId());
        requestModel.setCustomerIdentityTypeId(view.getSelectedIdTypeLookupId());
        requestModel.setIsActualBeneficiary(view.isActualBeneficiary());
        requestModel.setDocumentNumber(view.getIdNumber());
        requestModel.setBeneficiaryID(view.getBeneficiaryId());
        requestModel.setBeneficiaryName(view.getBeneficiaryName());
        requestModel.setBeneficiaryIdType(view.getBeneficiaryIdType());
        requestModel.setCustomerNationalityId(view.getSelectedNationalityLookupId());
        requestModel.setWalletId(walletId);
        requestModel.setIdentical(isIdentical);
        requestModel.setIdGenuine(isIdGenuine);
        requestModel.setConfidence(String.valueOf(confidence));
        requestModel.setIdFaceMatch(isIdFaceMatch);
        requestModel.setIdBackMatch(isIdBackMatch);
        requestModel.setHasPEP(view.isPep());
        requestModel.setPepName(view.getPEPName());
        requestModel.setRegion(view.getRegion());
        requestModel.setOtherJob(view.getOtherJob());
        if (TextUtils.isEmpty(requestModel.getBelnoliaCheckGUID()))
            requestModel.setBelnoliaCheckGUID(walletsKYCDeatils.getCreateWalletModel().getBelnoliaCheckGUID());

        // A new list is built on each call, so registering again does not repeat attachments; each
        // existing path becomes one attachment with its own type id.
        ArrayList<CreateWalletAttachmentModel> attachmentModels = new ArrayList<>();
        if (frontIdPath != null)
            attachmentModels.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_id_front_side_image), 3987, frontIdPath));
        if (backIdPath != null)
            attachmentModels.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_id_back_side_image), 4053, backIdPath));
        if (selfiePath != null)
            attachmentModels.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_selfie_image), 7356, selfiePath));

        requestModel.setCreateWalletAttachmentModels(attachmentModels);

        dataManager.postCreateWalletRequestStep1(requestModel);
    }

    @Override
    public void onShowNearestAgentLocationClicked() {
        view.showNearestAgentLocation();
    }

    @Override
    public void onExitClicked() {
        view.finish();
    }

    /**
     * A scan result stores both paths and starts OCR on the front with getId, showing the
     * confirmation while the check runs. Both selfie results store the path. The liveness flag is
     * set after the confirmation is shown and is read later in onUploadImageSuccess.
     */
    public void onGetPhotoResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UpdateWalletView.SCAN_ID_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            String imagePath = data.getStringExtra("image_Path");
            String backImagePath = data.getStringExtra("back_id_path");
            frontIdPath = imagePath;
            backIdPath = backImagePath;
            view.showLoading();
            dataManager.validateDocWithOCR(view.getId(), imagePath, "f");
            view.showConfirmationDocument(imagePath, backImagePath);
        }
        if ((requestCode == UpdateWalletView.SELFIE_IMAGE_REQUEST_KEY) && (resultCode == Activity.RESULT_OK)) {
            selfiePath = data.getStringExtra("extra.image_selfie");
            showConfirmationSelfieMsg();
            isSelfiFromLiveness = true;
        }

        if ((requestCode == UpdateWalletView.SELFIE_WITHOUT_LIVENESS_IMAGE_REQUEST_KEY) && (resultCode == Activity.RESULT_OK)) {
            selfiePath = data.getStringExtra("image_Path");
            showConfirmationSelfieMsg();
            isSelfiFromLiveness = false;
        }
    }

    private void showConfirmationSelfieMsg() {
        view.showConfirmationSelfieMsg(selfiePath);
    }

    @Override
    public void onStepWizardBack() {
        view.stepWizardBack();
    }

    /**
     * Each list gets a placeholder with id -1 at index 0, which is the value the selection fields
     * treat as empty. The city list is not shown here; its picker opens from onAddressCityClicked.
     * The wallet details are fetched only after all lists are in, so the step 4 prefill can find
     * items in them.
     */
    @Override
    public void onAllLookupsSuccess(ArrayList<GenericLookupList> lookupLists) {
        for (GenericLookupList lookupList : lookupLists) {
            switch (lookupList.getLookupTypeId()) {
                case 1: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select Gender...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u062c\u0646\u0633...");
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    view.showGendersLookups(lookupList.getLookupListModel());
                    break;
                }
                case UpdateWalletDataManager.NATIONALITIES: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select Nationality...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u062c\u0646\u0633\u064a\u0629...");
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    view.showNationalitiesLookups(lookupList.getLookupListModel());
                    break;
                }
                case 5: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select Occupation...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0648\u0638\u064a\u0641\u0629...");
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    view.showJobsLookups(lookupList.getLookupListModel());
                    break;
                }
                case UpdateWalletDataManager.CITIES: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select City...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u062f\u064a\u0646\u0629...");
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    break;
                }
                case 6: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select Monthly Income...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u062f\u062e\u0644 \u0627\u0644\u0634\u0647\u0631\u064a...");
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    view.showSalaryLookups(lookupList.getLookupListModel());
                    break;
                }
                case 10: {
                    GenericLookupItem selectLookupItem = new GenericLookupItem(-1, "", "Please Select ID Type...", "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0646\u0648\u0639 \u0627\u0644\u0648\u062b\u064a\u0642\u0629...");
                    // If several items have the national ID code, the last one is kept.
                    for (GenericLookupItem lookupItemObject : lookupList.getLookupListModel()) {
                        if (lookupItemObject.getCode().equals(NATIONAL_ID_CODE)) {
                            nationalIdItem = lookupItemObject;
                        }
                    }
                    lookupList.getLookupListModel().add(0, selectLookupItem);
                    // The beneficiary list copies the full list, placeholder and national ID
                    // included, before the national ID item is removed. The remaining list is then
                    // used as-is for non-Jordanians.
                    typesIdBeneficiaryLookup = new ArrayList<>();
                    typesIdBeneficiaryLookup.addAll(lookupList.getLookupListModel());
                    lookupList.getLookupListModel().remove(nationalIdItem);
                    typesIdLookupListForNoneJordanian = lookupList.getLookupListModel();
                    typesIdLookupListForJordanian = new ArrayList<>();
                    typesIdLookupListForJordanian.add(selectLookupItem);
                    typesIdLookupListForJordanian.add(nationalIdItem);
                    break;
                }
            }
        }
        view.showLoading();
        dataManager.getGetWalletsKYCDeatils(walletId);
    }

    /**
     * An OTP step leaves the request pending until onConfirmClicked sends step 2; otherwise the
     * result is shown at once.
     */
    @Override
    public void onCreateWalletStep1Success(CreateWalletResponseModel data) {
        view.dismissLoading();
        if (data.isOTPRequired()) {
            view.showOtp();
        } else {
            view.showSuccess(data);
        }
    }

    @Override
    public void onConfirmClicked(String otp) {
        view.showLoading();
        dataManager.postCreateWalletRequestStep2(requestModel, otp);
    }

    /**
     * Resending posts step 1 again with the same request and attachments; no loading indicator is
     * shown.
     */
    @Override
    public void onResendOtpClicked() {
        dataManager.postCreateWalletRequestStep1(requestModel);
    }

    @Override
    public void onCreateWalletStep2Success(CreateWalletResponseModel data) {
        view.dismissLoading();
        view.showSuccess(data);
    }

    /**
     * After the check journey is created, the document scan opens; this is reached from
     * onLetsScanDocumentClicked.
     */
    @Override
    public void createNewJourneyBelnoliaCheckSuccess() {
        view.dismissLoading();
        view.scanDocument(isBackImageRequired);
    }

    /**
     * The side letter passed to uploadImage routes the next call. After "f", a missing back path
     * means verifying with the front id alone, else the back is uploaded. After "b", verification
     * gets both ids. After "s", a liveness selfie is reported first, and any other selfie goes
     * straight to matching against frontID.
     */
    @Override
    public void onUploadImageSuccess(UploadImageResponse uploadImageResponse, String sideOfImage) {
        if (sideOfImage.equals("f")) {
            frontID = uploadImageResponse.getImageId();
            if (backIdPath == null) {
                IDVerificationRequestModel requestVerificationModel = new IDVerificationRequestModel(2, frontID);
                dataManager.verfiyID(requestVerificationModel);
            } else {
                dataManager.uploadImage(backIdPath, "b");
            }
        } else if (sideOfImage.equals("s")) {
            selfieID = uploadImageResponse.getImageId();
            if (isSelfiFromLiveness) {
                LivenessCheckUsedRequestModel livenessCheckUsedRequestModel = new LivenessCheckUsedRequestModel();
                ArrayList<String> images = new ArrayList<>();
                images.add(selfieID);
                livenessCheckUsedRequestModel.setImagesId(images);
                livenessCheckUsedRequestModel.setStatus("1");
                dataManager.notifyLivenessCheckUsed(livenessCheckUsedRequestModel);
            } else {
                ImageMatchingRequestModel img = new ImageMatchingRequestModel();
                ArrayList<String> images = new ArrayList<>();
                images.add(frontID);
                images.add(selfieID);
                img.setImagesId(images);
                dataManager.imageMatchingBelnoliaCheck(img);
            }
        } else if (sideOfImage.equals("b")) {
            backID = uploadImageResponse.getImageId();
            IDVerificationRequestModel requestVerificationModel = new IDVerificationRequestModel(backID, 1, frontID);
            dataManager.verfiyID(requestVerificationModel);
        }
    }

    /**
     * Stores the genuineness result, which onRegisterClicked sends. A genuine document moves on to
     * the selfie, otherwise a warning is shown.
     */
    @Override
    public void confirmDocumant(boolean isIdGenuine, List<ExtractedFieldsItem> extrctedResult) {
        this.isIdGenuine = isIdGenuine;
        view.dismissLoading();
        if (isIdGenuine) {
            view.showTackSelfieStep();
        } else {
            view.showDocumentWarningNotGenuine();
        }
    }

    /**
     * Sets the nationality before the one-time prefill and then opens the step.
     */
    @Override
    public void showStep2() {
        view.setNationality();
        if (!isFilledStep2Data) {
            fillStep2DataAndShowNotCorrectDataErrors();
            isFilledStep2Data = true;
        }
        view.showStep2();
    }


    @Override
    public void onLetsDoItClicked() {
        view.startLivnesCheck();
    }

    @Override
    public void onHasBankAccountChanged(boolean hasBankAccount) {
        requestModel.setHasBankAccount(hasBankAccount);
    }

    @Override
    public void onLetsScanDocumentClicked() {
        view.showLoading();
        dataManager.createNewJourneyBelnoliaCheck();
    }

    /**
     * Same region chain as in isAddressStepValid, run on each edit without returning a result.
     */
    @Override
    public void onRegionChanged() {
        if (TextUtils.isEmpty(view.getRegion())) {
            view.showRegionError();
        } else if (!getEnglishMatcher(view.getRegion()).find()) {
            view.showEnglishOnlyError();
        } else if (isRegionUpdated()) {
            view.showNeedUpdateRegionError();
        } else if (isRegionNeedUpdate() || walletsKYCDeatils.getFieldToUpdate().isResident()) {
            view.removeRegionError();
        } else {
            view.setRegionEnabeled(false);
        }
    }

    /**
     * Runs after the liveness notice succeeds; it sends the same front and selfie ids that the
     * non-liveness path sends.
     */
    @Override
    public void onLivenessNotifySuccess() {
        ImageMatchingRequestModel img = new ImageMatchingRequestModel();
        ArrayList<String> images = new ArrayList<>();
        images.add(frontID);
        images.add(selfieID);
        img.setImagesId(images);
        dataManager.imageMatchingBelnoliaCheck(img);
    }

    /**
     * Stores the match score and result for onRegisterClicked, then continues at step 2 as the
     * kept-document path does.
     */
    @Override
    public void onImageMatchingResponse(ImageMatchingResponseModel imageMatchingResponseModel) {
        confidence = imageMatchingResponseModel.getConfidence();
        isIdentical = imageMatchingResponseModel.isIsIdentical();
        view.dismissLoading();
        showStep2();
    }

    /**
     * Returns true only when the permission is granted on API 23 or later; below that it returns
     * false.
     */
    private boolean checkPermissionForReadExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = view.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    private void fillStep3DataAndShowNotCorrectDataErrors() {
        view.fillStep3Data(walletsKYCDeatils);
        isFilledStep3Data = true;
    }

    /**
     * Completes the startup chain begun in the constructor; from here the step handlers can read
     * walletsKYCDeatils.
     */
    @Override
    public void onGetWalletsKYCDeatilsSuccess(WalletsKYCDeatilsResponse walletsKYCDeatils) {
        view.dismissLoading();
        this.walletsKYCDeatils = walletsKYCDeatils;
        view.showNoteDialog(this.walletsKYCDeatils.getNote());
        view.fillStep1Data(this.walletsKYCDeatils);
    }

    /**
     * A front pass then checks the back with getIdNumber when a back path exists, and the loading
     * indicator stays up until the last side returns. After the back passes, a warning shows only
     * if the front failed earlier.
     */
    @Override
    public void validateDocWithOCRSuccess(String imgSide) {
        if (imgSide.equals("f")) {
            isIdFaceMatch = true;
            if (!TextUtils.isEmpty(backIdPath)) {
                dataManager.validateDocWithOCR(view.getIdNumber(), backIdPath, "b");
            } else {
                view.dismissLoading();
            }
        } else {
            isIdBackMatch = true;
            view.dismissLoading();
            if (!isIdFaceMatch)
                view.showDocumentWarning(R.string.national_id_not_math);
        }
    }

    /**
     * Front failure without a back image warns at once. Back failure picks the message from the
     * front result: front passed gives doc_num_not_math, and both failing gives doc_warning.
     */
    @Override
    public void validateDocWithOCRFailure(String imgSide) {
        if (imgSide.equals("f")) {
            isIdFaceMatch = false;
            if (!TextUtils.isEmpty(backIdPath)) {
                dataManager.validateDocWithOCR(view.getIdNumber(), backIdPath, "b");
            } else {
                view.dismissLoading();
                view.showDocumentWarning(R.string.national_id_not_math);
            }
        } else {
            isIdBackMatch = false;
            view.dismissLoading();
            view.showDocumentWarning(isIdFaceMatch ? R.string.doc_num_not_math : R.string.doc_warning);
        }
    }

}
