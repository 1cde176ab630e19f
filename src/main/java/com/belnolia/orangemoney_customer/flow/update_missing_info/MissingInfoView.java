/*
 * Hosts a multi-step form that collects a wallet holder's missing details. Step 1 shows the
 * English-name fragment, step 2 the Arabic-name fragment and step 3 the additional-information
 * fragment. As the view side of the contract, it lets the presenter choose the step, enable
 * buttons, toggle field errors and fill in picked values, while each fragment's callbacks are
 * relayed back through missingInfoActionsListener. The three fragments are built only when that
 * listener is set, so setMissingInfoActionsListener must run before any step, setter or error
 * method. Lookup pickers open as full-screen fragments on the back stack and close themselves
 * before reporting the chosen item.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.dialog.SimpleMessageAlertDialog;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.flow.update_missing_info.fragments.AdditionalInformationFragment;
import com.belnolia.orangemoney_customer.flow.update_missing_info.fragments.NameMissingInfoFragment;
import com.belnolia.orangemoney_customer.fragments.FullScreenGenericLookupFragment;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

/**
 * Missing Info activity (View in MVP pattern)
 */
public class MissingInfoView extends BaseView implements MissingInfoContract.MissingInfoViewInterface {

    /**
     * Receives every fragment callback, every lookup selection and the success dialog's button
     * press.
     */
    private MissingInfoContract.MissingInfoActionsListener missingInfoActionsListener;
    /**
     * All three fragments stay null until initFragments runs from setMissingInfoActionsListener.
     */
    private AdditionalInformationFragment additionalInformationFragment;
    /**
     * One NameMissingInfoFragment class serves both name steps: the Arabic instance comes from
     * newInstance(true), the English one from the default constructor, and each gets its own
     * listener mapping.
     */
    private NameMissingInfoFragment arabicNameMissingInfoFragment;
    private NameMissingInfoFragment englishNameMissingInfoFragment;

