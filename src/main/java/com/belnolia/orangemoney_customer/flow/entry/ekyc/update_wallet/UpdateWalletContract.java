/*
 * Defines the MVP contract for the wallet-update wizard. The view interface exposes wizard steps,
 * lookup pickers, field getters and per-field enable and error toggles. The actions listener
 * receives the user's events. The data manager starts requests whose results come back through the
 * callback interface. Every data-manager request except getLookupItem returns void, so its outcome
 * arrives only through the UpdateWalletCallback passed to setSelfCreateWalletCallback, and that
 * callback has to be set before requests are made.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

import android.content.DialogInterface;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletContract;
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

public interface UpdateWalletContract {

    //VIEW INTERFACE
    interface UpdateWalletViewInterface extends ViewInterface {

        /**
         * The listener type is this contract's own SelfCreateWalletActionsListener, which extends
         * the create-wallet listener, so the view can raise both the shared events and the
         * update-only ones.
         */
        void setSelfCreateWalletActionsListener(SelfCreateWalletActionsListener listener);

        void showStep2();

        void showStep3();

        void showSalaryLookups(ArrayList<GenericLookupItem> lookupItems);

        void showStep4();

        /**
         * The caller supplies both click handlers, so the view only presents the camera or gallery
         * choice and decides nothing about what follows.
         */
        void showPicker(DialogInterface.OnClickListener cameraClickListeners, DialogInterface.OnClickListener galleryClickListeners);

        void showCamera();

        void showGallery();

        /**
         * The target image view is chosen by id, so one method serves every image slot instead of
         * one method per document side.
         */
        void setImage(String imagePath, int imageViewId);

        void showConfirmationDocument(String imagePath, String imageSide);

        void startLivnesCheck();

        void showConfirmationSelfieMsg(String message);

        void showOtp();

        void changeDocNumLabel(int stringResId);

        void showCityNameError();

        void removeCityNameError();

        void setCountryOfResidency(String generalLookupItem);

        /**
         * These Enabeled setters let the caller lock or unlock single residency, address and
         * birthplace fields one at a time rather than a whole step.
         */
        void setRegionEnabeled(boolean enabeled);

        void setCityNameEnabeled(boolean enabeled);

        void setRadioGroupResidentEnabeled(boolean enabeled);

        void setCountryOfResidencyEnabeled(boolean enable);

        void setCustomerAddressEnabeled(boolean enabeled);

        void setResidentPlaceOfBirthEnabeled(boolean enabeled);

        void setNotResidentPlaceOfBirthEnabeled(boolean enabeled);

        void setAddressCityEnabeled(boolean enabled);

        void setAddressCity(String addressCity);

        void removeResidentPlaceOfBirthError();

        /**
         * Errors come in show/remove pairs for each field, so a caller that shows an error must
         * clear it again once the input is valid.
         */
        void showRegionError();

        void removeRegionError();

        void showResidentPlaceOfBirthError();

        void showNotResidentPlaceOfBirthError();

        void showAddressCityError();

        void showResidentError();

        void removeResidentError();

        void removeNotResidentPlaceOfBirthError();

        void removeAddressCityError();

        void showEnglishOnlyError();

        void showStep5();

        void showStep6();

        void removeCustomerAddressError();

        void fillStep5Data(String fName, String sName, String phoneNumber);

        /**
         * Steps 2 and 3 are filled from the server's KYC details response, step 4 from a
         * CreateWalletModel and step 5 from plain name and phone strings.
         */
        void fillStep2Data(WalletsKYCDeatilsResponse walletsKYCDeatils);

        void fillStep3Data(WalletsKYCDeatilsResponse walletsKYCDeatils);

        void fillStep4Data(CreateWalletModel createWalletModel);

        String getFirstName();

        String getSecondName();

        String getLastName();

        String getNationality();

        String getDateOfBirth();

        String getEmail();

        String getRegion();

        String getPEPName();

        String getBeneficiaryId();

        String getThirdName();

        void setResidentPlaceOfBirth(String residentPlaceOfBirth);

        void setNotResidentPlaceOfBirth(String notResidentPlaceOfBirth);

        void showScanDocInstructionScreen();

        void showNearestAgentLocation();

        /**
         * currentCountryId is a primitive int here, so a preselection must always be given,
         * whereas the Integer parameters of the pickers below may be null.
         */
        void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> countries, int currentCountryId);

        void showJobsLookups(ArrayList<GenericLookupItem> lookupItems);

        void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> countries, Integer generalLookupItem);

        void showAddressCity(ArrayList<GenericLookupItem> cities, Integer generalLookupItem);

        void showNationalitiesLookups(ArrayList<GenericLookupItem> lookupItems);

        /**
         * The front and back sides of the document take separate lookup lists of id types.
         */
        void showIdTypesLookups(ArrayList<GenericLookupItem> lookupItemsFront, ArrayList<GenericLookupItem> lookupItemsBack);

        void resetResidentUI();

        void resetNotResidentUI();

        void showSuccess(CreateWalletResponseModel walletResponseModel);

        void showGendersLookups(ArrayList<GenericLookupItem> lookupItems);

        void showCountryOfResidency(ArrayList<GenericLookupItem> lookupItems, Integer generalLookupItem);

        void showCustomerAddressError();

        void showDocumentWarning(int stringResId);

        void selfiWithoutLivnesCheck();

        void stepWizardBack();

        void showTackSelfieStep();

        void showDocumentWarningNotGenuine();

        boolean isResident();

        void showCountryOfResidencyError();

        /**
         * These need-update errors form a separate set from the show...Error methods above for the
         * same fields, so callers choose between the two messages per field.
         */
        void showNeedUpdateCountryOfResidencyError();

        void showNeedUpdateRegionError();

        void showNeedUpdateCityNameError();

        void showNeedUpdateResidentPlaceOfBirthError();

        void showNeedUpdateNotResidentPlaceOfBirthError();

        void showNeedUpdateAddressCityError();

        void showNeedUpdateCustomerAddressError();

        void setNationality();

        boolean isPep();

        void scanDocument(boolean frontSide);

        String getFirstArabicName();

        String getSecondArabicName();

        String getThirdArabicName();

        void hideNationalNum();

        String getLastArabicName();

        String getPhoneNumber();

        boolean isActualBeneficiary();

        /**
         * Selections are reported as lookup ids, which getLookupItem on the data manager can turn
         * back into GenericLookupItem objects.
         */
        int getSelectedIdTypeLookupId();

        int getSelectedNationalityLookupId();

        String getSelectedNationalityNumCode();

        int getSelectedSalaryLookupId();

        int getBeneficiaryIdType();

        int getSelectedGenderLookupId();

        String getBeneficiaryName();

        void showDocNum();

        void showPhoneNumberError(String countryCode);

        void hideDocNum();

        void showNationalNum();

        int getSelectedJobLookupId();

        String getOtherJob();

        void removeCountryOfResidencyError();

        void showNoteDialog(String fromHtml);

        void finish();

	    String getPassword();

	    String getId();

	    String getIdExpiryDate();

	    String getIdNumber();
    }

    //ACTIONS LISTENER
    interface SelfCreateWalletActionsListener extends SelfCreateWalletContract.SelfCreateWalletActionsListener {

        @Override
        void onStepWizardBack();

        void onIsResidentChanged(boolean isResident);

        void onCountryOfResidencySelected(GenericLookupItem countryOfResidency);

        @Override
        void onCountryOfResidencyClicked();

        void onCityChanged(String citName);

        void onRegionsChanged(String regionName);

        @Override
        void onResidentPlaceOfBirthSelected(GenericLookupItem placeOfBirth);

        @Override
        void onResidentPlaceOfBirthClicked();

        @Override
        void onNotResidentPlaceOfBirthSelected(GenericLookupItem placeOfBirth);

        @Override
        void onNotResidentPlaceOfBirthClicked();

        @Override
        void onAddressCityClicked();

        @Override
        void onAddressCitySelected(GenericLookupItem addressCity);

        void onAddressChanged(String address);

        @Override
        void onNextClickedForAddressInfoStep();

        void onNextClickedOnWalletHolderInfoStep();

        void setIdTypesLookupItems();

        @Override
        void onIdTypeChanged(String idType);

        /**
         * urlBase matches the second parameter of the data manager's uploadImage, alongside each
         * image path.
         */
        void onNextClickedOnUploadIdStep(String frontImagePath, String backImagePath, String urlBase);

        void onNextClickedOnWalletCheckerStep();

        void onExitClicked();

        void onResendOtpClicked();

        void onRegisterClicked();

        /**
         * The image ids given here identify which view should later show the picked picture, as
         * setImage does with its imageViewId.
         */
        void onShowFrontPickerClicked(int imageId);

        void onShowBackPickerClicked(int imagId);

        void showStep2();

        void onConfirmSelfieClicked();

        void onShowNearestAgentLocationClicked();

        void onLetsDoItClicked();

        /**
         * position is the wizard's current step index, reported on every change so the listener
         * can follow where the user is.
         */
        void onWizardPositionChanged(int position);

        void onNextClickedOnAdditionalInfoStep();

        void onReScanSelfieClicked();

        void onReScanClicked();

        void onConfirmClicked(String pin);

        void onConfirmDocClicked();
    }

    //DATA MANAGER INTERFACE
    interface UpdateWalletDataManager extends DataManagerInterface {

        /**
         * The callback given here is where every asynchronous result of this data manager is
         * delivered.
         */
        void setSelfCreateWalletCallback(UpdateWalletCallback selfCreateWalletContract);

        void requestAllLookups();

        /**
         * Unlike the other methods, this is a synchronous search of the given list by lookup id
         * and returns the matching item directly.
         */
        GenericLookupItem getLookupItem(int lookupId, ArrayList<GenericLookupItem> lookupItems);

        /**
         * Completion is reported through onUploadImageSuccess, whose url parameter sits next to
         * the upload response.
         */
        void uploadImage(String imagePath, String urlBase);

        /**
         * Both outcomes carry a message: validateDocWithOCRSuccess or validateDocWithOCRFailure.
         */
        void validateDocWithOCR(String imageUrl, String imageType,String docType);

        void createNewJourneyBelnoliaCheck();

        void imageMatchingBelnoliaCheck(ImageMatchingRequestModel imageMatchingRequestModel);

        /**
         * Wallet creation is split in two calls: step 1 sends the request model, and step 2 sends
         * the same model type together with an OTP, each reported by its own step-named success
         * callback.
         */
        void postCreateWalletRequestStep1(CreateWalletRequestModel createWalletRequestModel);

        void postCreateWalletRequestStep2(CreateWalletRequestModel createWalletRequestModel,String otp);

        void notifyLivenessCheckUsed(LivenessCheckUsedRequestModel livenessCheckUsedRequestModel);

        void verfiyID(IDVerificationRequestModel idVerificationRequestModel);

        /**
         * The id comes from the activity's launch intent and is 0 when the extra is missing.
         */
        void getGetWalletsKYCDeatils(int walletId);

    }

    //CALLBACK
    interface UpdateWalletCallback extends BaseCallback {

        /**
         * Each GenericLookupList holds one kind of lookup, so a single call returns every list
         * that requestAllLookups fetched.
         */
        void onAllLookupsSuccess(ArrayList<GenericLookupList> genericLookupLists);

        void onUploadImageSuccess(UploadImageResponse response,String url);

        void validateDocWithOCRSuccess(String msg);

        void validateDocWithOCRFailure(String msg);

        void createNewJourneyBelnoliaCheckSuccess();

        void onImageMatchingResponse(ImageMatchingResponseModel imageMatchingResponseModel);

        void onCreateWalletStep1Success(CreateWalletResponseModel createWalletResponseModel);

        void onCreateWalletStep2Success(CreateWalletResponseModel createWalletResponseModel);

        /**
         * identicalDoc gives the comparison verdict, while extractedFields carries the values read
         * from the document.
         */
        void confirmDocumant(boolean identicalDoc, List<ExtractedFieldsItem> extractedFields);

        void onLivenessNotifySuccess();

        /**
         * The response has the same type that the view's fillStep2Data and fillStep3Data take, so
         * it can fill both steps.
         */
        void onGetWalletsKYCDeatilsSuccess(WalletsKYCDeatilsResponse walletsKYCDeatilsResponse);
    }
}
