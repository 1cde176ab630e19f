/*
 * Step-3 form of the missing-info flow, with a resident section and a non-resident section whose
 * visibility follows two radio buttons. Typed fields (address, regions, address region, city)
 * report every text change through MissingInfoListener. Pick fields (both places of birth, address
 * city, country of residency) only report clicks and are filled back in by the host through the
 * set* methods. Views are bound in onViewCreated, so the public setters and reset methods work
 * only after that, and the listener must be set before the user interacts.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

/**
 * Additional Information (Step3)
 */
public class AdditionalInformationFragment extends BaseFragment {
    /**
     * All views are bound in initViews and stay null until onViewCreated runs.
     */
    private MaterialButton btnFinish;
    private TextInputEditText etCountryOfResidency;
    private TextInputEditText etResidentPlaceOfBirth;
    private TextInputEditText etNotResidentPlaceOfBirth;
    private TextInputEditText etAddressCity;
    private TextInputEditText etAddressRegion;
    private TextInputEditText etAddress;
    private TextInputEditText etRegions;
    private TextInputEditText etCity;
    /**
     * The two sections are shown one at a time: each radio listener sets one VISIBLE and the other
     * GONE.
     */
    private LinearLayout layoutNotResidentInfo;
    private LinearLayout layoutResidentInfo;
    private MissingInfoListener missingInfoListener;
    private RadioButton rbResident;
    private RadioButton rbNotResident;

    // region: Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_additinal_information, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initActions();
    }

    private void initViews(View view) {
        btnFinish = view.findViewById(R.id.btn_finished);
        etCountryOfResidency = view.findViewById(R.id.et_country_of_residency);
        etAddressRegion = view.findViewById(R.id.et_your_address_region);
        etAddressCity = view.findViewById(R.id.et_your_address_city);
        etResidentPlaceOfBirth = view.findViewById(R.id.et_place_of_birthe);
        etNotResidentPlaceOfBirth = view.findViewById(R.id.et_place_of_birth);
        etCountryOfResidency = view.findViewById(R.id.et_country_of_residency);
        etAddress = view.findViewById(R.id.et_address);
        etRegions = view.findViewById(R.id.et_regions);
        etCity = view.findViewById(R.id.et_city);
        layoutNotResidentInfo = view.findViewById(R.id.layout_not_resident_info);
        layoutResidentInfo = view.findViewById(R.id.layout_resident_info);
        rbResident = view.findViewById(R.id.rb_resident);
        rbNotResident = view.findViewById(R.id.rb_not_resident);
    }

    private void initActions() {
        rbResident.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reacts only when a button becomes checked and ignores the unchecked callback, so
            // switching choices fires onIsResidentChanged once, from the newly checked button.
            if (isChecked) {
                layoutResidentInfo.setVisibility(View.VISIBLE);
                layoutNotResidentInfo.setVisibility(View.GONE);
                missingInfoListener.onIsResidentChanged();
            }
        });
        rbNotResident.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layoutResidentInfo.setVisibility(View.GONE);
                layoutNotResidentInfo.setVisibility(View.VISIBLE);
                missingInfoListener.onIsResidentChanged();
            }
        });
        // Only afterTextChanged does work, and it sends the full current text each time; typing
        // "ab" sends "a" then "ab". It also fires on programmatic setText, including the resets
        // below.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                missingInfoListener.onAddressChanged(input.toString());
            }
        });

        etRegions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                missingInfoListener.onRegionsChanged(input.toString());
            }
        });
        etAddressRegion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                missingInfoListener.onAddressRegionChanged(input.toString());
            }
        });
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {
                missingInfoListener.onCityChanged(input.toString());
            }
        });
        // Pick fields open a lookup on click, and their value arrives later through the set*
        // methods once the host's lookup returns.
        etResidentPlaceOfBirth.setOnClickListener(v -> {
            missingInfoListener.onResidentPlaceOfBirthClicked();
        });
        etNotResidentPlaceOfBirth.setOnClickListener(v -> {
            missingInfoListener.onNotResidentPlaceOfBirthClicked();
        });
        etAddressCity.setOnClickListener(v -> {
            missingInfoListener.onAddressCityClicked();
        });
        etCountryOfResidency.setOnClickListener(v -> {
            missingInfoListener.onCountryOfResidencyClicked();
        });
        btnFinish.setOnClickListener(v -> {
            missingInfoListener.onFinishClicked();
        });
    }
    // endregion

    public void setMissingInfoListener(MissingInfoListener missingInfoListener) {
        this.missingInfoListener = missingInfoListener;
    }

    public interface MissingInfoListener {
        void onAddressChanged(String address);

        void onRegionsChanged(String regions);

        void onResidentPlaceOfBirthClicked();

        void onNotResidentPlaceOfBirthClicked();

        void onAddressCityClicked();

        void onCountryOfResidencyClicked();

        void onFinishClicked();

        void onAddressRegionChanged(String addressRegion);

        void onCityChanged(String city);

        void onIsResidentChanged();
    }

    /**
     * Lets the host gate the finish button, which otherwise only forwards clicks to
     * onFinishClicked.
     */
    public void setFinishEnable(boolean finishEnable) {
        btnFinish.setEnabled(finishEnable);
    }

    public void setResidentPlaceOfBirth(String placeOfBirth) {
        etResidentPlaceOfBirth.setText(placeOfBirth);
    }

    public void setNotResidentPlaceOfBirth(String placeOfBirth) {
        etNotResidentPlaceOfBirth.setText(placeOfBirth);
    }

    public void setAddressCity(String addressCity) {
        etAddressCity.setText(addressCity);
    }

    public void setAddressRegion(String addressRegion) {
        etAddressRegion.setText(addressRegion);
    }

    public void setCountryOfResidency(String countryOfResidency) {
        etCountryOfResidency.setText(countryOfResidency);
    }

    /**
     * False whenever the resident button is unchecked, including before either button has been
     * chosen.
     */
    public boolean isResident() {
        return rbResident.isChecked();
    }

    /**
     * Clearing triggers the watchers of city, regions and address, so each reports an empty string
     * to the listener; country and place of birth have no watcher and send nothing.
     */
    public void resetNotResidentUI() {
        etCountryOfResidency.setText("");
        etNotResidentPlaceOfBirth.setText("");
        etCity.setText("");
        etRegions.setText("");
        etAddress.setText("");
    }

    /**
     * Of these three fields only address region has a watcher, so only onAddressRegionChanged
     * fires, with an empty string.
     */
    public void resetResidentUI() {
        etResidentPlaceOfBirth.setText("");
        etAddressCity.setText("");
        etAddressRegion.setText("");
    }
}
