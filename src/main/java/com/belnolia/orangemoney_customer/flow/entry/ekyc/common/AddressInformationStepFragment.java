/*
 * Drives the address step of an identity-check form, where the user picks resident or non-resident
 * and fills the matching address block. The two radio buttons swap which of two layouts is visible
 * and report the choice. Text edits on address, city and both region fields, and taps on the
 * picker fields, are forwarded to an AddressInfoListener set by the host. The host then pushes
 * chosen values, enabled states and error messages back through the public setters. The listener
 * and the inflated views must both exist before any of these paths run.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.CreateWalletModel;

public class AddressInformationStepFragment extends BaseFragment {

    /**
     * Callbacks the host implements: edit notifications, picker requests for the tap-only fields,
     * and the resident toggle and finish actions; onRegionChanged carries no value, so the host
     * reads it back through getRegion.
     */
    public interface AddressInfoListener {
        void onIsResidentChanged(boolean isResident);
        void onAddressChanged(String address);
        void onCityChanged(String city);
        void onRegionChanged();
        void onAddressCityClicked();
        void onCountryOfResidencyClicked();
        void onNotResidentPlaceOfBirthClicked();
        void onResidentPlaceOfBirthClicked();
        void onFinishClicked();
    }

    /**
     * Only the text watchers null-check this; the radio, click and next handlers call it directly,
     * so setMissingInfoListener must run before the user can interact.
     */
    private AddressInfoListener addressInfoListener;

    private MaterialButton btnNext, btnBack;
    private TextInputEditText etResidentPlaceOfBirth,etAddressCity, etAddressRegion, etCountryOfResidency, etNotResidentPlaceOfBirth, etAddress, etCity, etRegions;
    private LinearLayout layoutNotResidentInfo, layoutResidentInfo;
    private RadioButton rbResident, rbNotResident;
    private TextView tvResidentError;
    /**
     * Holds the layout's original error text so showResidentError can restore it after
     * removeResidentError has blanked the view.
     */
    private CharSequence residentErrorText;
    private TextInputLayout tilResidentPlaceOfBirth,tilYourAddressCity, tilYourAddressRegion, tilCountryOfResidency,
            tilNotResidentPlaceOfBirth, tilAddress, tilCity, tilRegion;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_registration_form_address_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before initActions, because it attaches listeners to those fields;
        // every public setter below also needs this to have run.
        initViews(view);
        initActions();
    }

    private void initViews(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        btnBack = view.findViewById(R.id.btn_back);

        etCountryOfResidency = view.findViewById(R.id.et_country_of_residency);
        etAddressRegion = view.findViewById(R.id.et_your_address_region);
        etAddressCity = view.findViewById(R.id.et_your_address_city);
        etResidentPlaceOfBirth = view.findViewById(R.id.et_place_of_birthe);
        etNotResidentPlaceOfBirth = view.findViewById(R.id.et_place_of_birth);
        etAddress = view.findViewById(R.id.et_address);
        etRegions = view.findViewById(R.id.et_regions);
        etCity = view.findViewById(R.id.et_city);

        layoutNotResidentInfo = view.findViewById(R.id.ll_not_resident);
        layoutResidentInfo = view.findViewById(R.id.ll_resident);

        rbResident = view.findViewById(R.id.rb_resident);
        rbNotResident = view.findViewById(R.id.rb_not_resident);
        tvResidentError = view.findViewById(R.id.tvResidentError);
        residentErrorText = tvResidentError.getText();

        tilResidentPlaceOfBirth = view.findViewById(R.id.til_place_of_birth);
        tilYourAddressCity = view.findViewById(R.id.til_your_address_city);
        tilYourAddressRegion = view.findViewById(R.id.til_et_your_address_region);
        tilCountryOfResidency = view.findViewById(R.id.til_country_of_residency);
        tilNotResidentPlaceOfBirth = view.findViewById(R.id.til_place_of_birth1);
        tilCity = view.findViewById(R.id.til_city);
        tilRegion = view.findViewById(R.id.til_region);
        tilAddress = view.findViewById(R.id.til_address);
    }

    private void initActions() {
        // Each radio acts only on its own checked event, so unchecking the other button does
        // nothing; the layout swap and callback come from whichever button became checked.
        rbResident.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                layoutResidentInfo.setVisibility(View.VISIBLE);
                layoutNotResidentInfo.setVisibility(View.GONE);
                addressInfoListener.onIsResidentChanged(true);
            }
        });
        rbNotResident.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                layoutResidentInfo.setVisibility(View.GONE);
                layoutNotResidentInfo.setVisibility(View.VISIBLE);
                addressInfoListener.onIsResidentChanged(false);
            }
        });

        // Address text is passed through untrimmed, unlike the city below.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfoListener != null) {
                    addressInfoListener.onAddressChanged(editable.toString());
                }
            }
        });
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfoListener != null) {
                    // Trimmed, so a city of "  Abc " is reported as "Abc".
                    addressInfoListener.onCityChanged(editable.toString().trim());
                }
            }
        });

        // Both region fields share one callback with no argument; which field matters is decided
        // later in getRegion by the resident choice.
        tilRegion.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfoListener != null){
                    addressInfoListener.onRegionChanged();
                }
            }
        });

        tilYourAddressRegion.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfoListener != null){
                    addressInfoListener.onRegionChanged();
                }
            }
        });

        // Place of birth, city and country fields are filled by tapping, which asks the host to
        // show a picker and later call the matching setter.
        etResidentPlaceOfBirth.setOnClickListener(view -> addressInfoListener.onResidentPlaceOfBirthClicked());

        etNotResidentPlaceOfBirth.setOnClickListener(view -> addressInfoListener.onNotResidentPlaceOfBirthClicked());

        etAddressCity.setOnClickListener(view -> addressInfoListener.onAddressCityClicked());

        etCountryOfResidency.setOnClickListener(view -> addressInfoListener.onCountryOfResidencyClicked());


        // Back is handed to the activity rather than handled here.
        btnBack.setOnClickListener(view -> getActivity().onBackPressed());

        btnNext.setOnClickListener(view -> addressInfoListener.onFinishClicked());


    }
    /**
     * Replaces any earlier listener; there is no removal path, so passing null makes the unguarded
     * handlers throw.
     */
    public void setMissingInfoListener(AddressInfoListener listener) {
        addressInfoListener = listener;
    }

    /**
     * Lets the host gate the next button, typically after its own validation of the listener
     * callbacks.
     */
    public void setFinishEnable(boolean isEnabled){
        btnNext.setEnabled(isEnabled);
    }

    public void setResidentPlaceOfBirth(String location) {
        etResidentPlaceOfBirth.setText(location);
    }

    public void setNotResidentPlaceOfBirth(String location) {
        etNotResidentPlaceOfBirth.setText(location);
    }

    public void setAddressCity(String location) {
        etAddressCity.setText(location);
    }
    public void setAddressRegion(String location) {
        etAddressRegion.setText(location);
    }

    public void setCountryOfResidency(String location) {
        etCountryOfResidency.setText(location);
    }

    /**
     * The resident button alone decides; when neither button is checked this returns false and
     * callers treat the user as non-resident.
     */
    public boolean isResident() {
        return rbResident.isChecked();
    }

    /**
     * Clearing fields fires their text watchers, so etCity and etAddress report empty strings to
     * the listener during a reset.
     */
    public void resetNotResidentUI() {
        etCountryOfResidency.setText("");
        etNotResidentPlaceOfBirth.setText("");
        etCity.setText("");
        etRegions.setText("");
        etAddress.setText("");
    }

    public void resetResidentUI() {
        etResidentPlaceOfBirth.setText("");
        etAddressCity.setText("");
        etAddressRegion.setText("");
    }

    /**
     * Setting text fires the watchers, so filling the form triggers onCityChanged,
     * onAddressChanged and onRegionChanged (once per region field) on the listener, which must
     * already be set.
     */
    public void fillStep4Data(CreateWalletModel createWalletModel) {

        setEditTextText(createWalletModel.getCityName(),etCity);
        setEditTextText(createWalletModel.getCustomerAddress(),etAddress);
        // The same region value goes into both the resident and non-resident region fields, so it
        // is ready whichever block ends up visible.
        setEditTextText(createWalletModel.getRegion(),tilYourAddressRegion.getEditText());
        setEditTextText(createWalletModel.getRegion(),tilRegion.getEditText());
        // Checking resident first then setting non-resident to the opposite means exactly one
        // button ends checked; for isResident true, the resident handler shows its layout and
        // reports true, and unchecking the other button triggers nothing.
        rbResident.setChecked(createWalletModel.isResident());
        tilAddress.setHelperText(null);
        rbNotResident.setChecked(!createWalletModel.isResident());
    }

    /**
     * Reads the region from the field of the visible block, e.g. a non-resident gets the tilRegion
     * text even if the resident field also holds a value.
     */
    public String getRegion (){
        if (isResident())
        return tilYourAddressRegion.getEditText().getText().toString();
        else
            return tilRegion.getEditText().getText().toString();
    }

    private void setEditTextText(String text, EditText editText) {
        editText.setText(text);
    }

    /**
     * Used when a prefilled value must be corrected, as opposed to the empty-field message in
     * showMandatoryError.
     */
    private void showNeedUpdateError(TextInputLayout textInputLayout) {
        textInputLayout.setError(getString(R.string.please_enter_corect_info));

    }

    private void showMandatoryError(TextInputLayout textInputLayout) {
        textInputLayout.setError(getString(R.string.error_message_field_mandatory));

    }

    public void setCityNameEnabeled(boolean enab){
        etCity.setEnabled(enab);
    }

   public void showNeedUpdateCityNameError() {
        showNeedUpdateError(tilCity);

   }
    public void showResidentError() {
       tvResidentError.setText(residentErrorText);
       tvResidentError.setVisibility(View.VISIBLE);

    }
    public void setCustomerAddressEnabeled(boolean enab){
        etAddress.setEnabled(enab);
    }
    public void showNeedUpdateCustomerAddressError() {
        showNeedUpdateError(tilAddress);

    }

    /**
     * Disables the non-resident region input and the whole resident region layout together, so
     * both blocks lock the same way.
     */
    public void setRegionEnabeled(boolean enab){
        etRegions.setEnabled(enab);
        tilYourAddressRegion.setEnabled(enab);
    }

    /**
     * Region errors always go on both region layouts, matching showRegionError,
     * showEnglishOnlyError and removeRegionError.
     */
    public void showNeedUpdateRegionError(){
        showNeedUpdateError(tilRegion);
        showNeedUpdateError(tilYourAddressRegion);

    }
    public void setAddressCityEnabeled(boolean enab){
        etAddressCity.setEnabled(enab);
    }

    public void showNeedUpdateAddressCityError(){
        showNeedUpdateError(tilYourAddressCity);

    }
    public void setCountryOfResidencyEnabeled(boolean enab){
        etCountryOfResidency.setEnabled(enab);
    }
    public void showNeedUpdateCountryOfResidencyError(){
        showNeedUpdateError(tilCountryOfResidency);

    }
    public void setNotResidentPlaceOfBirthEnabeled(boolean enab){
        etNotResidentPlaceOfBirth.setEnabled(enab);
    }
    public void showNeedUpdateNotResidentPlaceOfBirthError(){
        showNeedUpdateError(tilNotResidentPlaceOfBirth);

    }
    public void setResidentPlaceOfBirthEnabeled(boolean enab){
        etResidentPlaceOfBirth.setEnabled(enab);
    }
    /**
     * Locks the resident choice by disabling both buttons; their current checked state is kept.
     */
    public void setRadioGroupResidentEnabeled(boolean enab){
        rbNotResident.setEnabled(enab);
        rbResident.setEnabled(enab);

}
    public void showNeedUpdateResidentPlaceOfBirthError(){
        showNeedUpdateError(tilResidentPlaceOfBirth);

    }
    public void showResidentPlaceOfBirthError(){
        showMandatoryError(tilResidentPlaceOfBirth);
    }

    /**
     * The remove methods clear the layout error by passing null, which also drops the shown
     * message.
     */
    public void removeResidentPlaceOfBirthError(){
        tilResidentPlaceOfBirth.setError(null);
    }
    public void showNotResidentPlaceOfBirthError(){
        showMandatoryError(tilNotResidentPlaceOfBirth);
    }

    public void removeNotResidentPlaceOfBirthError(){
        tilNotResidentPlaceOfBirth.setError(null);
    }
    public void showCountryOfResidencyError(){
        showMandatoryError(tilCountryOfResidency);
    }
    public void removeCountryOfResidencyError(){
        tilCountryOfResidency.setError(null);
    }

    public void showAddressCityError(){
        showMandatoryError(tilYourAddressCity);
    }
    public void removeAddressCityError(){
        tilYourAddressCity.setError(null);
    }

    public void showRegionError(){
        showMandatoryError(tilYourAddressRegion);
        showMandatoryError(tilRegion);
    }

    public void showCustomerAddressError(){
        showMandatoryError(tilAddress);
    }

    public void removeCustomerAddressError(){
        tilAddress.setError(null);
    }

    public void showCityNameError(){
        showMandatoryError(tilCity);
    }

    public void removeCityNameError(){
        tilCity.setError(null);
    }

    public void removeRegionError(){
        tilRegion.setError(null);
        tilYourAddressRegion.setError(null);
    }

    /**
     * Uses the same text on both region layouts; removeRegionError clears both again.
     */
    public void showEnglishOnlyError() {
        tilYourAddressRegion.setError(getString(R.string.english_characters_only));
        tilRegion.setError(getString(R.string.english_characters_only));
    }

    /**
     * Blanks the text and hides the view; showResidentError relies on the saved residentErrorText
     * to put the message back.
     */
    public void removeResidentError() {
        tvResidentError.setText("");
        tvResidentError.setVisibility(View.GONE);
    }
}
