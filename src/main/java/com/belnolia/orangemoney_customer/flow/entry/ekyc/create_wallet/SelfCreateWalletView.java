/*
 * Runs a multi-page wallet-creation wizard. It inflates a toolbar and a pager whose eleven pages
 * are fragments built in a fixed order once the presenter's listener arrives, and it changes page
 * only by setting the pager position directly. User actions from pages, dialogs, full-screen
 * lookups and launched activities flow into SelfCreateWalletActionsListener. The presenter pushes
 * lookups, errors and step changes back through the show, set, reset and hide methods. No form
 * values are stored here: each getter reads the live value from the page that owns it, and every
 * page field stays null until setSelfCreateWalletActionsListener runs.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.CustomViewPager;
import com.belnolia.orangemoney_customer.flow.agent_locations.AgentLocationsActivity;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.common.AddressInformationStepFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.common.StepOneFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.common.StepThreeFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.common.StepTwoFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.fragments.SelfCreateWalletFormStepNewPasswordFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.fragments.SelfCreateWalletSuccessFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.models.CreateWalletResponseModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.camera.ScanDocActivity;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments.DocumentConfirmationFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments.ScanDocumentInstructionsFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments.SelfiConfirmationFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.fragments.TakeSelfieFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.belnolia_check.liveness_check.LivenessCheckActivity;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.fragments.ViewIdFragment;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.adapters.SelfRegistrationWizardPagerAdapter;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraWithSelfiActivity;
import com.belnolia.orangemoney_customer.fragments.FullScreenGenericLookupFragment;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ExtractedFieldsItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.ExternalServicesChecker;

import java.util.ArrayList;
import java.util.List;

public class SelfCreateWalletView extends BaseView implements SelfCreateWalletContract.SelfCreateWalletViewInterface {

    /**
     * Request codes passed to startActivityForResult, so camera (1), gallery (2), ID scan (212)
     * and liveness selfie (234) results can be told apart when they return.
     */
    public static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    public static final int SELFIE_IMAGE_REQUEST_KEY = 234;
    public static final int SCAN_ID_REQUEST_KEY = 212;
    public static final int ALBUM_ACTIVITY_REQUEST_KEY = 2;
    /**
     * Tag under which the camera-or-files picker dialog from showPicker is shown.
     */
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    private SelfCreateWalletContract.SelfCreateWalletActionsListener selfCreateWalletActionsListener;
    private CustomViewPager viewPager;
    private SelfRegistrationWizardPagerAdapter selfRegistrationWizardPagerAdapter;
    /**
     * Pages in pager order; an element's index is its pager position, and the step methods and
     * stepWizardBack hard-code those indexes.
     */
    private ArrayList<BaseFragment> fragments;
    private StepOneFragment selfRegistrationFormStepOneFragment;
    private SelfCreateWalletSuccessFragment selfRegistrationSuccessFragment;
    private ViewIdFragment selfRegistrationUploadIdFragment;
    private SelfCreateWalletFormStepNewPasswordFragment selfCreateWalletFormStepNewPasswordFragment;
    private StepTwoFragment stepTwoFragment;
    private StepThreeFragment stepThreeFragment;
    private AddressInformationStepFragment addressInformationStepFragment;
    private OtpFragment otpFragment;
    /**
     * Set to true by showLookupSelection when a full-screen lookup is pushed; this class only sets
     * it, so clearing it depends on setLookupScreenShown.
     */
    private boolean isLookupScreenShown;
    private ScanDocumentInstructionsFragment scanDocumentInstructionsFragment;
    private DocumentConfirmationFragment documentConfirmationFragment;
    private TakeSelfieFragment takeSelfieFragment;
    private SelfiConfirmationFragment selfiConfirmationFragment;

    public SelfCreateWalletView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflates the wizard layout and wires the toolbar and pager; the pages themselves are
        // created later in setSelfCreateWalletActionsListener.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_self_registration, null);
        initViews();
    }


    private void initViews() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        initToolbar(toolbar, true);
        viewPager = rootView.findViewById(R.id.view_pager);
        // Paging is turned off on the pager, and every position change in this class goes through
        // setCurrentItem.
        viewPager.setPagingEnabled(false);
        // With eleven pages, a limit of 10 keeps every page alive even between positions 0 and 10,
        // so values typed on earlier pages stay readable by the getters.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every selected position, including those set through setCurrentItem, goes to the
                // presenter. The adapter is attached only after the listener field is assigned, so
                // this never runs while that field is null.
                selfCreateWalletActionsListener.onWizardPositionChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setSelfCreateWalletActionsListener(SelfCreateWalletContract.SelfCreateWalletActionsListener selfCreateWalletActionsListener) {
        // Assigned before initFragments because the form pages receive this reference by value
        // through setActionsListener; reversing the order would hand them null. A second call
        // rebuilds the adapter and every page.
        this.selfCreateWalletActionsListener = selfCreateWalletActionsListener;
        // The adapter must exist before initFragments, which ends by giving it the finished page
        // list.
        initAdapter();
        initFragments();
    }

    @Override
    public void showGendersLookups(ArrayList<GenericLookupItem> genderItems) {
        // Each lookup setter passes the items together with a parallel list of localized display
        // names built by getLocaleGenericTypeModel.
        stepTwoFragment.setGenderLookupItems(genderItems, getLocaleGenericTypeModel(genderItems));
    }

    @Override
    public void showIdTypesLookups(ArrayList<GenericLookupItem> idTypeItems, ArrayList<GenericLookupItem> beneficiaryIdTypeItems) {
        // Step one gets the applicant's ID types, while step two gets the separate list of
        // beneficiary ID types.
        selfRegistrationFormStepOneFragment.setIdTypesLookupItems(idTypeItems, getLocaleGenericTypeModel(idTypeItems));
        stepTwoFragment.setIdTypesLookupItems(beneficiaryIdTypeItems, getLocaleGenericTypeModel(beneficiaryIdTypeItems));
    }

    @Override
    public void showNationalitiesLookups(ArrayList<GenericLookupItem> nationalityItems) {
        selfRegistrationFormStepOneFragment.setNationalitiesLookupItems(nationalityItems, getLocaleGenericTypeModel(nationalityItems));
    }

    @Override
    public void showJobsLookups(ArrayList<GenericLookupItem> jobItems) {
        stepTwoFragment.setJobsLookupItems(jobItems, getLocaleGenericTypeModel(jobItems));
    }

    @Override
    public void showSalaryLookups(ArrayList<GenericLookupItem> salaryLookupItems) {
        stepThreeFragment.setSalaryLookupItems(salaryLookupItems, getLocaleGenericTypeModel(salaryLookupItems));
    }

    @Override
    public void showStep2(List<ExtractedFieldsItem> extractedFieldsItems) {
        // Step two needs the nationality chosen on step one, so it is copied across before moving
        // to position 5; the extracted document fields are handed over afterwards.
        stepTwoFragment.setNationalityID(getSelectedNationalityLookupId());
        viewPager.setCurrentItem(5);
        stepTwoFragment.setExtractedFieldsItems(extractedFieldsItems);
    }

    @Override
    public void showStep3() {
        // The step methods map to positions: step three is 6, showStep4 is the address page at 7,
        // showStep5 is the password page at 8, and showStep6 is OTP at 9.
        viewPager.setCurrentItem(6);
    }

    @Override
    public void showStep4() {
        viewPager.setCurrentItem(7);
    }

    @Override
    public void showStep5() {
        viewPager.setCurrentItem(8);
    }

    @Override
    public void showStep6() {
        viewPager.setCurrentItem(9);
    }

    @Override
    public void showCamera() {
        Intent intent = new Intent(contextInterface.getContext(), CameraActivity.class);
        // The camera result returns under CAMERA_ACTIVITY_REQUEST_KEY (1).
        getActivity().startActivityForResult(intent, CAMERA_ACTIVITY_REQUEST_KEY);
    }

    @Override
    public void showGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, ALBUM_ACTIVITY_REQUEST_KEY);
    }

    @Override
    public void showPicker(final DialogInterface.OnClickListener cameraListener, final DialogInterface.OnClickListener galleryListener) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The positive button is the camera and the negative button is files; each only forwards
        // the dialog click to the listener the presenter supplied.
        builder.setMessage(getContext().getString(R.string.add_image_from))
                .setPositiveButton(getContext().getString(R.string.camera), (dialog, which) -> cameraListener.onClick(dialog, which))
                .setNegativeButton(getContext().getString(R.string.files), (dialog, which) -> galleryListener.onClick(dialog, which));
        showDialog(builder, false, DIALOG_SELECT_IMAGE_TAG);
    }

    @Override
    public void showOtp() {
        // Uses the same position as showStep6, and also reads the phone number from step one at
        // call time, so the hint shows whatever is typed there now.
        viewPager.setCurrentItem(9);
        otpFragment.setPhoneNumber(getPhoneNumber());
        otpFragment.showHintText();
    }

    @Override
    public void showSuccess(CreateWalletResponseModel createWalletResponseModel) {
        // Confirming the success dialog opens the login screen, and the pager position is left
        // unchanged.
        showSuccessDialog(getString(R.string.message_self_create_wallet_success), (dialog, which) -> LoginActivity.lunchActivity(getContext()));
    }

    @Override
    public void setImage(String imagePath, int position) {

    }

    public void showWalletIsPendingError(String messageEn, String messageAr) {
        // Picks the Arabic or English text by the stored language preference; OK leads to the
        // login screen.
        showDialog(new SimpleMessageAlertDialog.Builder()
                .setMessage(AppPreferences.isArabicPreferredLanguage(contextInterface.getContext()) ? messageAr : messageEn)
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> LoginActivity.lunchActivity(getContext())), false, "pending wallet");
    }

    @Override
    public void showNearestAgentLocation() {
        AgentLocationsActivity.lunchActivity(getContext(), false);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * The English and Arabic name fields are all read live from step two (position 5).
     */
    @Override
    public String getFirstName() {
        return stepTwoFragment.getFirstName();
    }

    @Override
    public String getSecondName() {
        return stepTwoFragment.getSecondName();
    }

    @Override
    public String getThirdName() {
        return stepTwoFragment.getThirdName();
    }

    @Override
    public String getLastName() {
        return stepTwoFragment.getLastName();
    }

    @Override
    public String getFirstArabicName() {
        return stepTwoFragment.getFirstArabicName();
    }

    @Override
    public String getSecondArabicName() {
        return stepTwoFragment.getSecondArabicName();
    }

    @Override
    public String getThirdArabicName() {
        return stepTwoFragment.getThirdArabicName();
    }

    @Override
    public String getLastArabicName() {
        return stepTwoFragment.getLastArabicName();
    }

    /**
     * This nationality text comes from step two, whereas getSelectedNationalityNumCode and
     * getSelectedNationalityLookupId read step one's picker.
     */
    @Override
    public String getNationality() {
        return stepTwoFragment.getNationality();
    }

    @Override
    public String getPhoneNumber() {
        // The phone number lives on step one (position 0) and also feeds the OTP page in showOtp.
        return selfRegistrationFormStepOneFragment.getPhoneNumber();
    }

    @Override
    public String getSelectedNationalityNumCode() {
        return selfRegistrationFormStepOneFragment.getSelectedNationalityNumCode();
    }

    @Override
    public boolean isResident() {
        // The address page (position 7) owns the resident choice and every address-related field
        // below.
        return addressInformationStepFragment.isResident();
    }

    @Override
    public void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> residentPlaceOfBirthLookupItems, int selectedPlaceOfBirthId) {
        // Opens a searchable full-screen list that marks the current selection id. On a click,
        // onBackPressed pops the lookup first, and only then is the presenter told which item was
        // chosen.
        showLookupSelection(getString(R.string.title_place_of_birth), residentPlaceOfBirthLookupItems, selectedPlaceOfBirthId, new FullScreenGenericLookupFragment.FullScreenGenericLookupListener() {
            @Override
            public void onItemClick(final GenericLookupItem item) {
                getActivity().onBackPressed();
                selfCreateWalletActionsListener.onResidentPlaceOfBirthSelected(item);
            }
        }, true);
    }

    @Override
    public void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> nonResidentPlaceOfBirthLookupItems, Integer selectedPlaceOfBirthId) {
        // Follows the same pop-then-notify flow as the resident variant, but reports to
        // onNotResidentPlaceOfBirthSelected.
        showLookupSelection(getString(R.string.title_place_of_birth), nonResidentPlaceOfBirthLookupItems, selectedPlaceOfBirthId, new FullScreenGenericLookupFragment.FullScreenGenericLookupListener() {
            @Override
            public void onItemClick(final GenericLookupItem item) {
                getActivity().onBackPressed();
                selfCreateWalletActionsListener.onNotResidentPlaceOfBirthSelected(item);
            }
        }, true);
    }

    @Override
    public void showAddressCity(ArrayList<GenericLookupItem> addressCityLookupItems, Integer selectedAddressCityId) {
        // The city list is the only lookup in this class opened with search turned off
        // (enableSearch false).
        showLookupSelection(getString(R.string.title_your_address_city), addressCityLookupItems, selectedAddressCityId, new FullScreenGenericLookupFragment.FullScreenGenericLookupListener() {
            @Override
            public void onItemClick(final GenericLookupItem item) {
                getActivity().onBackPressed();
                selfCreateWalletActionsListener.onAddressCitySelected(item);
            }
        }, false);
    }

    @Override
    public void showCountryOfResidency(ArrayList<GenericLookupItem> nationalityItems, Integer selectedNationalityItemId) {
        // Country of residency reuses the nationality items as its choices, with search enabled.
        showLookupSelection(getString(R.string.title_country_of_residency), nationalityItems, selectedNationalityItemId, new FullScreenGenericLookupFragment.FullScreenGenericLookupListener() {
            @Override
            public void onItemClick(final GenericLookupItem item) {
                getActivity().onBackPressed();
                selfCreateWalletActionsListener.onCountryOfResidencySelected(item);
            }
        }, true);
    }

    @Override
    public void resetNotResidentUI() {
        // The reset and set methods below only forward the presenter's decisions to the address
        // page.
        addressInformationStepFragment.resetNotResidentUI();
    }

    @Override
    public void resetResidentUI() {
        addressInformationStepFragment.resetResidentUI();
    }

    @Override
    public void setFinishAddressInfoEnable(boolean isEnable) {
        addressInformationStepFragment.setFinishEnable(isEnable);
    }

    @Override
    public void setResidentPlaceOfBirth(String residentPlaceOfBirth) {
        addressInformationStepFragment.setResidentPlaceOfBirth(residentPlaceOfBirth);
    }

    @Override
    public void setAddressCity(String addressCity) {
        addressInformationStepFragment.setAddressCity(addressCity);
    }

    @Override
    public void setCountryOfResidency(String countryOfResidency) {
        addressInformationStepFragment.setCountryOfResidency(countryOfResidency);
    }

    @Override
    public void setNotResidentPlaceOfBirth(String notResidentPlaceOfBirth) {
        addressInformationStepFragment.setNotResidentPlaceOfBirth(notResidentPlaceOfBirth);
    }

    @Override
    public void scanDocument(boolean isBack) {
        // The boolean extra tells the scanner which face to capture. Front and back both return
        // under SCAN_ID_REQUEST_KEY (212), so the request code alone does not say which side came
        // back.
        Intent intent = new Intent(getContext(), ScanDocActivity.class);
        intent.putExtra("extra.back_face", isBack);
        getActivity().startActivityForResult(intent, SCAN_ID_REQUEST_KEY);
    }


    @Override
    public void showConfirmationDocument(String frontPath, String backPath) {
        // Both image paths are set on the confirmation page before the pager moves to position 2.
        documentConfirmationFragment.setBackPath(backPath);
        documentConfirmationFragment.setFrontPath(frontPath);
        viewPager.setCurrentItem(2);
    }

    @Override
    public void startLivnesCheck() {
        // With Google services present, the liveness check runs and returns under
        // SELFIE_IMAGE_REQUEST_KEY (234). Otherwise it falls back to the plain selfie camera,
        // which uses request code 50, so a selfie result can arrive under either code.
        if (ExternalServicesChecker.isGoogleServicesAvailable(getContext())) {
            Intent intent = new Intent(getContext(), LivenessCheckActivity.class);
            getActivity().startActivityForResult(intent, SELFIE_IMAGE_REQUEST_KEY);
        } else {
            startSelfiWithoutLivnesCheck();
        }
    }

    @Override
    public void startSelfiWithoutLivnesCheck() {
        final Intent intent = new Intent(getContext(), CameraWithSelfiActivity.class);
        // Asks the selfie camera screen to open on the front-facing camera.
        intent.putExtra("extra.is_start_with_front_facing_camera", true);
        getActivity().startActivityForResult(intent, 50);
    }

    @Override
    public void showConfirmationSelfieMsg(String path) {
        // The selfie path is set before the pager shows selfie confirmation at position 4.
        selfiConfirmationFragment.setSelfiePath(path);
        viewPager.setCurrentItem(4);
    }

    @Override
    public void showDocumentWarning(int message) {
        // message is a string resource id. OK only closes the dialog and stays on the current
        // page, while re-scan closes it and asks the presenter to scan again.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setTitle(getString(R.string.message))
                .setMessage(getString(message))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.re_scan_document), (dialog, which) -> {
                    dialog.dismiss();
                    selfCreateWalletActionsListener.onReScanClicked();
                });
        showDialog(builder, false, "dialog_id_not_valid");

    }

    @Override
    public void startSelfieStep() {
        // Position 3 is the take-selfie page; from the document-not-genuine warning, OK also comes
        // here.
        viewPager.setCurrentItem(3);
    }

    @Override
    public void showDocumentWarningNotGenuine() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Unlike showDocumentWarning, OK here moves on to the selfie step despite the warning,
        // while re-scan goes back to scanning; both warnings share one dialog tag.
        builder.setTitle(getString(R.string.message))
                .setMessage(getString(R.string.doc_not_clear))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {
                    dialog.dismiss();
                    startSelfieStep();
                })
                .setNegativeButton(getString(R.string.re_scan_document), (dialog, which) -> {
                    dialog.dismiss();
                    selfCreateWalletActionsListener.onReScanClicked();
                });
        showDialog(builder, false, "dialog_id_not_valid");
    }

    @Override
    public void showResidentPlaceOfBirthError() {
        // Each show/remove error pair is forwarded to the address page, which owns the matching
        // field.
        addressInformationStepFragment.showResidentPlaceOfBirthError();
    }

    @Override
    public void removeResidentPlaceOfBirthError() {
        addressInformationStepFragment.removeResidentPlaceOfBirthError();
    }

    @Override
    public void showNotResidentPlaceOfBirthError() {
        addressInformationStepFragment.showNotResidentPlaceOfBirthError();
    }

    @Override
    public void removeNotResidentPlaceOfBirthError() {
        addressInformationStepFragment.removeNotResidentPlaceOfBirthError();
    }

    @Override
    public void showCountryOfResidencyError() {
        addressInformationStepFragment.showCountryOfResidencyError();
    }

    @Override
    public void removeCountryOfResidencyError() {
        addressInformationStepFragment.removeCountryOfResidencyError();
    }

    @Override
    public void showAddressCityError() {
        addressInformationStepFragment.showAddressCityError();
    }

    @Override
    public void removeAddressCityError() {
        addressInformationStepFragment.removeAddressCityError();
    }

    @Override
    public void showRegionError() {
        addressInformationStepFragment.showRegionError();
    }

    @Override
    public void removeRegionError() {
        addressInformationStepFragment.removeRegionError();
    }

    @Override
    public void showCustomerAddressError() {
        addressInformationStepFragment.showCustomerAddressError();
    }

    @Override
    public void removeCustomerAddressError() {
        addressInformationStepFragment.removeCustomerAddressError();
    }

    @Override
    public void showCityNameError() {
        addressInformationStepFragment.showCityNameError();
    }

    @Override
    public void removeCityNameError() {
        addressInformationStepFragment.removeCityNameError();
    }

    @Override
    public void showEnglishOnlyError() {
        addressInformationStepFragment.showEnglishOnlyError();
    }

    @Override
    public void hideNationalID() {
        // These toggles change which step-one fields are visible; the label change takes a string
        // resource id.
        selfRegistrationFormStepOneFragment.hideNationalID();
    }

    @Override
    public void hideDocNum() {
        selfRegistrationFormStepOneFragment.hideDocNum();
    }

    @Override
    public void showDocNum() {
        selfRegistrationFormStepOneFragment.showDocNum();
    }

    @Override
    public String getBeneficiaryId() {
        // The beneficiary and PEP answers are read from step two.
        return stepTwoFragment.getBeneficiaryId();
    }

    @Override
    public String getBeneficiaryName() {
        return stepTwoFragment.getBeneficiaryName();
    }

    @Override
    public int getBeneficiaryIdType() {
        return stepTwoFragment.getBeneficiaryIdType();
    }

    @Override
    public boolean isPep() {
        return stepTwoFragment.isPep();
    }

    @Override
    public String getPEPName() {
        return stepTwoFragment.getPepName();
    }

    @Override
    public String getRegion() {
        // The region is read from the address page.
        return addressInformationStepFragment.getRegion();
    }

    @Override
    public void hideNationalNum() {
        selfRegistrationFormStepOneFragment.hideNationalNum();
    }

    @Override
    public void changeDocNumLabel(int resId) {
        selfRegistrationFormStepOneFragment.changeDocNumLabel(resId);
    }

    @Override
    public void showNationalNum() {
        selfRegistrationFormStepOneFragment.showNationalNum();
    }

    @Override
    public String getOtherJob() {
        return stepTwoFragment.getOtherJob();
    }

    @Override
    public void showScanDocInstructionScreen() {
        // Position 1 is the scan-instructions page.
        viewPager.setCurrentItem(1);
    }

    @Override
    public String getId() {
        // getId reads step one's ID field, while getIdNumber reads the separate document-number
        // field on the same page.
        return selfRegistrationFormStepOneFragment.getIdField();
    }

    @Override
    public String getEmail() {
        // The email and salary selection come from step three (position 6).
        return stepThreeFragment.getEmail();
    }

    @Override
    public String getDateOfBirth() {
        return stepTwoFragment.getDateOfBirth();
    }

    @Override
    public String getIdNumber() {
        return selfRegistrationFormStepOneFragment.getIdDocumentNumber();
    }

    @Override
    public int getSelectedSalaryLookupId() {
        return stepThreeFragment.getSelectedSalaryItemId();
    }

    @Override
    public int getSelectedGenderLookupId() {
        // Each lookup id is read from the page holding its picker: gender and job from step two,
        // nationality and ID type from step one, and salary from step three.
        return stepTwoFragment.getSelectedGenderItemId();
    }

    @Override
    public int getSelectedNationalityLookupId() {
        return selfRegistrationFormStepOneFragment.getSelectedNationalityItemId();
    }

    @Override
    public int getSelectedJobLookupId() {
        return stepTwoFragment.getSelectedJobItemId();
    }

    @Override
    public int getSelectedIdTypeLookupId() {
        return selfRegistrationFormStepOneFragment.getSelectedIdTypeItemId();
    }

    @Override
    public void showPhoneNumberError(String errorMessage) {
        // The error appears on step one, where the phone number is typed.
        selfRegistrationFormStepOneFragment.showPhoneNumberError(errorMessage);
    }

    @Override
    public void stepWizardBack() {
        // Positions 0 (step one), 3 (take selfie), 5 (step two) and 9 (OTP) offer to exit instead
        // of stepping back. Anywhere else, back goes one page down: for example, 7 goes to 6 and 4
        // goes to 3. So back never leads from step two into selfie confirmation or from OTP into
        // the password page.
        if (viewPager.getCurrentItem() == 0 ||
                viewPager.getCurrentItem() == 9 || viewPager.getCurrentItem() == 5 || viewPager.getCurrentItem() == 3) {
            showExitDialog();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    public void showExitDialog() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Exit hands control to the presenter, and Continue has an empty handler, so it only
        // closes the dialog. This dialog is shown directly on the fragment manager instead of
        // through showDialog.
        builder.setTitle(getString(R.string.title_exit_self_registration))
                .setMessage(getString(R.string.message_exit_self_registration))
                .setPositiveButton(getString(R.string.btn_exit), (dialog, which) -> {
                    selfCreateWalletActionsListener.onExitClicked();
                })
                .setNegativeButton(getString(R.string.btn_continue), (dialog, which) -> {
                });
        builder.build().show(getSupportFragmentManager(), "Exit Dialog");
    }

    public boolean isLookupScreenShown() {
        return isLookupScreenShown;
    }

    /**
     * This is the only way to clear the flag that showLookupSelection sets.
     */
    public void setLookupScreenShown(boolean lookupScreenShown) {
        isLookupScreenShown = lookupScreenShown;
    }

    // The order here defines the pager positions used by the step methods.
    private void initFragments() {
        // Resulting positions: 0 step one, 1 scan instructions, 2 document confirmation, 3 take
        // selfie, 4 selfie confirmation, 5 step two, 6 step three, 7 address, 8 new password, 9
        // OTP, 10 success. Inserting a call shifts every later index used above.
        fragments = new ArrayList<>();
        initFormFragment();
        initDocumentScanInstructionFragmentFragment();
        initDocumentConfirmationFragment();
        initSelfieFragment();
        initSelfiConfirmationFragment();
        initFormStepTwoFragment();
        initFormStepThreeFragment();
        initAddressInformationFragment();
        initNewPasswordFragment();
        initOtpFragment();
        initSuccessFragment();
        // The adapter receives the list only after all eleven pages are in it.
        selfRegistrationWizardPagerAdapter.setItems(fragments);
    }

    private void initDocumentScanInstructionFragmentFragment() {
        scanDocumentInstructionsFragment = new ScanDocumentInstructionsFragment();
        // The lambda reads the listener field when clicked, not when created.
        scanDocumentInstructionsFragment.setListener(() -> {
            selfCreateWalletActionsListener.onLetsScanDocumentClicked();
        });
        fragments.add(scanDocumentInstructionsFragment);
    }

    private void initSelfieFragment() {
        takeSelfieFragment = new TakeSelfieFragment();
        // The selfie intro page's button forwards to onLetsDoItClicked.
        takeSelfieFragment.setListener(() -> selfCreateWalletActionsListener.onLetsDoItClicked());
        fragments.add(takeSelfieFragment);
    }

    private void initSelfiConfirmationFragment() {
        selfiConfirmationFragment = new SelfiConfirmationFragment();
        selfiConfirmationFragment.setListener(new SelfiConfirmationFragment.SelfiConfirmationListener() {
            @Override
            public void onConfirmClicked() {
                // Selfie re-scan goes to onReScanSelfieClicked, whereas document re-scan goes to
                // onReScanClicked.
                selfCreateWalletActionsListener.onConfirmSelfieClicked();
            }

            @Override
            public void onReScanClicked() {
                selfCreateWalletActionsListener.onReScanSelfieClicked();
            }
        });
        fragments.add(selfiConfirmationFragment);
    }

    private void initDocumentConfirmationFragment() {
        documentConfirmationFragment = new DocumentConfirmationFragment();
        documentConfirmationFragment.setListener(new DocumentConfirmationFragment.DocumentConfirmationListener() {
            @Override
            public void onConfirmClicked() {
                // Confirming the scanned document forwards to onConfirmDocClicked, and re-scan
                // reuses the same presenter call as the warning dialogs.
                selfCreateWalletActionsListener.onConfirmDocClicked();
            }

            @Override
            public void onReScanClicked() {
                selfCreateWalletActionsListener.onReScanClicked();
            }
        });
        fragments.add(documentConfirmationFragment);
    }

    private void initAdapter() {
        // The pages are hosted by the activity's support fragment manager.
        selfRegistrationWizardPagerAdapter = new SelfRegistrationWizardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(selfRegistrationWizardPagerAdapter);
    }

    private void initOtpFragment() {
        // The OTP page gets its listener at creation through newInstance rather than through a
        // setter; done sends the entered code to onConfirmClicked.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onDoneClicked(String otp) {
                selfCreateWalletActionsListener.onConfirmClicked(otp);
            }

            @Override
            public void onResendClicked() {
                selfCreateWalletActionsListener.onResendOtpClicked();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        fragments.add(otpFragment);
    }

    private void initSuccessFragment() {
        selfRegistrationSuccessFragment = new SelfCreateWalletSuccessFragment();
        // Finish on the success page is treated the same as exiting the wizard.
        selfRegistrationSuccessFragment.setActionsListener(new SelfCreateWalletSuccessFragment.SuccessActionsListener() {
            @Override
            public void onFinishClicked() {
                selfCreateWalletActionsListener.onExitClicked();
            }
        });
        fragments.add(selfRegistrationSuccessFragment);
    }

    private void initUploadIdFragment() {
        selfRegistrationUploadIdFragment = new ViewIdFragment();
        selfRegistrationUploadIdFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(selfRegistrationUploadIdFragment);
    }

    private void initNewPasswordFragment() {
        selfCreateWalletFormStepNewPasswordFragment = new SelfCreateWalletFormStepNewPasswordFragment();
        // The password and form pages get the presenter listener directly, while the scan, selfie
        // and address pages get small adapters that forward to it.
        selfCreateWalletFormStepNewPasswordFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(selfCreateWalletFormStepNewPasswordFragment);
    }

    private void initFormFragment() {
        selfRegistrationFormStepOneFragment = new StepOneFragment();
        selfRegistrationFormStepOneFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(selfRegistrationFormStepOneFragment);
    }

    private void initFormStepTwoFragment() {
        stepTwoFragment = new StepTwoFragment();
        stepTwoFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(stepTwoFragment);
    }

    private void initFormStepThreeFragment() {
        stepThreeFragment = new StepThreeFragment();
        stepThreeFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(stepThreeFragment);
    }

    private void initAddressInformationFragment() {
        addressInformationStepFragment = new AddressInformationStepFragment();
        // The address page reports field changes and clicks through this adapter, which maps each
        // one onto a presenter call.
        addressInformationStepFragment.setMissingInfoListener(new AddressInformationStepFragment.AddressInfoListener() {
            @Override
            public void onCityChanged(String city) {
                selfCreateWalletActionsListener.onCityChanged(city);
            }

            @Override
            public void onAddressChanged(String address) {
                // The address is trimmed before the presenter sees it, whereas the city is passed
                // on as typed.
                selfCreateWalletActionsListener.onAddressChanged(address.trim());
            }

            @Override
            public void onResidentPlaceOfBirthClicked() {
                selfCreateWalletActionsListener.onResidentPlaceOfBirthClicked();
            }

            @Override
            public void onNotResidentPlaceOfBirthClicked() {
                selfCreateWalletActionsListener.onNotResidentPlaceOfBirthClicked();
            }

            @Override
            public void onAddressCityClicked() {
                selfCreateWalletActionsListener.onAddressCityClicked();
            }

            @Override
            public void onCountryOfResidencyClicked() {
                selfCreateWalletActionsListener.onCountryOfResidencyClicked();
            }

            @Override
            public void onFinishClicked() {
                // The address page's finish button maps to the presenter's next action for that
                // step.
                selfCreateWalletActionsListener.onNextClickedForAddressInfoStep();
            }

            @Override
            public void onIsResidentChanged(boolean isResident) {
                selfCreateWalletActionsListener.onIsResidentChanged(isResident);
            }

            @Override
            public void onRegionChanged() {
                selfCreateWalletActionsListener.onRegionChanged();
            }
        });
        fragments.add(addressInformationStepFragment);
    }

    @Override
    public String getIdExpiryDate() {
        // The ID expiry date and the actual-beneficiary flag are read from step two.
        return stepTwoFragment.getIdExpiryDate();
    }

    @Override
    public boolean isActualBeneficiary() {
        return stepTwoFragment.isActualBeneficiary();
    }

    @Override
    public String getPassword() {
        // The password is read from the page at position 8.
        return selfCreateWalletFormStepNewPasswordFragment.getPassword();
    }

    private List<String> getLocaleGenericTypeModel(List<GenericLookupItem> items) {
        List<String> res = new ArrayList<>();
        // Builds display names in the same order as items, so name i labels item i: Arabic names
        // when Arabic is preferred, English otherwise. For example, three gender items give three
        // names, and an empty list gives an empty list.
        if (AppPreferences.isArabicPreferredLanguage(getActivity().getApplicationContext())) {
            for (GenericLookupItem item : items) {
                res.add(item.getArabicDisplayName());
            }
        } else {
            for (GenericLookupItem item : items) {
                res.add(item.getEnglishDisplayName());
            }
        }
        return res;
    }

    protected void showLookupSelection(String title, ArrayList<GenericLookupItem> items, Integer lookupId, FullScreenGenericLookupFragment.FullScreenGenericLookupListener lookupListener, boolean enableSearch) {
        // The flag is raised before the lookup fragment is built and shown.
        isLookupScreenShown = true;
        FullScreenGenericLookupFragment lookupFragment = getLookupFragment(title, items, lookupId, lookupListener, enableSearch);
        showLookupFragmentFullScreen(lookupFragment);
    }

    private FullScreenGenericLookupFragment getLookupFragment(String title, ArrayList<GenericLookupItem> items, Integer lookupId, FullScreenGenericLookupFragment.FullScreenGenericLookupListener lookupListener, boolean enableSearch) {
        FullScreenGenericLookupFragment lookupFragment = FullScreenGenericLookupFragment.newInstance(title,
                items, enableSearch, lookupId);
        lookupFragment.setLookupListener(lookupListener);
        return lookupFragment;
    }

    private void showLookupFragmentFullScreen(FullScreenGenericLookupFragment lookupFragment) {
        // The lookup is added over android.R.id.content rather than replacing it, and it goes on
        // the back stack so onBackPressed in the item handlers removes it.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(android.R.id.content, lookupFragment)
                .commit();
    }


}
