/*
 * Runs the paged wallet-update identity wizard: it inflates a layout with a toolbar and a view
 * pager, builds eleven fragments in a fixed order and hands them to a pager adapter, then jumps
 * between pages by index when the actions listener asks. Data moves both ways through the step
 * fragments: lookups, prefilled KYC details and field errors are pushed into them, and the entered
 * values are read back through getters on the same fragments. Fragment callbacks, page changes,
 * dialog buttons and lookup picks are forwarded to the SelfCreateWalletActionsListener. Camera,
 * gallery, document scan and selfie screens are started on the host activity with distinct request
 * codes. setSelfCreateWalletActionsListener must run before any method that touches a fragment,
 * because the fragments are only created there.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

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
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.CreateWalletModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.adapters.SelfRegistrationWizardPagerAdapter;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraWithSelfiActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.ImageUtil;
import com.belnolia.orangemoney_customer.fragments.FullScreenGenericLookupFragment;
import com.belnolia.orangemoney_customer.fragments.OtpFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.ExternalServicesChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indices follow the add order in initFragments: 0 step one, 1 scan instructions, 2 document
 * confirmation, 3 take selfie, 4 selfie confirmation, 5 step two, 6 step three, 7 address
 * information, 8 ID view, 9 OTP, 10 success. Every setCurrentItem call and the checks in
 * stepWizardBack use these numbers, so reordering initFragments means updating them all.
 */
public class UpdateWalletView extends BaseView implements UpdateWalletContract.UpdateWalletViewInterface {

    /**
     * Request codes passed to startActivityForResult on the host activity. Each launch path uses
     * its own value, so a returned result can be matched to the camera, gallery, document scan,
     * liveness selfie or plain selfie screen that produced it.
     */
    public static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    public static final int ALBUM_ACTIVITY_REQUEST_KEY = 2;
    public static final int SCAN_ID_REQUEST_KEY = 212;
    public static final int SELFIE_IMAGE_REQUEST_KEY = 234;
    public static final int SELFIE_WITHOUT_LIVENESS_IMAGE_REQUEST_KEY = 50;
    /**
     * Tag for the camera-or-files picker dialog shown by showPicker.
     */
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    private StepOneFragment stepOneFragment;
    private OtpFragment otpFragment;
    private SelfCreateWalletFormStepNewPasswordFragment selfCreateWalletFormStepNewPasswordFragment;
    private SelfCreateWalletSuccessFragment selfRegistrationSuccessFragment;
    private UpdateWalletContract.SelfCreateWalletActionsListener selfCreateWalletActionsListener;
    private ViewIdFragment viewIdFragment;
    private CustomViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private SelfRegistrationWizardPagerAdapter selfRegistrationWizardPagerAdapter;
    private StepThreeFragment stepThreeFragment;
    private StepTwoFragment stepTwoFragment;
    private AddressInformationStepFragment addressInformationStepFragment;
    private ScanDocumentInstructionsFragment scanDocumentInstructionsFragment;
    private TakeSelfieFragment takeSelfieFragment;
    private DocumentConfirmationFragment documentConfirmationFragment;
    private SelfiConfirmationFragment selfiConfirmationFragment;
    /**
     * Set to true whenever a full-screen lookup is built in getLookupFragment. Nothing in this
     * class sets it back to false; that only happens through setLookupScreenShown.
     */
    private boolean lookupScreenShown;