    // region: Lifecycle
    public MissingInfoView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with a null parent, so the layout root has no parent layout params to resolve;
        // the result becomes BaseView's rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_update_missing_info, null);
        initViews();
    }

    private void initViews() {
        Toolbar my_toolbar_main = rootView.findViewById(R.id.toolbar);
        initToolbar(my_toolbar_main, true);
    }
    // endregion


    // region: MIssingInfoViewInterface
    @Override
    public void setMissingInfoActionsListener(MissingInfoContract.MissingInfoActionsListener missingInfoActionsListener) {
        // The listener is stored before initFragments so the callbacks created there can reach it;
        // calling this again replaces all three fragment instances with new ones.
        this.missingInfoActionsListener = missingInfoActionsListener;
        initFragments();
    }

    @Override
    public void showStep1() {
        // Step 1 uses the one-argument showFragment, while steps 2 and 3 pass true as a second
        // argument.
        showFragment(englishNameMissingInfoFragment);
    }

    @Override
    public void showStep2(boolean isLastUpdate) {
        showFragment(arabicNameMissingInfoFragment, true);
        // The Arabic step's button state is set from isLastUpdate right after that fragment is
        // shown.
        arabicNameMissingInfoFragment.setIsButtonEnabled(isLastUpdate);
    }

    @Override
    public void showStep3() {
        showFragment(additionalInformationFragment, true);
    }

    // endregion

    @Override
    public void finish() {
        getActivity().finish();
    }

    private void initFragments() {
        // None of the three fragments depends on another; each only needs
        // missingInfoActionsListener to be set already.
        initArabicNameMissingInfoFragment();
        initEnglishNameMissingInfoFragment();
        initAdditionalInformationFragment();
    }

    private void initAdditionalInformationFragment() {
        additionalInformationFragment = new AdditionalInformationFragment();
        // Pure relay: each event maps one-to-one onto the presenter method of the same name, and
        // text values pass through unchanged.
        additionalInformationFragment.setMissingInfoListener(new AdditionalInformationFragment.MissingInfoListener() {
            @Override
            public void onCityChanged(String city) {
                missingInfoActionsListener.onCityChanged(city);
            }

            @Override
            public void onAddressChanged(String address) {
                missingInfoActionsListener.onAddressChanged(address);
            }

            @Override
            public void onRegionsChanged(String regions) {
                missingInfoActionsListener.onRegionsChanged(regions);
            }

            @Override
            public void onResidentPlaceOfBirthClicked() {
                missingInfoActionsListener.onResidentPlaceOfBirthClicked();
            }

            @Override
            public void onNotResidentPlaceOfBirthClicked() {
                missingInfoActionsListener.onNotResidentPlaceOfBirthClicked();
            }

            @Override
            public void onAddressCityClicked() {
                missingInfoActionsListener.onAddressCityClicked();
            }

            @Override
            public void onCountryOfResidencyClicked() {
                missingInfoActionsListener.onCountryOfResidencyClicked();
            }

            @Override
            public void onFinishClicked() {
                missingInfoActionsListener.onFinishClicked();
            }

            @Override
            public void onAddressRegionChanged(String addressRegion) {
                missingInfoActionsListener.onAddressRegionChanged(addressRegion);
            }

            @Override
            public void onIsResidentChanged() {
                missingInfoActionsListener.onIsResidentChanged();
            }
        });
    }

    private void initEnglishNameMissingInfoFragment() {
        englishNameMissingInfoFragment = new NameMissingInfoFragment();
        // English-step callbacks map onto the presenter's English* methods, and its next button
        // goes to onNextClicked.
        englishNameMissingInfoFragment.setMissingInfoListener(new NameMissingInfoFragment.MissingInfoListener() {
            @Override
            public void onLastNameChanged(String lastName) {
                missingInfoActionsListener.onEnglishLastNameChanged(lastName);
            }

            @Override
            public void onSecondNameChanged(String secondName) {
                missingInfoActionsListener.onEnglishSecondNameChanged(secondName);
            }

            @Override
            public void onFirstNameChanged(String firstName) {
                missingInfoActionsListener.onEnglishFirstNameChanged(firstName);
            }

            @Override
            public void onThirdNameChanged(String thirdName) {
                missingInfoActionsListener.onEnglishThirdNameChanged(thirdName);
            }

            @Override
            public void onNextClicked() {
                missingInfoActionsListener.onNextClicked();
            }
        });
    }

    private void initArabicNameMissingInfoFragment() {
        arabicNameMissingInfoFragment = NameMissingInfoFragment.newInstance(true);
        // Same interface as the English step but routed to the Arabic* presenter methods; its next
        // button goes to onArabicNextClicked, so the presenter can tell which step the user is
        // leaving.
        arabicNameMissingInfoFragment.setMissingInfoListener(new NameMissingInfoFragment.MissingInfoListener() {
            @Override
            public void onLastNameChanged(String lastName) {
                missingInfoActionsListener.onArabicLastNameChanged(lastName);
            }

            @Override
            public void onSecondNameChanged(String secondName) {
                missingInfoActionsListener.onArabicSecondNameChanged(secondName);
            }

            @Override
            public void onFirstNameChanged(String firstName) {
                missingInfoActionsListener.onArabicFirstNameChanged(firstName);
            }

            @Override
            public void onThirdNameChanged(String thirdName) {
                missingInfoActionsListener.onArabicThirdNameChanged(thirdName);
            }

            @Override
            public void onNextClicked() {
                missingInfoActionsListener.onArabicNextClicked();
            }
        });

    }

    @Override
    public boolean isResident() {
        // Reads the step-3 radio button directly, so step 3's views must already exist.
        return additionalInformationFragment.isResident();
    }

    /**
     * Targets only the English step; the Arabic step has its own setNextArabicButtonEnabled.
     */
    @Override
    public void setNextButtonEnabled(boolean enable) {
        englishNameMissingInfoFragment.setNextEnable(enable);
    }

    @Override
    public void setNextArabicButtonEnabled(boolean enable) {
        arabicNameMissingInfoFragment.setNextEnable(enable);
    }

    @Override
    public void showResidentPlaceOfBirth(ArrayList<GenericLookupItem> placeOfBirthList,
                                         int placeOfBirthSelectedIndex) {
        // Opens a searchable lookup. On selection it first pops the lookup off the back stack with
        // onBackPressed, then reports the item, so the presenter's follow-up set* calls land on
        // the step-3 screen.
        showLookupSelection(getString(R.string.title_place_of_birth),
                placeOfBirthList,
                placeOfBirthSelectedIndex,
                item -> {
                    getActivity().onBackPressed();
                    missingInfoActionsListener.onResidentPlaceOfBirthSelected(item);
                },
                true);
    }

    @Override
    public void showAddressCity(ArrayList<GenericLookupItem> cityList, Integer selectedIndex) {
        // Address city is the only one of the four lookups opened with search turned off.
        showLookupSelection(getString(R.string.title_your_address_city),
                cityList,
                selectedIndex,
                item -> {
                    getActivity().onBackPressed();
                    missingInfoActionsListener.onAddressCitySelected(item);
                },
                false);
    }

    @Override
    public void showCountryOfResidency(ArrayList<GenericLookupItem> countryList,
                                       Integer selectedIndex) {
        // Uses the same close-then-report pattern, with search enabled.
        showLookupSelection(getString(R.string.title_country_of_residency),
                countryList,
                selectedIndex,
                item -> {
                    getActivity().onBackPressed();
                    missingInfoActionsListener.onCountryOfResidencySelected(item);
                },
                true);
    }

    @Override
    public void showNotResidentPlaceOfBirth(ArrayList<GenericLookupItem> placeOfBirthList, Integer placeOfBirthSelectedIndex) {
        // Reuses the place-of-birth title but reports through onNotResidentPlaceOfBirthSelected,
        // keeping the two birthplace values apart.
        showLookupSelection(getString(R.string.title_place_of_birth),
                placeOfBirthList,
                placeOfBirthSelectedIndex,
                item -> {
                    getActivity().onBackPressed();
                    missingInfoActionsListener.onNotResidentPlaceOfBirthSelected(item);
                },
                true);
    }

    @Override
    public void setResidentPlaceOfBirth(String residentPlaceOfBirth) {
        // These set* methods only write text into step-3 fields, so that fragment's view must
        // already be created.
        additionalInformationFragment.setResidentPlaceOfBirth(residentPlaceOfBirth);
    }

    @Override
    public void setAddressCity(String addressCity) {
        additionalInformationFragment.setAddressCity(addressCity);
    }

    @Override
    public void setCountryOfResidency(String countryOfResidency) {
        additionalInformationFragment.setCountryOfResidency(countryOfResidency);
    }

    @Override
    public void setNotResidentPlaceOfBirth(String notResidentPlaceOfBirth) {
        additionalInformationFragment.setNotResidentPlaceOfBirth(notResidentPlaceOfBirth);
    }

    @Override
    public void setFinishEnable(boolean finishEnable) {
        additionalInformationFragment.setFinishEnable(finishEnable);
    }

    @Override
    public void onUpdateWalletInfoSuccess() {
        SimpleMessageAlertDialog.Builder builder = new SimpleMessageAlertDialog.Builder();
        // The Done button hands control back to the presenter's showHome rather than navigating
        // from here.
        builder.setLogo(R.drawable.ic_check_green).setTitle(getString(R.string.title_thank_you)).setMessage(getString(R.string.msg_update_wallet_info_dialog)).setPositiveButton(getString(R.string.btn_done), (dialog, which) -> missingInfoActionsListener.showHome());
        showDialog(builder, false, "tag_update_wallet_info_dialog");
    }

    @Override
    public void resetNotResidentUI() {
        additionalInformationFragment.resetNotResidentUI();
    }

    @Override
    public void resetResidentUI() {
        additionalInformationFragment.resetResidentUI();
    }

    @Override
    public void showHome() {
        // Starts the navigation activity through its static launcher; this activity is not
        // finished here.
        NavigationActivity.lunchActivity(getContext());
    }

    @Override
    public void showLastNameError() {
        // Error methods without the Arabic prefix act on the English step's fragment; the Arabic*
        // variants below act on the Arabic one.
        englishNameMissingInfoFragment.showLastNameError();
    }

    @Override
    public void removeLastNameError() {
        englishNameMissingInfoFragment.removeLastNameError();
    }

    @Override
    public void showSecondNameError() {
        englishNameMissingInfoFragment.showSecondNameError();
    }

    @Override
    public void removeSecondNameError() {
        englishNameMissingInfoFragment.removeSecondNameError();
    }

    @Override
    public void showFirstNameError() {
        englishNameMissingInfoFragment.showFirstNameError();
    }

    @Override
    public void removeFirstNameError() {
        englishNameMissingInfoFragment.removeFirstNameError();
    }

    @Override
    public void showThirdNameError() {
        englishNameMissingInfoFragment.showThirdNameError();
    }

    @Override
    public void removeThirdNameError() {
        englishNameMissingInfoFragment.removeThirdNameError();
    }

    @Override
    public void showArabicLastNameError() {
        arabicNameMissingInfoFragment.showLastNameError();

    }

    @Override
    public void removeArabicLastNameError() {
        arabicNameMissingInfoFragment.removeLastNameError();

    }

    @Override
    public void showArabicSecondNameError() {
        arabicNameMissingInfoFragment.showSecondNameError();

    }

    @Override
    public void removeArabicSecondNameError() {
        arabicNameMissingInfoFragment.removeSecondNameError();
    }

    @Override
    public void showArabicFirstNameError() {
        arabicNameMissingInfoFragment.showFirstNameError();

    }

    @Override
    public void removeArabicFirstNameError() {
        arabicNameMissingInfoFragment.removeFirstNameError();

    }

    @Override
    public void showArabicThirdNameError() {
        arabicNameMissingInfoFragment.showThirdNameError();
    }

    @Override
    public void removeArabicThirdNameError() {
        arabicNameMissingInfoFragment.removeThirdNameError();
    }

    //  region: Lookup Fragments
    protected void showLookupSelection(String title, ArrayList<GenericLookupItem> items, Integer selectedIndex, FullScreenGenericLookupFragment.FullScreenGenericLookupListener listener, boolean isSearchable) {
        // Shared by all four lookup methods: it builds the fragment and pushes it full screen.
        showLookupFragmentFullScreen(getLookupFragment(title, items, selectedIndex, listener, isSearchable));
    }

    private FullScreenGenericLookupFragment getLookupFragment(String title, ArrayList<GenericLookupItem> items, Integer selectedIndex, FullScreenGenericLookupFragment.FullScreenGenericLookupListener listener, boolean isSearchable) {
        // The listener is attached after creation and before the fragment is shown, so a selection
        // can always be reported.
        FullScreenGenericLookupFragment fragment = FullScreenGenericLookupFragment.newInstance(title, items, isSearchable, selectedIndex);
        fragment.setLookupListener(listener);
        return fragment;
    }

    private void showLookupFragmentFullScreen(FullScreenGenericLookupFragment fragment) {
        // Adds rather than replaces over android.R.id.content, so the lookup covers the activity
        // content while the step fragment stays underneath. addToBackStack(null) is what lets the
        // selection lambdas' onBackPressed remove it again.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(android.R.id.content, fragment).commit();
    }
    //endregion
}
