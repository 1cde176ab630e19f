/*
 * Defines the MVP contract for the wallet self-registration wizard through four nested interfaces.
 * The view interface renders steps, lookups and field errors, and exposes the entered form values
 * through getters. The view is given an actions listener and forwards user events to it. The data
 * manager issues lookup, document, image, identity-check and wallet-creation requests and reports
 * outcomes to a callback it is given. Data therefore passes from the listener to the data manager,
 * then to the callback and back to the view.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import android.content.DialogInterface;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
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

public interface SelfCreateWalletContract {
    /**
     * The driving side pushes state into the view with show, hide, set and remove calls, and pulls
     * user input back out through the getters rather than receiving it with events.
     */
    interface SelfCreateWalletViewInterface extends ViewInterface {
        /**
         * The image arrives as a path string plus an int request code, so one method can serve
         * more than one image request.
         */
        void setImage(String path, int requestCode);

        void scanDocument(boolean isID);

        /**
         * Until this is called, the view has no receiver for the user events declared in
         * SelfCreateWalletActionsListener.
         */
        void setSelfCreateWalletActionsListener(SelfCreateWalletActionsListener selfCreateWalletActionsListener);

        /**
         * Id types and birth countries arrive together in one call, so both lists must be ready at
         * the same time.
         */
        void showIdTypesLookups(ArrayList<GenericLookupItem> idTypeLookups, ArrayList<GenericLookupItem> birthCountryLookups);

        void showNationalitiesLookups(ArrayList<GenericLookupItem> nationalityLookups);

        /**
         * selectedId is a boxed Integer, so callers may pass null for no preselection;
         * showResidentPlaceOfBirth takes a primitive int instead and cannot receive null.
         */
        void showCountryOfResidency(ArrayList<GenericLookupItem> nationalityLookups, Integer selectedId);

        void showAddressCity(ArrayList<GenericLookupItem> cityLookups, Integer selectedId);

        void setAddressCity(String countryName);

        void setCountryOfResidency(String countryName);

        void setResidentPlaceOfBirth(String countryName);

        void setNotResidentPlaceOfBirth(String countryName);

        void showCountryOfResidencyError();

        void showCustomerAddressError();

        void showCityNameError();

        void showRegionError();

        void showNearestAgentLocation();

        void showAddressCityError();

        void showDocumentWarning(int stringRes);

        void showOtp();

        void showSalaryLookups(ArrayList<GenericLookupItem> occupations);

        void showEnglishOnlyError();

        void showPhoneNumberError(String error);

        void showJobsLookups(ArrayList<GenericLookupItem> sourceOfIncomes);

        void showGendersLookups(ArrayList<GenericLookupItem> genderLookups);

        void showConfirmationDocument(String name, String s);

        void hideNationalID();

        void changeDocNumLabel(int stringRes);


        void showCamera();

        void showGallery();

        void hideNationalNum();


        void showNationalNum();


        void hideDocNum();

        /**
         * The getters from here read the form's input on demand, so each value is whatever the
         * user has entered at the moment of the call.
         */
        String getNationality();

        int getSelectedGenderLookupId();

        int getSelectedJobLookupId();

        int getSelectedSalaryLookupId();

        int getSelectedNationalityLookupId();

        int getSelectedIdTypeLookupId();

        boolean isActualBeneficiary();

        boolean isPep();

        boolean isResident();

        String getEmail();

        String getPhoneNumber();

        String getId();

        String getFirstName();

        String getSecondName();

        String getThirdName();

        String getLastName();

        String getFirstArabicName();

        String getSecondArabicName();

        String getThirdArabicName();

        String getLastArabicName();

        String getPassword();

        String getDateOfBirth();

        String getBeneficiaryName();

        String getIdNumber();

        String getIdExpiryDate();

        String getSelectedNationalityNumCode();

        String getPEPName();

        String getBeneficiaryId();

        int getBeneficiaryIdType();

        String getOtherJob();

        void setFinishAddressInfoEnable(boolean b);

        void startSelfieStep();

        /**
         * Only step 2 takes data: the ExtractedFieldsItem list, the same type the callback's
         * confirmDocumant delivers.
         */
        void showStep2(List<ExtractedFieldsItem> extractedFieldsItems);

        void showStep3();

        void showStep4();

        void showStep5();

        void showStep6();

        void showSuccess(CreateWalletResponseModel response);

        void stepWizardBack();

        void removeCountryOfResidencyError();

        void removeCustomerAddressError();

        void removeCityNameError();

        void removeRegionError();

        void removeAddressCityError();

        void finish();

        void showDocNum();

        void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> residentPlaceOfBirthLookups, int defSelectedCountryId);

        void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> notResidentPlaceOfBirthLookups, Integer defSelectedCountryId);

        String getRegion();

        /**
         * Both DialogInterface listeners are supplied by the caller, so what each picker option
         * does is decided outside the view.
         */
        void showPicker(DialogInterface.OnClickListener onClickOnFront, DialogInterface.OnClickListener onClickOnBack);

        void showDocumentWarningNotGenuine();

        void resetNotResidentUI();

        void resetResidentUI();

        void showNotResidentPlaceOfBirthError();

        void removeNotResidentPlaceOfBirthError();

        void showResidentPlaceOfBirthError();

        void removeResidentPlaceOfBirthError();

        void showScanDocInstructionScreen();

        void showConfirmationSelfieMsg(String selfieConfirmationSuccessMsg);

        void startLivnesCheck();

        void startSelfiWithoutLivnesCheck();
    }

    /**
     * Most of these events carry no arguments, so a receiver that needs form input must read it
     * from the view getters.
     */
    interface SelfCreateWalletActionsListener {
        void onExitClicked();

        void showExitDialog();

        void onStepWizardBack();

        void onCountryOfResidencyClicked();

        void onCountryOfResidencySelected(GenericLookupItem genericLookupItem);

        void onAddressCityClicked();

        void onAddressCitySelected(GenericLookupItem genericLookupItem);

        void onAddressChanged(String toString);

        void onCityChanged(String text);

        void onNotResidentPlaceOfBirthClicked();

        void onNotResidentPlaceOfBirthSelected(GenericLookupItem genericLookupItem);

        void onResidentPlaceOfBirthClicked();

        void onResidentPlaceOfBirthSelected(GenericLookupItem genericLookupItem);

        /**
         * Unlike onAddressChanged and onCityChanged, a region change passes no text; the new value
         * is available through the view's getRegion.
         */
        void onRegionChanged();

        void onShowNearestAgentLocationClicked();

        void onNextClickedForAddressInfoStep();

        void onLetsScanDocumentClicked();

        void onConfirmDocClicked();

        void onWizardPositionChanged(int position);

        void onReScanClicked();

        /**
         * The upload step hands over all three image strings in a single call.
         */
        void onNextClickedOnUploadIdStep(String img1, String img2, String img3);

        void onNextClickedOnWalletHolderInfoStep();

        void onNextClickedOnWalletCheckerStep();

        void onNextClickedOnAdditionalInfoStep();

        void setIdTypesLookupItems();

        /**
         * The entered OTP code is passed directly instead of being read through a view getter.
         */
        void onConfirmClicked(String otpCode);

        void onUseSameDocsClicked();

        void onIsResidentChanged(boolean isChecked);

        void onIdTypeChanged(String item);

        void onShowFrontPickerClicked(int requestCode);

        void onShowBackPickerClicked(int requestCode);

        void onResendOtpClicked();

        void onHasBankAccountChanged(boolean isChecked);

        void onRegisterClicked();

        void onLetsDoItClicked();

        void onReScanSelfieClicked();

        void onConfirmSelfieClicked();
    }

    /**
     * This is the result channel the data manager reports to; it extends BaseCallback, so its
     * shared members come from there.
     */
    interface SelfCreateWalletCallback extends BaseCallback {

        void onAllLookupsSuccess(ArrayList<GenericLookupList> genericLookupLists);

        /**
         * OCR validation reports success and failure through separate methods, each with a message
         * string.
         */
        void validateDocWithOCRSuccess(String msg);

        void validateDocWithOCRFailure(String msg);

        /**
         * The image string is passed back together with the response, so the receiver can pair
         * each upload result with its image.
         */
        void onUploadImageSuccess(UploadImageResponse uploadImageResponse, String img1);


        /**
         * The boolean and the extracted fields come in one call, so the receiver gets the flag and
         * the extracted data together.
         */
        void confirmDocumant(boolean b, List<ExtractedFieldsItem> extractedFieldsItems);


        void createNewJourneyBelnoliaCheckSuccess();

        void onImageMatchingResponse(ImageMatchingResponseModel imageMatchingResponseModel);

        void onLivenessNotifySuccess();

        void onCreateWalletStep2Success(CreateWalletResponseModel createWalletResponseModel);

        void onCreateWalletStep1Success(CreateWalletResponseModel createWalletResponseModel);


    }

    /**
     * Every request method returns void, so results come back through the callback set with
     * setSelfCreateWalletCallback rather than as return values.
     */
    interface SelfCreateWalletDataManager extends DataManagerInterface {
        void requestAllLookups();

        void setSelfCreateWalletCallback(SelfCreateWalletCallback selfCreateWalletCallback);

        void validateDocWithOCR(String front, String back, String path);

        /**
         * The request code here is a String, whereas the view's setImage takes an int.
         */
        void uploadImage(String img, String requestCode);

        void verfiyID(IDVerificationRequestModel idVerificationRequestModel);
        void createNewJourneyBelnoliaCheck();
        void imageMatchingBelnoliaCheck(ImageMatchingRequestModel imageMatchingRequestModel);
        void notifyLivenessCheckUsed(LivenessCheckUsedRequestModel livenessCheckUsedRequestModel);
        void postCreateWalletRequestStep1(CreateWalletRequestModel createWalletRequestModel);
        /**
         * Step 2 additionally takes a journey ID string, so the caller needs that value before
         * posting it; the callback mirrors the split with onCreateWalletStep1Success and
         * onCreateWalletStep2Success.
         */
        void postCreateWalletRequestStep2(CreateWalletRequestModel createWalletRequestModel,String JourneyID);
    }
}
