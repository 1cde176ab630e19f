/*
 * Acts as the view side of a four-page self-registration wizard. It inflates the activity layout
 * and hosts a pager whose pages are a form, an ID upload page, a confirmation page and a success
 * page, and it forwards every page selection to the actions listener. The presenter side drives it
 * through the contract interface: it moves the pager to fixed indices, pushes lookup lists into
 * the form, reads field values back, and shows or clears per-field errors, and nearly all of this
 * is delegated to the form fragment. setSelfRegistrationActionsListener must run before any other
 * contract call, because it builds the adapter and all fragments, and the fragments receive the
 * listener when they are created. Camera and gallery screens are started from the hosting
 * activity, so their results arrive there tagged with the public request codes.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.belnolia.orangemoney_customer.flow.entry.self_registration.adapters.SelfRegistrationWizardPagerAdapter;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.camera.CameraActivity;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments.SelfRegistrationConfirmationFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments.SelfRegistrationFormFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments.SelfRegistrationSuccessFragment;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments.SelfRegistrationUploadIdFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class SelfRegistrationView extends BaseView implements SelfRegistrationContract.SelfRegistrationViewInterface {

    /**
     * Tag passed to showDialog for the camera-or-files picker dialog built in showPicker.
     */
    private static final String DIALOG_SELECT_IMAGE_TAG = "select_image_picker";
    /**
     * Request code used when starting CameraActivity; it is public so code handling the activity
     * result can tell camera results from gallery results, which use ALBUM_ACTIVITY_REQUEST_KEY
     * instead.
     */
    public static final int CAMERA_ACTIVITY_REQUEST_KEY = 1;
    public static final int ALBUM_ACTIVITY_REQUEST_KEY = 2;


    /**
     * Pager hosting the wizard pages; each page change in this class is made with setCurrentItem
     * and a fixed index matching the order of the fragments list.
     */
    private CustomViewPager viewPager;
    private SelfRegistrationWizardPagerAdapter selfRegistrationWizardPagerAdapter;
    /**
     * Set only through setSelfRegistrationActionsListener; until then it is null, so a page
     * selection or a back-dialog exit before that call would have no listener to reach.
     */
    private SelfRegistrationContract.SelfRegistrationActionsListener selfRegistrationActionsListener;
    /**
     * Pages in adapter order, as built by initFragments: index 0 form, 1 ID upload, 2
     * confirmation, 3 success.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Target of nearly every getter, error and lookup method below; it stays null until the
     * listener is set and the fragments are built.
     */
    private SelfRegistrationFormFragment selfRegistrationFormFragment;
    private SelfRegistrationUploadIdFragment selfRegistrationUploadIdFragment;
    private SelfRegistrationConfirmationFragment selfRegistrationConfirmationFragment;
    private SelfRegistrationSuccessFragment selfRegistrationSuccessFragment;


    public SelfRegistrationView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent, so the root layout is not attached to anything here; rootView
        // is held by the base class.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_self_registration, null);
        // initViews needs rootView inflated first, since every view lookup goes through it.
        initViews();
    }

    private void initViews() {
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        viewPager = rootView.findViewById(R.id.view_pager);
        // Paging is turned off on the custom pager; the page moves shown in this class all go
        // through setCurrentItem.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager also fires this for setCurrentItem calls that change the page, so the
                // listener hears of every step change, whether made by showStep1, showStep2,
                // showSuccess or stepping back.
                selfRegistrationActionsListener.onWizardPositionChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setSelfRegistrationActionsListener(SelfRegistrationContract.SelfRegistrationActionsListener selfRegistrationActionsListener) {
        // The field is set before the fragments are built because each fragment is handed this
        // listener when it is created.
        this.selfRegistrationActionsListener = selfRegistrationActionsListener;
        // The adapter must exist before initFragments, which calls setItems on it. Calling this
        // method again builds a fresh adapter and fresh fragments, and later getters then read
        // from the new form fragment.
        initAdapter();
        initFragments();
    }

    @Override
    public void showStep1() {
        // Index 0 is the form page.
        viewPager.setCurrentItem( 0);
    }

    @Override
    public void showGendersLookups(ArrayList<GenericLookupItem> genders) {
        // Each show...Lookups method passes its list straight to the form fragment, where it fills
        // one lookup field.
        selfRegistrationFormFragment.setGenderLookupItems(genders);
    }

    @Override
    public void showIdTypesLookups(ArrayList<GenericLookupItem> idTypes) {
        selfRegistrationFormFragment.setIdTypesLookupItems(idTypes);

    }

    @Override
    public void showNationalitiesLookups(ArrayList<GenericLookupItem> nationalities) {
        selfRegistrationFormFragment.setNationalitiesLookupItems(nationalities);
    }

    @Override
    public void showCitiesLookups(ArrayList<GenericLookupItem> cities) {
        selfRegistrationFormFragment.setCititesLookupItems(cities);
    }

    @Override
    public void showJobsLookups(ArrayList<GenericLookupItem> job) {
        selfRegistrationFormFragment.setJobsLookupItems(job);
    }

    @Override
    public void showSalaryLookups(ArrayList<GenericLookupItem> salaries) {
        selfRegistrationFormFragment.setSalaryLookupItems(salaries);
    }

    @Override
    public void showStep2() {
        // Index 1 is the ID upload page; showUploadIdFragment moves to the same index.
        viewPager.setCurrentItem( 1);
    }

    @Override
    public void showCamera() {
        // Launched from the hosting activity, so the result comes back to that activity's
        // onActivityResult with CAMERA_ACTIVITY_REQUEST_KEY, not to this view.
        Intent intent = new Intent(contextInterface.getContext(), CameraActivity.class);
        getActivity().startActivityForResult(intent, CAMERA_ACTIVITY_REQUEST_KEY);
        
    }

    @Override
    public void showGallery() {
        // Implicit GET_CONTENT request for any image type; CATEGORY_OPENABLE limits the choices to
        // content that can be opened as a stream, and the result returns to the activity with
        // ALBUM_ACTIVITY_REQUEST_KEY.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, ALBUM_ACTIVITY_REQUEST_KEY);

    }

    @Override
    public void showPicker(DialogInterface.OnClickListener cameraClick, DialogInterface.OnClickListener albumClick) {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // Camera is mapped to the positive button and files to the negative one; each lambda
        // forwards the dialog and button index unchanged to the caller's listener.
        builder.setMessage(getContext().getString(R.string.add_image_from))
                .setPositiveButton(getContext().getString(R.string.camera), (dialog, which) -> cameraClick.onClick(dialog, which))
                .setNegativeButton(getContext().getString(R.string.files), (dialog, which) -> albumClick.onClick(dialog, which));
        showDialog(builder, false, DIALOG_SELECT_IMAGE_TAG);
    }

    @Override
    public void showSuccess() {
        // Moves to index 2, which initFragments fills with the confirmation fragment; the success
        // fragment sits at index 3.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void setImage(String imagePath, int selectedFragment) {
        // The selectedFragment value is passed through unchanged, and interpreting it is left to
        // the upload fragment.
        selfRegistrationUploadIdFragment.setImagePath(imagePath, selectedFragment);
    }

    @Override
    public void showNearestAgentLocation() {
        AgentLocationsActivity.lunchActivity(getContext(), false);
    }

    @Override
    public void finish() {
        // Closes the hosting activity, which ends the whole wizard.
        getActivity().finish();
    }

    @Override
    public String getName() {
        return selfRegistrationFormFragment.getName();
    }

    @Override
    public String getNationality() {
        return selfRegistrationFormFragment.getNationality();
    }

    @Override
    public String getPhoneNumber() {
        return selfRegistrationFormFragment.getPhoneNumber();
    }

    @Override
    public String getGender() {
        return selfRegistrationFormFragment.getGender();
    }

    @Override
    public String getAddress() {
        return selfRegistrationFormFragment.getAddress();
    }

    @Override
    public String getAccount() {
        return selfRegistrationFormFragment.getAccount();
    }

    @Override
    public String getIdintity() {
        return selfRegistrationFormFragment.getIdentity();
    }

    @Override
    public String getId() {
        // Reads the form's id field, while getIdNumber below reads the separate ID document number
        // field.
        return selfRegistrationFormFragment.getIdField();
    }

    @Override
    public String getEmail() {
        return selfRegistrationFormFragment.getEmail();
    }

    @Override
    public String getDateOfBirth() {
        return selfRegistrationFormFragment.getDateOfBirth();
    }

    @Override
    public String getAliasName() {
        return selfRegistrationFormFragment.getAliasName();
    }

    @Override
    public String getIdNumber() {
        return selfRegistrationFormFragment.getIdDocumentNumber();
    }

    @Override
    public int getSelectedSalaryLookupId() {
        // Selected lookup ids come back as ints from the form; each has a matching no-argument
        // show...Error, separate from the string-taking error setters further down.
        return selfRegistrationFormFragment.getSelectedSalaryItemId();
    }

    @Override
    public void showSalaryError() {
        selfRegistrationFormFragment.showSalaryError();
    }

    @Override
    public int getSelectedGenderLookupId() {
        return selfRegistrationFormFragment.getSelectedGenderItemId();
    }

    @Override
    public void showGenderError() {
        selfRegistrationFormFragment.showGenderError();
    }

    @Override
    public int getSelectedNationalityLookupId() {
        return selfRegistrationFormFragment.getSelectedNationalityItemId();
    }

    @Override
    public void showNationalityError() {
        selfRegistrationFormFragment.showNationalityError();
    }

    @Override
    public int getSelectedJobLookupId() {
        return selfRegistrationFormFragment.getSelectedJobItemId();
    }

    @Override
    public void showJobError() {
        selfRegistrationFormFragment.showJobError();
    }

    @Override
    public int getSelectedCityLookupId() {
        return selfRegistrationFormFragment.getSelectedCityItemId();
    }

    @Override
    public void showCityError() {
        selfRegistrationFormFragment.showCityError();
    }

    @Override
    public int getSelectedIdTypeLookupId() {
        return selfRegistrationFormFragment.getSelectedIdTypeItemId();
    }

    @Override
    public void showIdTypeError() {
        selfRegistrationFormFragment.showIdTypeError();
    }

    @Override
    public boolean hasBankAccount() {
        return selfRegistrationFormFragment.hasBankAccount();
    }

    @Override
    public void showNameError(String nameError) {
        // String-taking error setters pass their message to the form; the remove... methods below
        // reuse these same setters with null to clear the error.
        selfRegistrationFormFragment.showNameError(nameError);
    }

    @Override
    public void showNationalityError(String nationalityError) {
        // Overload of the no-argument showNationalityError above; this one carries a message text.
        selfRegistrationFormFragment.showNationalityError(nationalityError);
    }

    @Override
    public void showPhoneNumberError(String phoneNumberError) {
        selfRegistrationFormFragment.showPhoneNumberError(phoneNumberError);
    }

    @Override
    public void showGenderError(String genderError) {
        selfRegistrationFormFragment.showGenderError(genderError);
    }

    @Override
    public void showAddressError(String addressError) {
        selfRegistrationFormFragment.showAddressError(addressError);
    }

    @Override
    public void showAccountError(String accountError) {
        selfRegistrationFormFragment.showAccountError(accountError);
    }

    @Override
    public void showIdintityError(String identityError) {
        selfRegistrationFormFragment.showIdentityError(identityError);
    }

    @Override
    public void showIdError(String idError) {
        selfRegistrationFormFragment.showIdError(idError);
    }

    @Override
    public void showEmailError(String emailError) {
        selfRegistrationFormFragment.showEmailError(emailError);
    }

    @Override
    public void showDateOfBirthError(String dateOfBirthError) {
        selfRegistrationFormFragment.showDateOfBirthError(dateOfBirthError);
    }

    @Override
    public void showAliasNameError(String aliasNameError) {
        selfRegistrationFormFragment.showAliasNameError(aliasNameError);
    }

    @Override
    public void showIdNumberError(String idNumberError) {
        selfRegistrationFormFragment.showIdDocumentNumberError(idNumberError);
    }

    @Override
    public void removeNameError() {
        // Clearing works by passing null as the message to the same setter used to show the error.
        selfRegistrationFormFragment.showNameError(null);
    }

    @Override
    public void removeNationalityError() {
        selfRegistrationFormFragment.showNationalityError(null);
    }

    @Override
    public void removePhoneNumberError() {
        selfRegistrationFormFragment.showPhoneNumberError(null);
    }

    @Override
    public void removeGenderError() {
        selfRegistrationFormFragment.showGenderError(null);
    }

    @Override
    public void removeAddressError() {
        selfRegistrationFormFragment.showAddressError(null);
    }

    @Override
    public void removeIdintityError() {
        selfRegistrationFormFragment.showIdentityError(null);
    }

    @Override
    public void removeIdError() {
        selfRegistrationFormFragment.showIdError(null);
    }

    @Override
    public void removeEmailError() {
        selfRegistrationFormFragment.showEmailError(null);
    }

    @Override
    public void removeDateOfBirthError() {
        selfRegistrationFormFragment.showDateOfBirthError(null);
    }

    /**
     * Handles a back step through the wizard. From index 1 it steps to index 0, for example from
     * the upload page back to the form; every other index asks for confirmation first.
     */
    @Override
    public void stepWizardBack() {
        // On the first page and on the steps that can't go back, ask before leaving the wizard
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() >= 2) {
            // On index 0, 2 or 3 this dialog is shown. Only the exit button reaches the listener,
            // through onExitClicked, while continue does nothing and leaves the page unchanged.
            SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
            builder.setTitle(getString(R.string.title_exit_self_registration))
                    .setMessage(getString(R.string.message_exit_self_registration))
                    .setPositiveButton(getString(R.string.btn_exit), (dialog, which) -> selfRegistrationActionsListener.onExitClicked())
                    .setNegativeButton(getString(R.string.btn_continue), (dialog, which) -> {

                    });
            // The exit dialog is shown directly on the support fragment manager with a fixed tag,
            // not through showDialog as the picker is.
            builder.build().show(getSupportFragmentManager(), "Exit Dialog");
        } else viewPager.setCurrentItem( viewPager.getCurrentItem() - 1);
    }

    private void initFragments() {
        // Fragments are added in the order form, upload, confirmation, success; that order fixes
        // the indices 0 to 3 used by every setCurrentItem call.
        fragments = new ArrayList<>();
        initFormFragment();
        initUploadIdFragment();
        initConfirmationFragment();
        initSuccessFragment();
        selfRegistrationWizardPagerAdapter.setItems(fragments);
    }

    private void initAdapter() {
        // Setting a new adapter replaces any adapter the pager held before.
        selfRegistrationWizardPagerAdapter = new SelfRegistrationWizardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(selfRegistrationWizardPagerAdapter);
    }

    private void initSuccessFragment() {
        // The success fragment is the only page not given the actions listener.
        selfRegistrationSuccessFragment = new SelfRegistrationSuccessFragment();
        fragments.add(selfRegistrationSuccessFragment);
    }

    private void initConfirmationFragment() {
        selfRegistrationConfirmationFragment = new SelfRegistrationConfirmationFragment();
        selfRegistrationConfirmationFragment.setActionsListener(selfRegistrationActionsListener);
        fragments.add(selfRegistrationConfirmationFragment);
    }

    private void initUploadIdFragment() {
        selfRegistrationUploadIdFragment = new SelfRegistrationUploadIdFragment();
        selfRegistrationUploadIdFragment.setActionsListener(selfRegistrationActionsListener);
        fragments.add(selfRegistrationUploadIdFragment);
    }

    private void initFormFragment() {
        selfRegistrationFormFragment = new SelfRegistrationFormFragment();
        selfRegistrationFormFragment.setActionsListener(selfRegistrationActionsListener);
        fragments.add(selfRegistrationFormFragment);
    }

    @Override
    public void showUploadIdFragment() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public String getIdExpiryDate() {
        return selfRegistrationFormFragment.getIdExpiryDate();
    }

    @Override
    public String getOtherJob() {
        return selfRegistrationFormFragment.getOtherJob();
    }

    @Override
    public boolean isActualBeneficiary() {
        return selfRegistrationFormFragment.isActualBeneficiary();
    }

    @Override
    public int getBeneficiaryIdType() {
        // The beneficiary id type is returned as an int like the other selected lookup ids, and it
        // has its own not-selected error method.
        return selfRegistrationFormFragment.getBeneficiaryIdType();
    }

    @Override
    public void showBeneficiaryIdTypeNotSelectedError() {
        selfRegistrationFormFragment.showBeneficiaryIdTypeNotSelectedError();
    }

    @Override
    public String getBeneficiaryId() {
        return selfRegistrationFormFragment.getBeneficiaryId();
    }

    @Override
    public void showBeneficiaryIdEmptyError() {
        selfRegistrationFormFragment.showBeneficiaryIdEmptyError();
    }

    @Override
    public String getBeneficiaryName() {
        return selfRegistrationFormFragment.getBeneficiaryName();
    }

    @Override
    public void showBeneficiaryNameEmptyError() {
        selfRegistrationFormFragment.showBeneficiaryNameEmptyError();
    }

    @Override
    public boolean hasSelectedBirthDate() {
        // These date checks report whether a date was picked, separately from the string values
        // returned by getDateOfBirth and getIdExpiryDate.
        return selfRegistrationFormFragment.hasSelectedBirthDate();
    }

    @Override
    public boolean hasSelectedIdExpiryDate() {
        return selfRegistrationFormFragment.hasSelectedIdExpiryDate();
    }

    @Override
    public void showBirthDateNotSelectedError() {
        selfRegistrationFormFragment.showBirthDateNotSelectedError();
    }

    @Override
    public void showIdExpiryDateNotSelectedError() {
        selfRegistrationFormFragment.showIdExpiryDateNotSelectedError();
    }
}
