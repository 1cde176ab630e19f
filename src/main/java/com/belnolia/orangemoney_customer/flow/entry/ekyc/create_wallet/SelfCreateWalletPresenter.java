/*
 * Drives the self-service wallet-creation wizard: it fills a single CreateWalletRequestModel from
 * the view's step screens and submits it in two calls, pausing for an OTP when the server asks.
 * The constructor registers the presenter as the view's listener and as the data manager's
 * callback, so every remote result comes back through the callback methods here. Identity checking
 * is a chain keyed by the side tags "f", "b" and "s": a scanned document is OCR-checked, its
 * images are uploaded and verified, then a selfie is uploaded and matched against the front image.
 * The chain's results (image ids, genuineness, match flags, confidence, extracted fields) are kept
 * in fields and copied into the request only when registration is clicked, so the chain must
 * finish first.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletAttachmentModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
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
 * Acts as both sides of the contract: the view calls the action methods, the data manager calls
 * the result methods, and both work on this one instance's fields.
 */
public class SelfCreateWalletPresenter extends BasePresenter<SelfCreateWalletView, SelfCreateWalletDataManager>
        implements SelfCreateWalletContract.SelfCreateWalletActionsListener,
        SelfCreateWalletContract.SelfCreateWalletCallback {

    /**
     * Intent extra key under which both the document scan result and the request-code-50 result
     * carry their image path.
     */
    private static final String KEY_PATH = "image_Path";
    /**
     * Nationality lookup id compared with the view's selection; an equal id limits ID types to the
     * placeholder plus the national ID item.
     */
    private static final int JORDAN = 1;
    /**
     * ID type code that, like "TPASS", turns off the back-image requirement in onIdTypeChanged.
     */
    private static final String PASSPORT_CODE = "PID";
    public static final String NATIONAL_ID_CODE = "NID";
    /**
     * Item whose code equals NATIONAL_ID_CODE in the ID-type lookup, the last one if several
     * match; it is kept for Jordanian users and removed from the list offered to others.
     */
    private GenericLookupItem nationalIdItem;
    /**
     * Tag passed to the latest picker call; both picker methods overwrite it before opening the
     * dialog.
     */
    int tag;
    /**
     * Local paths of the scanned front and back images, set from the scan result; a null back path
     * means the document had no back side, which shortens both the upload chain and the attachment
     * list.
     */
    private String frontIdPath;
    private String backIdPath;
    private String customerIdImageFrontPath;
    private String customerIdImageBackPath;
    private String selfiePath;
    /**
     * Set by onIdTypeChanged and passed to the scanner; it also decides which view field becomes
     * the customer ID at registration.
     */
    private boolean isBackImageRequired;
    /**
     * ID-type lists built in onAllLookupsSuccess: the non-Jordanian list lacks the national ID
     * item, the Jordanian list holds only the placeholder and that item, and the beneficiary list
     * keeps every item.
     */
    private ArrayList<GenericLookupItem> typesIdLookupListForNoneJordanian;
    private ArrayList<GenericLookupItem> typesIdLookupListForJordanian;
    private ArrayList<GenericLookupItem> typesIdBeneficiaryLookup;
    /**
     * Accumulates the user's answers across steps; it is reused unchanged for the OTP confirmation
     * and for resending the OTP.
     */
    private CreateWalletRequestModel requestModel;
    /**
     * Selected lookup ids, with -1 meaning nothing chosen; -1 is also the id of every placeholder
     * item, so picking a placeholder counts as no selection.
     */
    private Integer residentPlaceOfBirthId = -1;
    private Integer notResidentPlaceOfBirth = -1;
    private Integer countryOfResidencyId = -1;
    private Integer addressCityId = -1;
    /**
     * Remote image ids returned by the uploads, as opposed to the local paths above; frontID is
     * reused for the selfie match, so the front upload must finish first.
     */
    private String frontID = "";
    private String backID = "";
    private String selfieID = "";
    /**
     * OCR match results for the front and back; they start true and only an OCR failure callback
     * sets them false before they are copied into the request.
     */
    private boolean isIdFaceMatch = true;
    private boolean isIdBackMatch = true;
    /**
     * Face-match and document-check results stored by the callbacks and copied into the request at
     * registration.
     */
    private double confidence;
    private boolean isIdentical;
    private boolean isIdGenuine;
    private List<ExtractedFieldsItem> extractedFields;
    /**
     * True when the selfie came from the liveness check, which adds a liveness notification before
     * image matching.
     */
    private boolean isSelfiFromLiveness;

    public SelfCreateWalletPresenter(SelfCreateWalletView view, SelfCreateWalletDataManager dataManager) {
        super(view, dataManager);
        view.setSelfCreateWalletActionsListener(this);
        // Wiring the listener and callback before requestAllLookups ensures the lookup response
        // reaches onAllLookupsSuccess, which also dismisses the loading shown here.
        dataManager.setSelfCreateWalletCallback(this);
        requestModel = new CreateWalletRequestModel();
        view.showLoading();
        dataManager.requestAllLookups();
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
    public void onClearApiErrorMessage(String errorMessage) {
        view.dismissLoading();
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void onNextClickedOnWalletCheckerStep() {
        view.showScanDocInstructionScreen();

    }


    @Override
    public void onNextClickedOnWalletHolderInfoStep() {
        view.showStep3();
    }

    @Override
    public void onNextClickedOnAdditionalInfoStep() {
        view.showStep4();
    }

    @Override
    public void onNextClickedForAddressInfoStep() {
        // Moves on only when every address check passes; the check itself shows the errors.
        if (isAddressStepValid())
            view.showStep5();
    }

    @Override
    public void onNextClickedOnUploadIdStep(String frontPath, String backPath, String selfiePath) {
        // The three paths are ignored; registration reads the image paths stored from the scan and
        // selfie results.
        this.onRegisterClicked();
    }


    @Override
    public void setIdTypesLookupItems() {

        // Example: a selected nationality id of 1 shows only the placeholder and the national ID;
        // any other id shows all ID types except the national ID. Both cases pass the full
        // beneficiary list.
        if (view.getSelectedNationalityLookupId() == JORDAN) {
            view.showIdTypesLookups(typesIdLookupListForJordanian, typesIdBeneficiaryLookup);
        } else {
            view.showIdTypesLookups(typesIdLookupListForNoneJordanian, typesIdBeneficiaryLookup);
        }

    }

    @Override
    public void onCityChanged(String cityName) {
        // The value is stored even when empty so the address check sees the latest text.
        requestModel.setCityName(cityName);
        if (TextUtils.isEmpty(cityName)) {
            view.showCityNameError();
        } else {
            view.removeCityNameError();
        }
    }

    @Override
    public void onAddressChanged(String address) {
        requestModel.setCustomerAddress(address);
        if (TextUtils.isEmpty(address)) {
            view.showCustomerAddressError();
        } else {
            view.removeCustomerAddressError();
        }
    }


    @Override
    public void onResidentPlaceOfBirthClicked() {
        // The current id is passed so the picker can mark the earlier choice; it is -1 when
        // nothing is chosen.
        view.showResidentPlaceOfBirth(dataManager.getLookup(SelfCreateWalletDataManager.PLACE_OF_BIRTH), residentPlaceOfBirthId);

    }

    @Override
    public void onNotResidentPlaceOfBirthClicked() {
        view.showNotResidentPlaceOfBirth(dataManager.getLookup(SelfCreateWalletDataManager.PLACE_OF_BIRTH), notResidentPlaceOfBirth);

    }

    @Override
    public void onAddressCityClicked() {
        view.showAddressCity(dataManager.getLookup(SelfCreateWalletDataManager.CITIES), addressCityId);

    }

    @Override
    public void onCountryOfResidencyClicked() {
        // Copy the lookup so the removal below leaves the data manager's list as it is.
        ArrayList<GenericLookupItem> countries = new ArrayList<>(dataManager.getLookup(SelfCreateWalletDataManager.NATIONALITIES));
        // remove(int) drops by position, not by id, so this takes out whatever item sits at index
        // 109 of the copy; the list must hold at least 110 items.
        countries.remove(109);
        view.showCountryOfResidency(countries, countryOfResidencyId);

    }

    @Override
    public void onIsResidentChanged(boolean isResident) {
        requestModel.setResident(isResident);
        // updateUi reads view.isResident() rather than the argument, so the view must already show
        // the new state.
        updateUi();

        if (isResident && residentPlaceOfBirthId == -1)
            view.showResidentPlaceOfBirthError();
        else
            view.removeResidentPlaceOfBirthError();
    }

    /**
     * Clears the selections of the mode that is no longer active: becoming a resident drops
     * country of residency and non-resident place of birth, otherwise city and resident place of
     * birth are dropped, in both the fields and the request.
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
     * Runs every check without stopping early, so all errors show at once and each passing field
     * has its error removed. Residents need a place of birth and a city; non-residents need a
     * place of birth, a country of residency, an address and a city name; everyone needs an
     * English-only region.
     */
    private boolean isAddressStepValid() {
        boolean isValid = true;
        if (view.isResident() && residentPlaceOfBirthId == -1) {
            view.showResidentPlaceOfBirthError();
            isValid = false;
        } else
            view.removeResidentPlaceOfBirthError();

        if (!view.isResident() && notResidentPlaceOfBirth == -1) {
            view.showNotResidentPlaceOfBirthError();
            isValid = false;
        } else
            view.removeNotResidentPlaceOfBirthError();

        if (!view.isResident() && countryOfResidencyId == -1) {
            view.showCountryOfResidencyError();
            isValid = false;
        } else
            view.removeCountryOfResidencyError();
        if (view.isResident() && addressCityId == -1) {
            view.showAddressCityError();
            isValid = false;
        } else
            view.removeAddressCityError();

        if (TextUtils.isEmpty(view.getRegion())) {
            view.showRegionError();
            isValid = false;
        } else {
            // Because the pattern is anchored, find() succeeds only if the whole region matches:
            // "North Amman" or "O'Neil" pass, "Amman 2" fails.
            Matcher m = getEnglishMatcher(view.getRegion());
            if (m.find()) {
                view.removeRegionError();
            } else {
                view.showEnglishOnlyError();
                isValid = false;
            }
        }
        // Address and city name come from the request, which the text-change handlers keep
        // current.
        if (!view.isResident() && TextUtils.isEmpty(requestModel.getCustomerAddress())) {
            view.showCustomerAddressError();
            isValid = false;
        } else
            view.removeCustomerAddressError();
        if (!view.isResident() && TextUtils.isEmpty(requestModel.getCityName())) {
            view.showCityNameError();
            isValid = false;
        } else
            view.removeCityNameError();
        return isValid;

    }

    /**
     * Letters, spaces and apostrophes only, with at least one character.
     */
    private Matcher getEnglishMatcher(String text) {
        final Pattern p = Pattern.compile("^[a-zA-Z ']+$");
        return p.matcher(text);
    }

    @Override
    public void onResidentPlaceOfBirthSelected(GenericLookupItem item) {
        residentPlaceOfBirthId = item.getId();
        // Both place-of-birth handlers write the same request field, so the latest selection wins.
        requestModel.setPlaceOfBirth(residentPlaceOfBirthId);
        view.setResidentPlaceOfBirth(dataManager.getLocalName(item));

    }

    @Override
    public void onAddressCitySelected(GenericLookupItem item) {
        addressCityId = item.getId();
        requestModel.setCustomerCityId(addressCityId);
        view.setAddressCity(dataManager.getLocalName(item));
        // A placeholder item carries id -1, so selecting it shows the error as if nothing were
        // chosen.
        if (addressCityId == -1)
            view.showAddressCityError();
        else
            view.removeAddressCityError();

    }

    @Override
    public void onCountryOfResidencySelected(GenericLookupItem item) {
        countryOfResidencyId = item.getId();
        requestModel.setCountryOfResidencyId(countryOfResidencyId);
        view.setCountryOfResidency(dataManager.getLocalName(item));
        if (countryOfResidencyId == -1)
            view.showCountryOfResidencyError();
        else
            view.removeCountryOfResidencyError();

    }

    @Override
    public void onNotResidentPlaceOfBirthSelected(GenericLookupItem item) {
        notResidentPlaceOfBirth = item.getId();
        requestModel.setPlaceOfBirth(notResidentPlaceOfBirth);
        view.setNotResidentPlaceOfBirth(dataManager.getLocalName(item));
        if (notResidentPlaceOfBirth == -1)
            view.showNotResidentPlaceOfBirthError();
        else
            view.removeNotResidentPlaceOfBirthError();

    }


    @Override
    public void onConfirmDocClicked() {
        view.showLoading();
        // Starts the upload chain with the front image; onUploadImageSuccess continues with the
        // back or goes straight to verification.
        dataManager.uploadImage(frontIdPath, "f");
    }

    @Override
    public void onReScanClicked() {
        view.dismissLoading();
        // Scans again with the same back-image setting; the stored paths are replaced when the new
        // scan result arrives.
        view.scanDocument(isBackImageRequired);
    }

    @Override
    public void onConfirmSelfieClicked() {
        view.showLoading();
        // The "s" tag routes the result to the selfie branch of onUploadImageSuccess.
        dataManager.uploadImage(selfiePath, "s");
    }

    @Override
    public void onReScanSelfieClicked() {
        view.startLivnesCheck();
    }

    @Override
    public void onIdTypeChanged(String selectedIdType) {
        // Example: "NID" gives true, while "PID" or "TPASS" give false; a null type also gives
        // true, since TextUtils.equals treats null as unequal to both codes.
        isBackImageRequired = !TextUtils.equals(selectedIdType, PASSPORT_CODE)
                && !TextUtils.equals(selectedIdType, "TPASS");
        // Without a back side the document number field is labelled as the ID and the national
        // number field is hidden.
        if (!isBackImageRequired) {
            view.hideNationalNum();
            view.changeDocNumLabel(R.string.id);
        } else {
            view.showNationalNum();
            view.changeDocNumLabel(R.string.id_document_number);
        }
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
    public void showExitDialog() {
        view.showExitDialog();
    }

    @Override
    public void onUseSameDocsClicked() {
    }

    @Override
    public void onWizardPositionChanged(int position) {
    }

    @Override
    public void onLetsScanDocumentClicked() {
        // The scanner opens only in createNewJourneyBelnoliaCheckSuccess, which reads
        // isBackImageRequired at that point, so the ID type must be set before this call.
        dataManager.createNewJourneyBelnoliaCheck();
    }

    @Override
    public void onRegionChanged() {
        // Same region rule as isAddressStepValid, applied as the user types.
        if (TextUtils.isEmpty(view.getRegion())) {
            view.showRegionError();
        } else {
            Matcher m = getEnglishMatcher(view.getRegion());
            if (!m.find())
                view.showEnglishOnlyError();
            else
                view.removeRegionError();
        }
    }


    @Override
    public void onShowFrontPickerClicked(int tag) {
        this.tag = tag;
        // The camera opens directly; the gallery needs read-storage permission on API 23 and
        // above, so it is requested with code 1 when missing and the gallery opens only if it is
        // already granted.
        view.showPicker((dialog, which) -> {
                    view.showCamera();

                },
                (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                        if (!checkPermissionForReadExternalStorage()) {
                            // The view's context is cast to Activity for the request, so the view
                            // must be hosted by an Activity.
                            ActivityCompat.requestPermissions((Activity) view.getContext(), permissions, 1);
                        } else
                            view.showGallery();
                    } else {
                        view.showGallery();
                    }
                }
        );

    }


    @Override
    public void onShowBackPickerClicked(int tag) {
        // Same dialog and permission handling as the front picker; only the stored tag differs.
        this.tag = tag;
        view.showPicker((dialog, which) -> {
                    view.showCamera();

                },
                (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

                        if (!checkPermissionForReadExternalStorage()) {
                            ActivityCompat.requestPermissions((Activity) view.getContext(), permissions, 1);
                        } else
                            view.showGallery();
                    } else {
                        view.showGallery();
                    }
                }
        );
    }

    /**
     * Opens the gallery without any permission check.
     */
    public void showGalary() {
        view.showGallery();

    }


    @Override
    public void onRegisterClicked() {
        // Copies every step's answers and the stored check results into the request, then sends
        // step 1; frontIdPath, selfiePath and the match results are read from fields, so the ID
        // checks must have run first.
        view.showLoading();

        requestModel.setFirstName(view.getFirstName());
        requestModel.setSecondName(view.getSecondName());
        requestModel.setThirdName(view.getThirdName());
        requestModel.setLastName(view.getLastName());

        requestModel.setArFirstName(view.getFirstArabicName());
        requestModel.setArSecondName(view.getSecondArabicName());
        requestModel.setArThirdName(view.getThirdArabicName());
        requestModel.setArLastName(view.getLastArabicName());
        // With a back side the customer ID comes from view.getId(), otherwise from
        // view.getIdNumber(), which is also sent as the document number below.
        if (isBackImageRequired) {
            requestModel.setCustomerID(view.getId());
        } else {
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
        requestModel.setBeneficiaryID(view.getBeneficiaryId());
        requestModel.setBeneficiaryName(view.getBeneficiaryName());
        requestModel.setBeneficiaryIdType(view.getBeneficiaryIdType());
        requestModel.setDocumentNumber(view.getIdNumber());
        requestModel.setCustomerNationalityId(view.getSelectedNationalityLookupId());
        requestModel.setPassword(view.getPassword());
        requestModel.setIdentical(isIdentical);
        requestModel.setIdGenuine(isIdGenuine);
        // Example: a confidence of 0.87 is sent as the string "0.87"; 0.0 is sent if no match
        // response arrived.
        requestModel.setConfidence(String.valueOf(confidence));
        requestModel.setIdFaceMatch(isIdFaceMatch);
        requestModel.setIdBackMatch(isIdBackMatch);
        requestModel.setHasPEP(view.isPep());
        requestModel.setRegion(view.getRegion());
        requestModel.setPepName(view.getPEPName());
        requestModel.setOtherJob(view.getOtherJob());
        // Front and selfie are always attached, the back only when a back path was scanned; each
        // attachment pairs a localized label, a fixed number and the local path.
        ArrayList<CreateWalletAttachmentModel> lisOfAttachment = new ArrayList<>();
        lisOfAttachment.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_id_front_side_image), 3987, frontIdPath));
        if (backIdPath != null)
            lisOfAttachment.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_id_back_side_image), 4053, backIdPath));
        lisOfAttachment.add(new CreateWalletAttachmentModel(dataManager.getString(R.string.upload_selfie_image), 7356, selfiePath));

        requestModel.setCreateWalletAttachmentModels( lisOfAttachment);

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

    public void onGetPhotoResult(int requestCode, int resultCode, Intent data) {
        // Dispatches activity results by request code; each branch needs RESULT_OK, and other
        // codes are ignored.
        if (requestCode == SelfCreateWalletView.SCAN_ID_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            // getStringExtra returns null when an extra is absent, which is how a document without
            // a back side leaves backIdPath null.
            String frontPath = data.getStringExtra(KEY_PATH);
            String backPath = data.getStringExtra("back_id_path");
            this.frontIdPath = frontPath;
            this.backIdPath = backPath;
            view.showLoading();
            // The front OCR check uses view.getId(); its callbacks chain to the back check and
            // finally dismiss the loading shown here.
            dataManager.validateDocWithOCR(view.getId(), frontPath, "f");

            // The confirmation screen shows at once, while OCR is still running.
            view.showConfirmationDocument(frontPath, backPath);
        }

        if (requestCode == SelfCreateWalletView.SELFIE_IMAGE_REQUEST_KEY && resultCode == Activity.RESULT_OK) {
            this.selfiePath = data.getStringExtra("extra.image_selfie");
            showConfirmationSelfieMsg();
            // Marks the selfie as coming from liveness so its upload triggers
            // notifyLivenessCheckUsed before matching.
            isSelfiFromLiveness = true;


        }

        // Request code 50 reads the path from KEY_PATH and marks the selfie as not from liveness,
        // so its upload goes straight to image matching.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            this.selfiePath = data.getStringExtra(KEY_PATH);
            showConfirmationSelfieMsg();
            isSelfiFromLiveness = false;

        }
    }

    private void showConfirmationSelfieMsg() {
        view.showConfirmationSelfieMsg(selfiePath);
    }


    private void setImage(String path, int viewId) {
        view.setImage(path, viewId);
    }

    /**
     * Resolves a document URI to a file path by querying MediaStore images for the id after the
     * colon in the document id; for example, "image:42" queries _ID = 42. Returns an empty string
     * when no row matches, and the document id must contain a colon.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String path_ = "";

        String wholeID = DocumentsContract.getDocumentId(contentUri);

// Split at colon, use second item in the array
        String[] splits = wholeID.split(":");
        String id = splits[1];


        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = view.getActivity().
                getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);


        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            path_ = cursor.getString(columnIndex);
        }
        cursor.close();

        return path_;
    }

    @Override
    public void onStepWizardBack() {
        view.stepWizardBack();
    }

    @Override
    public void onAllLookupsSuccess(ArrayList<GenericLookupList> genericLookupListArrayList) {
        view.dismissLoading();
        for (GenericLookupList lookup : genericLookupListArrayList) {
            switch (lookup.getLookupTypeId()) {

                // Type 10 is handled as the ID-type list.
                case 10:
                    GenericLookupItem idType = new GenericLookupItem(-1, "", "Please Select ID Type...", "الرجاء اختيار نوع الوثيقة...");
                    // Find the national ID item among the ID types
                    for (GenericLookupItem item : lookup.getLookupListModel()) {
                        if (item.getCode().equals(NATIONAL_ID_CODE))
                            nationalIdItem = item;
                    }

                    // The placeholder is added before the beneficiary copy, so every derived list
                    // starts with it.
                    lookup.getLookupListModel().add(0, idType);
                    typesIdBeneficiaryLookup = new ArrayList<>();
                    // Copied before the national ID is removed, so beneficiaries can still choose
                    // it.
                    typesIdBeneficiaryLookup.addAll(lookup.getLookupListModel());
                    lookup.getLookupListModel().remove(nationalIdItem);

                    // The non-Jordanian list is the lookup's own list, now without the national
                    // ID, not a copy.
                    typesIdLookupListForNoneJordanian = lookup.getLookupListModel();
                    typesIdLookupListForJordanian = new ArrayList<>();
                    typesIdLookupListForJordanian.add(idType);
                    typesIdLookupListForJordanian.add(nationalIdItem);
                    break;

                case SelfCreateWalletDataManager.NATIONALITIES:
                    GenericLookupItem nationalities = new GenericLookupItem(-1, "", "Please Select Nationality...", "الرجاء اختيار الجنسية...");
                    lookup.getLookupListModel().add(0, nationalities);
                    view.showNationalitiesLookups(lookup.getLookupListModel());
                    break;

                case 1:
                    GenericLookupItem genders = new GenericLookupItem(-1, "", "Please Select Gender...", "الرجاء اختيار الجنس...");
                    lookup.getLookupListModel().add(0, genders);
                    view.showGendersLookups(lookup.getLookupListModel());
                    break;
                case 5:
                    GenericLookupItem jobs = new GenericLookupItem(-1, "", "Please Select Occupation...", "الرجاء اختيار الوظيفة...");
                    lookup.getLookupListModel().add(0, jobs);
                    view.showJobsLookups(lookup.getLookupListModel());
                    break;
                case 6:
                    GenericLookupItem salary = new GenericLookupItem(-1, "", "Please Select Monthly Income...", "الرجاء اختيار الدخل الشهري...");
                    lookup.getLookupListModel().add(0, salary);
                    view.showSalaryLookups(lookup.getLookupListModel());
                    break;
                // Cities only get their placeholder here; nothing is sent to the view until the
                // city picker asks the data manager for the lookup.
                case SelfCreateWalletDataManager.CITIES:
                    GenericLookupItem city = new GenericLookupItem(-1, "", "Please Select City...", "الرجاء اختيار المدينة...");
                    lookup.getLookupListModel().add(0, city);
                    break;
            }
        }
    }

    @Override
    public void onCreateWalletStep1Success(CreateWalletResponseModel responseModel) {
        view.dismissLoading();
        // When an OTP is required, the user confirms it through onConfirmClicked, which sends step
        // 2 with the same request.
        if (responseModel.isOTPRequired()) {
            view.showOtp();
        } else
            view.showSuccess(responseModel);

    }

    @Override
    public void onConfirmClicked(String otp) {
        view.showLoading();
        // Needs the request filled by onRegisterClicked; only the OTP is added here.
        dataManager.postCreateWalletRequestStep2(requestModel, otp);
    }

    @Override
    public void onResendOtpClicked() {
        // Resending repeats step 1 with the unchanged request and does not show the loading
        // indicator.
        dataManager.postCreateWalletRequestStep1(requestModel);
    }


    @Override
    public void onCreateWalletStep2Success(CreateWalletResponseModel responseModel) {
        view.dismissLoading();
        view.showSuccess(responseModel);
    }

    @Override
    public void createNewJourneyBelnoliaCheckSuccess() {
        view.dismissLoading();
        // Opens the scanner only after the check journey is created.
        view.scanDocument(isBackImageRequired);

    }

    @Override
    public void onUploadImageSuccess(UploadImageResponse responseModel, String side) {
        // Continues the upload chain by side tag. Front: with no back path, verify the front
        // alone, else upload the back. Back: verify both ids. Selfie: notify liveness first if the
        // selfie came from it, else match the front id against the selfie id.
        if (side.equals("f")) {
            frontID = responseModel.getImageId();
            if (backIdPath == null) {
                // The single-image verification form carries only the front id.
                dataManager.verfiyID(new IDVerificationRequestModel(2, frontID));

            } else {
                dataManager.uploadImage(backIdPath, "b");

            }
        } else if (side.equals("s")) {
            selfieID = responseModel.getImageId();
            if (isSelfiFromLiveness) {
                LivenessCheckUsedRequestModel model = new LivenessCheckUsedRequestModel();
                ArrayList<String> imageIds = new ArrayList<>();
                imageIds.add(selfieID);
                model.setImagesId(imageIds);
                model.setStatus("1");
                dataManager.notifyLivenessCheckUsed(model);


            } else {
                ImageMatchingRequestModel model = new ImageMatchingRequestModel();
                ArrayList<String> imageIds = new ArrayList<>();
                imageIds.add(frontID);
                imageIds.add(selfieID);
                model.setImagesId(imageIds);
                dataManager.imageMatchingBelnoliaCheck(model);
            }
        } else if (side.equals("b")) {
            backID = responseModel.getImageId();
            // frontID is already set here, because the back is uploaded only from the front
            // branch.
            dataManager.verfiyID(new IDVerificationRequestModel(backID, 1, frontID));

        }


    }

    @Override
    public void confirmDocumant(boolean isIdGenuine, List<ExtractedFieldsItem> extractedFields) {
        // Stores genuineness and the extracted fields for later; a genuine document moves on to
        // the selfie step, otherwise a warning is shown and the flow stays put.
        this.isIdGenuine = isIdGenuine;
        this.extractedFields = extractedFields;
        view.dismissLoading();
        if (isIdGenuine)
            view.startSelfieStep();
        else
            view.showDocumentWarningNotGenuine();


    }

    @Override
    public void onLivenessNotifySuccess() {
        // After the liveness notification, the same front-versus-selfie match as the non-liveness
        // branch runs.
        ImageMatchingRequestModel model = new ImageMatchingRequestModel();
        ArrayList<String> imageIds = new ArrayList<>();
        imageIds.add(frontID);
        imageIds.add(selfieID);
        model.setImagesId(imageIds);
        dataManager.imageMatchingBelnoliaCheck(model);
    }

    @Override
    public void onImageMatchingResponse(ImageMatchingResponseModel imageMatchingResponseModel) {
        // A null response leaves the stored values and the loading indicator as they are.
        if (imageMatchingResponseModel != null) {
            this.confidence = imageMatchingResponseModel.getConfidence();
            this.isIdentical = imageMatchingResponseModel.isIsIdentical();
            view.dismissLoading();
            // The extracted fields stored by confirmDocumant fill step 2.
            view.showStep2(extractedFields);
        }

    }

    @Override
    public void validateDocWithOCRSuccess(String side) {
        // A front success chains to the back check, which uses view.getIdNumber(), when a back
        // path exists; a back result ends the chain and shows the national ID warning if the front
        // had failed.
        if (side.equals("f")) {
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


    @Override
    public void validateDocWithOCRFailure(String side) {
        // Picks the warning from both results: a failed front with no back warns about the
        // national ID at once; a passing front with a failed back warns about the document number;
        // both failing gives the general warning. A failed front with a passing back is warned in
        // the success handler.
        if (side.equals("f")) {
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
            if (isIdFaceMatch) {
                view.showDocumentWarning(R.string.doc_num_not_math);

            } else
                view.showDocumentWarning(R.string.doc_warning);


        }
    }


    private boolean checkPermissionForReadExternalStorage() {
        // Returns false below API 23, but both pickers only call this on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = view.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }


}
