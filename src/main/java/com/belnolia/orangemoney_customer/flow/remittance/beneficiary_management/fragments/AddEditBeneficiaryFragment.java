/*
 * Lets the user enter or change a remittance beneficiary. The beneficiary and country list come
 * only from the fragment arguments, which onCreateView reads each time the view is built. A prompt
 * entry heads the country spinner, the stored country is preselected when editing, and the inputs
 * are filled from the beneficiary. onSaveClicked maps the spinner position back into the same
 * country list and passes a request model to the listener set through setOnSaveClickListener; this
 * fragment sends nothing itself.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.BeneficiaryModel;

import java.util.ArrayList;

/**
 * Form of a remittance beneficiary: empty to add one, filled from the beneficiary to edit it.
 * Save checks that the names, the phone number and then the country are given, then hands the request
 * to the listener.
 */
public class AddEditBeneficiaryFragment extends BaseFragment {
    private static final String ARGS_BENEFICIARY = "args_beneficiary";
    private static final String ARGS_COUNTRY_LIST = "args_country_list";
    private OnSaveClickListener onSaveClickListener;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etPhoneNumber;
    private EditText etAddress;
    private SearchableSpinner spCountry;
    /**
     * Indexes into this list match spinner positions minus one, both when preselecting and when
     * saving.
     */
    private ArrayList<CountryLookupModel> countries;
    /**
     * Null in add mode; when editing, its id becomes the request id.
     */
    private BeneficiaryModel beneficiary;

    /**
     * @param beneficiary the beneficiary to edit, or null to add a new one
     */
    public static AddEditBeneficiaryFragment newInstance(BeneficiaryModel beneficiary, ArrayList<CountryLookupModel> countries) {
        Bundle args = new Bundle();
        // A null beneficiary is stored as null and read back as null, which is what selects add
        // mode.
        args.putParcelable(ARGS_BENEFICIARY, beneficiary);
        args.putParcelableArrayList(ARGS_COUNTRY_LIST, countries);
        AddEditBeneficiaryFragment fragment = new AddEditBeneficiaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here rather than in onCreate, so every new view reloads them.
        beneficiary = requireArguments().getParcelable(ARGS_BENEFICIARY);
        countries = requireArguments().getParcelableArrayList(ARGS_COUNTRY_LIST);
        View view = inflater.inflate(R.layout.fragment_add_edit_beneficiary, container, false);
        etFirstName = view.findViewById(R.id.et_first_name);
        etLastName = view.findViewById(R.id.et_last_name);
        etPhoneNumber = view.findViewById(R.id.et_phone_number);
        etAddress = view.findViewById(R.id.et_address);
        spCountry = view.findViewById(R.id.sp_country);
        spCountry.setTitle(getString(R.string.title_choose_beneficiary_country));
        // The first entry is an empty prompt, so position i + 1 is countries[i].
        ArrayList<String> countryNames = new ArrayList<>();
        countryNames.add(getString(R.string.title_choose_beneficiary_country));
        // Stays 0, the prompt, when adding or when no country has the beneficiary's id. Example:
        // country ids [4, 7] with beneficiary country 7 match at i = 1, so the selection is 2.
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            countryNames.add(countries.get(i).getDisplayName(getContext()));
            if (beneficiary != null && countries.get(i).getId() == beneficiary.getCountryId())
                selected = i + 1;
        }
        spCountry.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, countryNames));
        spCountry.setSelection(selected);
        // In add mode the inputs keep their empty layout text.
        if (beneficiary != null) {
            etFirstName.setText(beneficiary.getFirstName());
            etLastName.setText(beneficiary.getLastName());
            etPhoneNumber.setText(beneficiary.getPhoneNumber());
            etAddress.setText(beneficiary.getAddress());
        }
        view.findViewById(R.id.btn_save).setOnClickListener(v -> onSaveClicked());
        return view;
    }

    private void onSaveClicked() {
        // Non-short-circuit &, so every empty field gets its mark.
        if (!(checkFilled(etFirstName) & checkFilled(etLastName) & checkFilled(etPhoneNumber)))
            return;
        // Position 0 is the prompt. This check is reached only after all three text fields pass,
        // so the toast never shows together with field errors.
        if (spCountry.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), R.string.error_choose_beneficiary_country, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null id marks a new beneficiary; an edit carries the existing id.
        AddEditRemittanceBeneficiaryRequestModel request = new AddEditRemittanceBeneficiaryRequestModel(beneficiary == null ? null : beneficiary.getId());
        request.setFirstName(etFirstName.getText().toString().trim());
        request.setLastName(etLastName.getText().toString().trim());
        request.setPhoneNumber(etPhoneNumber.getText().toString().trim());
        // Reverses the prompt offset: spinner position 2 gives countries.get(1). The same list
        // built the spinner.
        request.setCountryId(countries.get(spCountry.getSelectedItemPosition() - 1).getId());
        // The address is never checked, so it may be sent as an empty string.
        request.setAddress(etAddress.getText().toString().trim());
        onSaveClickListener.onSaveClicked(request);
    }

    /**
     * Marks an empty field with the mandatory-field error.
     */
    private boolean checkFilled(EditText editText) {
        // Text that holds only spaces counts as empty. The field gets the mandatory error and
        // false is returned; otherwise true.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setError(getString(R.string.error_message_field_mandatory));
            return false;
        }
        return true;
    }

    public interface OnSaveClickListener {
        void onSaveClicked(AddEditRemittanceBeneficiaryRequestModel request);
    }
}