    public UpdateWalletView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated without a parent, so no layout params from a container are
        // applied and the view is not attached here; BaseView is expected to place rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_self_registration, null);
        initViews();
    }


    private void initViews() {
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        viewPager = rootView.findViewById(R.id.view_pager);
        // All page moves in this class go through setCurrentItem with explicit indices rather than
        // through user swipes.
        viewPager.setPagingEnabled(false);
        // With eleven pages (0 to 10), a limit of 10 keeps every page within range of any current
        // page. Each fragment therefore stays attached, and the getters can read fields from steps
        // that are not on screen.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change is reported with its index. This requires the listener to be
                // set before the adapter gets items, which setSelfCreateWalletActionsListener
                // guarantees.
                selfCreateWalletActionsListener.onWizardPositionChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void setSelfCreateWalletActionsListener(UpdateWalletContract.SelfCreateWalletActionsListener selfCreateWalletActionsListener) {
        // The field is assigned first because the init methods pass it by value into several
        // fragments. The adapter is created before initFragments because initFragments ends by
        // calling setItems on it.
        this.selfCreateWalletActionsListener = selfCreateWalletActionsListener;
        initAdapter();
        initFragments();
    }

    @Override
    public void showGendersLookups(ArrayList<GenericLookupItem> lookupItems) {
        // Passes the raw items together with a parallel list of display names in the preferred
        // language, so index i in both lists refers to the same lookup item.
        stepTwoFragment.setGenderLookupItems(lookupItems, getLocaleGenericTypeModel(lookupItems));
    }

    @Override
    public void showIdTypesLookups(ArrayList<GenericLookupItem> lookupItems, ArrayList<GenericLookupItem> idTypes) {
        // The two fragments get different lists: step one gets the first argument, and step two
        // gets the separate idTypes list, each with its own localized name list.
        stepOneFragment.setIdTypesLookupItems(lookupItems, getLocaleGenericTypeModel(lookupItems));
        stepTwoFragment.setIdTypesLookupItems(idTypes,getLocaleGenericTypeModel(idTypes));
    }

    @Override
    public void showNationalitiesLookups(ArrayList<GenericLookupItem> lookupItems) {
        stepOneFragment.setNationalitiesLookupItems(lookupItems, getLocaleGenericTypeModel(lookupItems));
    }

    @Override
    public void showJobsLookups(ArrayList<GenericLookupItem> lookupItems) {
        stepTwoFragment.setJobsLookupItems(lookupItems, getLocaleGenericTypeModel(lookupItems));
    }

    @Override
    public void showSalaryLookups(ArrayList<GenericLookupItem> lookupItem) {
        stepThreeFragment.setSalaryLookupItems(lookupItem, getLocaleGenericTypeModel(lookupItem));
    }

    @Override
    public void showStep2() {
        // Step numbers do not match page indices. Step 2 is page 5, step 3 is page 6, step 4
        // (address) is page 7, step 5 (ID view) is page 8 and step 6 is page 9, which is the OTP
        // page.
        viewPager.setCurrentItem(5);
    }


    @Override
    public void showStep3() {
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
        // The camera result comes back to the host activity under CAMERA_ACTIVITY_REQUEST_KEY.
        Intent intent = new Intent(contextInterface.getContext(), CameraActivity.class);
        getActivity().startActivityForResult(intent, CAMERA_ACTIVITY_REQUEST_KEY);
    }

    @Override
    public void showGallery() {
        // Implicit ACTION_GET_CONTENT request limited to image types. CATEGORY_OPENABLE restricts
        // the results to content that can be opened as a stream; the result arrives under
        // ALBUM_ACTIVITY_REQUEST_KEY.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, ALBUM_ACTIVITY_REQUEST_KEY);
    }

    @Override
    public void showPicker(DialogInterface.OnClickListener cameraListener, DialogInterface.OnClickListener filesListener) {
        // The positive button runs the camera listener and the negative button runs the files
        // listener. Both receive the dialog and button id unchanged.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.add_image_from))
                .setPositiveButton(getContext().getString(R.string.camera),
                        (dialog, id) -> cameraListener.onClick(dialog, id))
                .setNegativeButton(getContext().getString(R.string.files), (dialog, id) -> filesListener.onClick(dialog, id));
        showDialog(builder, false, DIALOG_SELECT_IMAGE_TAG);
    }

    @Override
    public void showOtp() {
        // Same page as showStep6 (index 9, the OTP fragment). The phone number is read from the
        // step-one fragment at call time, so it reflects whatever is currently typed there.
        viewPager.setCurrentItem(9);
        otpFragment.setPhoneNumber(getPhoneNumber());
        otpFragment.showHintText();
    }

    @Override
    public void showSuccess(CreateWalletResponseModel response) {
        // The button opens the login screen; this class does not finish the current activity.
        showSuccessDialog(getString(R.string.message_self_update_wallet_success), (dialog, which) -> {
            LoginActivity.lunchActivity(getContext());
        });
    }

    public void showWalletIsPendingError(String englishMessage, String arabicMessage) {

        // Chooses the Arabic or English text from the stored language preference. Pressing OK
        // opens the login screen.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder()
                .setMessage(AppPreferences.isArabicPreferredLanguage(contextInterface.getContext()) ? arabicMessage : englishMessage)
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog1, which1) ->
                        LoginActivity.lunchActivity(getContext()));

        showDialog(builder, false, "pending wallet");

    }

    @Override
    public void showNearestAgentLocation() {
        AgentLocationsActivity.lunchActivity(getContext(), false);
    }

    @Override
    public void finish() {
        // Finishes the host activity directly, not only this view.
        getActivity().finish();
    }

    /**
     * These name getters read the current input of the step-two fragment. They work from any page
     * because the offscreen page limit keeps that fragment attached.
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

    @Override
    public String getNationality() {
        // Nationality text comes from step two, while the nationality numeric code and lookup id
        // come from step one, so the two can differ if the fields disagree.
        return stepTwoFragment.getNationality();
    }

    @Override
    public String getPhoneNumber() {
        return stepOneFragment.getPhoneNumber();
    }

    @Override
    public String getSelectedNationalityNumCode() {
        return stepOneFragment.getSelectedNationalityNumCode();
    }

    @Override
    public boolean isResident() {
        // Residency and all address-related values and errors below are owned by the address
        // information fragment on page 7.
        return addressInformationStepFragment.isResident();

    }

    @Override
    public void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> lookupItems, int selectedItemPosition) {
        // The selection callback first calls onBackPressed to back out of the full-screen lookup,
        // which showLookupFragmentFullScreen pushed onto the back stack. Only then does it report
        // the picked item, so the listener reacts with the wizard page visible again.
        showLookupSelection(getString(R.string.title_place_of_birth), lookupItems, selectedItemPosition,
                lookupItem -> {
                    getActivity().onBackPressed();
                    selfCreateWalletActionsListener.onResidentPlaceOfBirthSelected(lookupItem);
                }, true);
    }

    @Override
    public void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> lookupItems, Integer selectedItemPosition) {
        // Same flow as the resident variant but reports through onNotResidentPlaceOfBirthSelected;
        // also searchable.
        showLookupSelection(getString(R.string.title_place_of_birth), lookupItems, selectedItemPosition,
                lookupItem -> {
                    getActivity().onBackPressed();
                    selfCreateWalletActionsListener.onNotResidentPlaceOfBirthSelected(lookupItem);
                }, true);
    }

    @Override
    public void showAddressCity(ArrayList<GenericLookupItem> lookupItems, Integer selectedItemPosition) {
        // Unlike the place-of-birth and country lookups, the city lookup is shown with
        // isSearchable set to false.
        showLookupSelection(getString(R.string.title_your_address_city), lookupItems, selectedItemPosition, lookupItem -> {
            getActivity().onBackPressed();
            selfCreateWalletActionsListener.onAddressCitySelected(lookupItem);
        },false);
    }

    @Override
    public void showCountryOfResidency(ArrayList<GenericLookupItem> lookupItems, Integer selectedItemPosition) {
        // Searchable lookup; closes itself and then reports the chosen country through
        // onCountryOfResidencySelected.
        showLookupSelection(getString(R.string.title_country_of_residency), lookupItems, selectedItemPosition, lookupItem -> {
            getActivity().onBackPressed();
            selfCreateWalletActionsListener.onCountryOfResidencySelected(lookupItem);
        }, true);
    }

    /**
     * These reset and set methods only write into the address fragment; they do not notify the
     * listener.
     */
    @Override
    public void resetNotResidentUI() {
        addressInformationStepFragment.resetNotResidentUI();

    }

    @Override
    public void resetResidentUI() {
        addressInformationStepFragment.resetResidentUI();

    }

    @Override
    public void setResidentPlaceOfBirth(String placeOfBirth) {
        addressInformationStepFragment.setResidentPlaceOfBirth(placeOfBirth);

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
    public void setNotResidentPlaceOfBirth(String placeOfBirth) {
        addressInformationStepFragment.setNotResidentPlaceOfBirth(placeOfBirth);
    }

    @Override
    public void scanDocument(boolean isBackFace) {
        // The extra tells ScanDocActivity whether the back face of the document is being scanned.
        // Both faces return under the same SCAN_ID_REQUEST_KEY.
        Intent intent = new Intent(getContext(), ScanDocActivity.class);
        intent.putExtra("extra.back_face", isBackFace);
        getActivity().startActivityForResult(intent, SCAN_ID_REQUEST_KEY);
    }

    @Override
    public void showConfirmationDocument(String docImagePath, String docBackImagePath) {
        // Both image paths are handed over before the move to page 2, so the confirmation fragment
        // already has them when it is selected.
        documentConfirmationFragment.setBackPath(docBackImagePath);
        documentConfirmationFragment.setFrontPath(docImagePath);
        viewPager.setCurrentItem(2);
    }

    @Override
    public void startLivnesCheck() {
        // Liveness capture needs Google services. When they are missing, the flow falls back to a
        // plain front-camera selfie, which returns under the separate
        // SELFIE_WITHOUT_LIVENESS_IMAGE_REQUEST_KEY so the result handler can tell the two paths
        // apart.
        if (ExternalServicesChecker.isGoogleServicesAvailable(getContext())) {
            getActivity().startActivityForResult(new Intent(getContext(), LivenessCheckActivity.class), SELFIE_IMAGE_REQUEST_KEY);
        } else {
            selfiWithoutLivnesCheck();
        }
    }

    @Override
    public void selfiWithoutLivnesCheck() {
        Intent intent = new Intent(getContext(), CameraWithSelfiActivity.class);
        // Asks the camera screen to open with the front-facing camera.
        intent.putExtra("extra.is_start_with_front_facing_camera", true);
        getActivity().startActivityForResult(intent, SELFIE_WITHOUT_LIVENESS_IMAGE_REQUEST_KEY);
    }

    @Override
    public void showConfirmationSelfieMsg(String absoluteImagePath) {
        // Sets the selfie path, then moves to page 4, the selfie confirmation fragment.
        selfiConfirmationFragment.setSelfiePath(absoluteImagePath);
        viewPager.setCurrentItem(4);

    }

    @Override
    public void showDocumentWarning(int messageResId) {
        // OK only dismisses and keeps the current page; the re-scan button dismisses and asks the
        // listener to restart document scanning.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setTitle(getString(R.string.message))
                .setMessage(getString(messageResId))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok),
                        (dialog, id) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.re_scan_document), (dialog, id) -> {
                    dialog.dismiss();
                    selfCreateWalletActionsListener.onReScanClicked();
                });
        showDialog(builder, false, "dialog_id_not_valid");

    }

    @Override
    public void showDocumentWarningNotGenuine() {
        // Unlike showDocumentWarning, OK here moves forward to the take-selfie page (index 3)
        // despite the warning, while the other button restarts the scan. Both dialogs share the
        // same tag.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setTitle(getString(R.string.message))
                .setMessage(getString(R.string.doc_not_clear))
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok),
                        (dialog, id) ->
                        {
                            dialog.dismiss();
                            showTackSelfieStep();
                        })
                .setNegativeButton(getString(R.string.re_scan_document), (dialog, id) -> {
                    dialog.dismiss();
                    selfCreateWalletActionsListener.onReScanClicked();
                });
        showDialog(builder, false, "dialog_id_not_valid");


    }

    @Override
    public void fillStep2Data(WalletsKYCDeatilsResponse walletKycDetailsResponse) {
        // The fill methods prefill each step from existing wallet KYC details; steps 2 and 3 use
        // the response, and step 4 uses a CreateWalletModel.
        stepTwoFragment.fillStep2Data(walletKycDetailsResponse);
    }

    @Override
    public void fillStep3Data(WalletsKYCDeatilsResponse walletKycDetailsResponse) {
        stepThreeFragment.fillStep3Data(walletKycDetailsResponse);
    }

    @Override
    public void fillStep4Data(CreateWalletModel createWalletModel) {
        addressInformationStepFragment.fillStep4Data(createWalletModel);
    }

    @Override
    public void fillStep5Data(String firstImageBase64, String secondImageBase64, String thirdImageBase64) {
        // Each string is converted with ImageUtil.getImageFromBase642, and the results are passed
        // in the order third, first, second, so the argument order of setImages differs from this
        // method's parameters.
        viewIdFragment.setImages(ImageUtil.getImageFromBase642(thirdImageBase64),
                ImageUtil.getImageFromBase642(firstImageBase64),
                ImageUtil.getImageFromBase642(secondImageBase64));
    }

    /**
     * For each address field there is a "need update" error and an enabled flag; the listener uses
     * them to mark the fields the customer must correct and to lock the rest.
     */
    @Override
    public void showNeedUpdateResidentPlaceOfBirthError() {
        addressInformationStepFragment.showNeedUpdateResidentPlaceOfBirthError();
    }

    @Override
    public void setResidentPlaceOfBirthEnabeled(boolean enabeled) {
        addressInformationStepFragment.setResidentPlaceOfBirthEnabeled(enabeled);
    }

    @Override
    public void showNeedUpdateNotResidentPlaceOfBirthError() {
        addressInformationStepFragment.showNeedUpdateNotResidentPlaceOfBirthError();
    }

    @Override
    public void setNotResidentPlaceOfBirthEnabeled(boolean enabeled) {
        addressInformationStepFragment.setNotResidentPlaceOfBirthEnabeled(enabeled);

    }

    @Override
    public void showNeedUpdateCountryOfResidencyError() {
        addressInformationStepFragment.showNeedUpdateCountryOfResidencyError();
    }

    @Override
    public void setCountryOfResidencyEnabeled(boolean enabeled) {
        addressInformationStepFragment.setCountryOfResidencyEnabeled(enabeled);
    }

    @Override
    public void showNeedUpdateAddressCityError() {
        addressInformationStepFragment.showNeedUpdateAddressCityError();

    }

    @Override
    public void setAddressCityEnabeled(boolean enabeled) {
        addressInformationStepFragment.setAddressCityEnabeled(enabeled);
    }

    @Override
    public void showNeedUpdateRegionError() {
        addressInformationStepFragment.showNeedUpdateRegionError();
    }

    @Override
    public void setRegionEnabeled(boolean enabeled) {
        addressInformationStepFragment.setRegionEnabeled(enabeled);
    }

    @Override
    public void showNeedUpdateCustomerAddressError() {
        addressInformationStepFragment.showNeedUpdateCustomerAddressError();
    }

    @Override
    public void setCustomerAddressEnabeled(boolean enabeled) {
        addressInformationStepFragment.setCustomerAddressEnabeled(enabeled);
    }

    @Override
    public void showNeedUpdateCityNameError() {
        addressInformationStepFragment.showNeedUpdateCityNameError();
    }

    @Override
    public void setCityNameEnabeled(boolean enabeled) {
        addressInformationStepFragment.setCityNameEnabeled(enabeled);

    }

    @Override
    public void showTackSelfieStep() {
        // Page 3 is the take-selfie fragment; the not-genuine warning dialog also uses this method
        // to continue.
        viewPager.setCurrentItem(3);
    }


    @Override
    public void showResidentPlaceOfBirthError() {
        addressInformationStepFragment.showResidentPlaceOfBirthError();
    }

    @Override
    public void setRadioGroupResidentEnabeled(boolean enable) {
        addressInformationStepFragment.setRadioGroupResidentEnabeled(enable);
    }

    @Override
    public void showResidentError() {
        addressInformationStepFragment.showResidentError();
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
    public void showNoteDialog(String body) {
        // Generic informational dialog with a single OK button that just dismisses it.
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        builder.setMessage(body)
                .setLogo(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.btn_ok), (dialog, id) -> dialog.dismiss());
        showDialog(builder, false, "note");
    }

    @Override
    public void showEnglishOnlyError() {
        addressInformationStepFragment.showEnglishOnlyError();

    }

    @Override
    public void hideDocNum() {
        // Document-number and national-number visibility and labels live on step one and follow
        // the chosen ID type.
        stepOneFragment.hideDocNum();
    }

    @Override
    public void showDocNum() {
        stepOneFragment.showDocNum();
    }


    @Override
    public String getBeneficiaryName() {
        // Beneficiary and PEP details are read from the step-two fragment at call time.
        return stepTwoFragment.getBeneficiaryName();
    }

    @Override
    public String getBeneficiaryId() {
        return stepTwoFragment.getBeneficiaryId();
    }

    @Override
    public int getBeneficiaryIdType() {
        return stepTwoFragment.getBeneficiaryIdType();
    }

    @Override
    public void removeResidentError() {
        addressInformationStepFragment.removeResidentError();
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
        return addressInformationStepFragment.getRegion();
    }

    @Override
    public void setNationality() {
        // Copies the nationality lookup id selected on step one into step two, keeping the two
        // steps consistent.
        stepTwoFragment.setNationalityID(getSelectedNationalityLookupId());
    }

    @Override
    public void hideNationalNum() {
        stepOneFragment.hideNationalNum();
    }

    @Override
    public void changeDocNumLabel(int idType) {
        stepOneFragment.changeDocNumLabel(idType);
    }

    @Override
    public void showNationalNum() {
        stepOneFragment.showNationalNum();
    }

    @Override
    public String getOtherJob() {
        return stepTwoFragment.getOtherJob();
    }

    @Override
    public void showScanDocInstructionScreen() {
        // Page 1 is the scan instructions fragment, the first page after step one.
        viewPager.setCurrentItem(1);

    }

    @Override
    public void setImage(String s, int imageType) {

    }

    @Override
    public String getId() {
        // getId returns step one's ID field, while getIdNumber returns its document number; these
        // are separate inputs on the same fragment.
        return stepOneFragment.getIdField();
    }

    @Override
    public String getEmail() {
        return stepThreeFragment.getEmail();
    }

    @Override
    public String getDateOfBirth() {
        // Uses the fragment's second date format; the expiry date getter below does the same.
        return stepTwoFragment.getDateOfBirthFormat2();
    }

    @Override
    public String getIdNumber() {
        return stepOneFragment.getIdDocumentNumber();
    }

    @Override
    public int getSelectedSalaryLookupId() {
        // The lookup-id getters return the id of the item selected in each fragment's picker, not
        // the list position.
        return stepThreeFragment.getSelectedSalaryItemId();
    }

    @Override
    public int getSelectedGenderLookupId() {
        return stepTwoFragment.getSelectedGenderItemId();
    }

    @Override
    public int getSelectedNationalityLookupId() {
        return stepOneFragment.getSelectedNationalityItemId();
    }

    @Override
    public int getSelectedJobLookupId() {
        return stepTwoFragment.getSelectedJobItemId();
    }

    @Override
    public int getSelectedIdTypeLookupId() {
        return stepOneFragment.getSelectedIdTypeItemId();
    }

    @Override
    public void showPhoneNumberError(String englishMessage) {
        // The message is shown on step one as given, with no language selection here.
        stepOneFragment.showPhoneNumberError(englishMessage);
    }

    @Override
    public void stepWizardBack() {
        // An exit confirmation is shown instead of stepping back on page 0 (nothing before it), on
        // page 3 (selfie, after document confirmation), on page 5 (first form after the selfie)
        // and on every page from 8 on. For example, back on page 6 goes to page 5, but back on
        // page 5 asks to exit.
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() >= 8 || viewPager.getCurrentItem() == 5 || viewPager.getCurrentItem() == 3) {


            SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
            builder.setTitle(getString(R.string.title_exit_self_registration))
                    .setMessage(getString(R.string.message_exit_self_registration))
                    .setPositiveButton(getString(R.string.btn_exit),
                            (dialog, id) -> selfCreateWalletActionsListener.onExitClicked())
                    .setNegativeButton(getString(R.string.btn_continue), (dialog, id) -> {
                    });
            // Shown directly through the support fragment manager instead of showDialog, and
            // tagged "Exit Dialog". Choosing continue does nothing, leaving the page as it was.
            builder.build().show(getSupportFragmentManager(), "Exit Dialog");
        } else {
            // On pages 1, 2, 4, 6 and 7 back simply moves one page earlier, e.g. from 2 to 1.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }

    }

    private void initFragments() {
        // The call order below fixes each fragment's page index, so it must match the indices used
        // by the show and step methods. The list is built fresh on each call and only then handed
        // to the adapter.
        fragments = new ArrayList<>();
        initFormFragment();
        initDocumentScanInstructionFragmentFragment();
        initDocumentConfirmationFragment();
        initSelfieFragment();
        initSelfiConfirmationFragment();
        initFormStepTwoFragment();
        initFormStepThreeFragment();
        initAddressInformationFragment();
        initUploadIdFragment();
        initOtpFragment();
        initSuccessFragment();
        selfRegistrationWizardPagerAdapter.setItems(fragments);
    }


    private void initDocumentScanInstructionFragmentFragment() {
        scanDocumentInstructionsFragment = new ScanDocumentInstructionsFragment();
        // The instructions page starts scanning through onLetsScanDocumentClicked.
        scanDocumentInstructionsFragment.setListener(() -> selfCreateWalletActionsListener.onLetsScanDocumentClicked());
        fragments.add(scanDocumentInstructionsFragment);
    }

    private void initSelfieFragment() {
        takeSelfieFragment = new TakeSelfieFragment();
        // The selfie page triggers onLetsDoItClicked, which leads to startLivnesCheck or the plain
        // selfie camera.
        takeSelfieFragment.setListener(() -> {
            selfCreateWalletActionsListener.onLetsDoItClicked();
        });
        fragments.add(takeSelfieFragment);
    }

    private void initSelfiConfirmationFragment() {
        selfiConfirmationFragment = new SelfiConfirmationFragment();
        // Confirm moves the flow on via onConfirmSelfieClicked; re-scan maps to the
        // selfie-specific onReScanSelfieClicked, not the document re-scan.
        selfiConfirmationFragment.setListener(new SelfiConfirmationFragment.SelfiConfirmationListener() {
            @Override
            public void onConfirmClicked() {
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
        // Confirm goes to onConfirmDocClicked, and re-scan goes to the same onReScanClicked used
        // by the warning dialogs.
        documentConfirmationFragment.setListener(new DocumentConfirmationFragment.DocumentConfirmationListener() {
            @Override
            public void onConfirmClicked() {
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
        // The adapter uses the support fragment manager of the host; it stays empty until
        // initFragments calls setItems.
        selfRegistrationWizardPagerAdapter = new SelfRegistrationWizardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(selfRegistrationWizardPagerAdapter);
    }

    private void initOtpFragment() {
        // The OTP screen's callbacks are forwarded to the listener: resend triggers
        // onResendOtpClicked and done passes the entered pin to onConfirmClicked. The Parcel
        // methods are required by OtpActionsListener.
        otpFragment = OtpFragment.newInstance(new OtpFragment.OtpActionsListener() {
            @Override
            public void onResendClicked() {
                selfCreateWalletActionsListener.onResendOtpClicked();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }

            @Override
            public void onDoneClicked(String pinCode) {
                selfCreateWalletActionsListener.onConfirmClicked(pinCode);
            }
        });
        fragments.add(otpFragment);
    }

    private void initSuccessFragment() {
        selfRegistrationSuccessFragment = new SelfCreateWalletSuccessFragment();
        // Finishing on the success page is handled like leaving the wizard, through onExitClicked.
        selfRegistrationSuccessFragment.setActionsListener(new SelfCreateWalletSuccessFragment.SuccessActionsListener() {
            @Override
            public void onFinishClicked() {
                selfCreateWalletActionsListener.onExitClicked();
            }

        });
        fragments.add(selfRegistrationSuccessFragment);
    }

    private void initUploadIdFragment() {
        viewIdFragment = new ViewIdFragment();
        // The ID view, step one, step two and step three fragments receive the listener object
        // itself, so they call it directly instead of through an adapter here.
        viewIdFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(viewIdFragment);
    }

    private void initFormFragment() {
        stepOneFragment = new StepOneFragment();
        stepOneFragment.setActionsListener(selfCreateWalletActionsListener);
        fragments.add(stepOneFragment);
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
        // Every address callback is forwarded to the listener one for one; only onFinishClicked is
        // renamed, to onNextClickedForAddressInfoStep.
        addressInformationStepFragment.setMissingInfoListener(new AddressInformationStepFragment.AddressInfoListener() {
            @Override
            public void onCityChanged(String city) {
                selfCreateWalletActionsListener.onCityChanged(city);

            }

            @Override
            public void onAddressChanged(String address) {
                // The address is trimmed before forwarding, so surrounding spaces never reach the
                // listener.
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
        return stepTwoFragment.getIdExpiryDateFormat2();
    }

    @Override
    public boolean isActualBeneficiary() {
        return stepTwoFragment.isActualBeneficiary();
    }

    @Override
    public String getPassword() {
        return selfCreateWalletFormStepNewPasswordFragment.getPassword();
    }

    private List<String> getLocaleGenericTypeModel(List<GenericLookupItem> genericLookupItem) {
        List<String> result = new ArrayList<>();
        // Builds display names in the same order as the input, Arabic when that is the preferred
        // language and English otherwise. For example, two items give two names at indexes 0 and
        // 1; an empty list gives an empty list.
        if (AppPreferences.isArabicPreferredLanguage(getActivity().getApplicationContext())) {
            for (GenericLookupItem j : genericLookupItem) {
                result.add(j.getArabicDisplayName());
            }
        } else {
            for (GenericLookupItem j : genericLookupItem) {
                result.add(j.getEnglishDisplayName());
            }
        }
        return result;
    }

    protected void showLookupSelection(String titleName, ArrayList<GenericLookupItem> lookupItems, Integer selectedItemId,
                                       FullScreenGenericLookupFragment.FullScreenGenericLookupListener listener, boolean isSearchable) {
        // Builds the lookup fragment, which also sets lookupScreenShown, and then shows it over
        // the whole content area.
        FullScreenGenericLookupFragment fragment = getLookupFragment(titleName, lookupItems, selectedItemId, listener, isSearchable);
        showLookupFragmentFullScreen(fragment);
    }

    private FullScreenGenericLookupFragment getLookupFragment(String titleName, ArrayList<GenericLookupItem> lookupItems,
                                                              Integer selectedItemId,
                                                              FullScreenGenericLookupFragment.FullScreenGenericLookupListener listener,
                                                              boolean isSearchable) {
        // Marks that a lookup is open; the flag is read through isLookupScreenShown and cleared
        // only through setLookupScreenShown.
        lookupScreenShown = true;

        // The selected id may be null; it is passed through unchanged to the lookup fragment.
        FullScreenGenericLookupFragment fragment = FullScreenGenericLookupFragment.newInstance(titleName, lookupItems, isSearchable, selectedItemId);
        fragment.setLookupListener(listener);
        return fragment;
    }

    private void showLookupFragmentFullScreen(FullScreenGenericLookupFragment fragment) {
        // The lookup is added over android.R.id.content rather than replacing it, and is put on
        // the back stack, so onBackPressed in the selection callbacks removes it and returns to
        // the wizard page beneath.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(android.R.id.content, fragment)
                .commit();
    }

    public void fillStep1Data(WalletsKYCDeatilsResponse walletKycDetailsResponse) {
        // Prefills step one; it is not part of the contract interface, so callers need the
        // concrete view type.
        stepOneFragment.fillData(walletKycDetailsResponse);
    }


    public boolean isLookupScreenShown() {
        // Reports whether a lookup has been opened since the flag was last cleared.
        return lookupScreenShown;
    }

    public void setLookupScreenShown(boolean lookupScreenShown) {
        // Lets outside code clear the flag, for example once a lookup is closed.
        this.lookupScreenShown = lookupScreenShown;
    }
}
