package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management.models.AddEditRemittanceBeneficiaryRequestModel;

import java.util.ArrayList;

/**
 * Form of a new remittance beneficiary: name, phone number and a country from the remittance
 * lookups. Save passes the filled request to the listener, which must be set before the fragment
 * is shown.
 */
public class AddRemittanceBeneficiaryFragment extends BaseFragment {
    private static final String ARGS_COUNTRIES = "args_countries";
    private AddBeneficiaryListener addBeneficiaryListener;

    public interface AddBeneficiaryListener {
        void onSaveClicked(AddEditRemittanceBeneficiaryRequestModel request);
    }

    public static AddRemittanceBeneficiaryFragment newInstance(ArrayList<CountryLookupModel> countries) {
        AddRemittanceBeneficiaryFragment fragment = new AddRemittanceBeneficiaryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_COUNTRIES, countries);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAddBeneficiaryListener(AddBeneficiaryListener addBeneficiaryListener) {
        this.addBeneficiaryListener = addBeneficiaryListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_remittance_beneficiary, container, false);
        EditText etFullName = view.findViewById(R.id.et_full_name);
        EditText etPhoneNumber = view.findViewById(R.id.et_phone_number);
        SearchableSpinner ssCountry = view.findViewById(R.id.ss_country);
        ArrayList<CountryLookupModel> countries = getArguments().getParcelableArrayList(ARGS_COUNTRIES);
        ArrayList<String> countryNames = new ArrayList<>();
        for (CountryLookupModel country : countries)
            countryNames.add(country.getLocalizedDisplayName(getContext()));
        ssCountry.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, countryNames));
        ssCountry.setTitle(getString(R.string.label_beneficiary_country));
        MaterialButton btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> {
            String fullName = etFullName.getText().toString().trim();
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(fullName))
                etFullName.setError(getString(R.string.title_fill_the_field));
            else if (TextUtils.isEmpty(phoneNumber))
                etPhoneNumber.setError(getString(R.string.title_fill_the_field));
            else if (ssCountry.getSelectedItemPosition() >= 0)
                addBeneficiaryListener.onSaveClicked(new AddEditRemittanceBeneficiaryRequestModel(null, fullName, phoneNumber, countries.get(ssCountry.getSelectedItemPosition()).getId()));
        });
        return view;
    }
}
