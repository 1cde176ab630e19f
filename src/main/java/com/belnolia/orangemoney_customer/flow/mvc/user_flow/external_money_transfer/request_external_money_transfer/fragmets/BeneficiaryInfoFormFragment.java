/*
 * Builds a beneficiary add or edit form from a LookupsModel and, for edits, a
 * BeneficiaryDetailsModel, both passed as fragment arguments. onCreateView binds the fields, fills
 * the nationality, country and relation spinners from the lookups and, when editing, selects the
 * stored values. Choosing a country rebuilds the city spinner from that country's cities. The
 * other-city checkbox switches between the city spinner and a free-text field, and validation and
 * the saved model follow the same choice. Spinner positions index the lookup lists directly,
 * because each spinner adapter is built from its list in order.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferViewInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.BeneficiaryDetailsModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.CountryLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Form to add a beneficiary, or to edit one when it is built with the beneficiary. Nationality,
 * country and relation come from the lookups; the city list follows the chosen country, or the
 * city is typed in when it is not listed. A valid save passes a new BeneficiaryDetailsModel to the
 * AddEditBeneficiaryListener; the edited beneficiary itself is left unchanged.
 */
public class BeneficiaryInfoFormFragment extends Fragment {

    /**
     * Bundle keys; ARGS_BENEFICIARY is present only in edit mode.
     */
    public static final String ARGS_LOOKUPS = "args_lookups";
    public static final String ARGS_BENEFICIARY = "args_beneficiary";

    /**
     * The countries list serves both the nationality and the country spinner.
     */
    private LookupsModel lookupsModel;
    /**
     * Null when adding a beneficiary.
     */
    private BeneficiaryDetailsModel beneficiary;
    /**
     * Cities of the selected country; filled once a country is selected.
     */
    private ArrayList<GenericLookupModel> cities;

    /**
     * Bound in onCreateView; the methods that use them need the view to exist.
     */
    private EditText etFullName, etNickname, etMobileNumber, etEmail, etAddress, etOtherCity;
    private SearchableSpinner ssNationality, ssCountry, ssCity, ssRelation;
    private CheckBox cbOtherCity;

    private RequestExternalMoneyTransferViewInterface.AddEditBeneficiaryListener addEditBeneficiaryListener;

    public BeneficiaryInfoFormFragment() {
        // Required empty public constructor
    }

    /**
     * Add form: without ARGS_BENEFICIARY, getParcelable in onCreate gives null for the
     * beneficiary.
     */
    public static BeneficiaryInfoFormFragment newInstance(LookupsModel lookupsModel) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_LOOKUPS, lookupsModel);
        BeneficiaryInfoFormFragment fragment = new BeneficiaryInfoFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit form prefilled from beneficiary. The selected position is not needed by the form: the
     * controller keeps the selection and sends its id with the edit.
     */
    public static BeneficiaryInfoFormFragment newInstance(LookupsModel lookupsModel, BeneficiaryDetailsModel beneficiary, int selectedPosition) {
        // Reuses the add form's bundle, so both keys travel together; selectedPosition is not
        // stored.
        BeneficiaryInfoFormFragment fragment = newInstance(lookupsModel);
        fragment.getArguments().putParcelable(ARGS_BENEFICIARY, beneficiary);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lookupsModel = getArguments().getParcelable(ARGS_LOOKUPS);
            beneficiary = getArguments().getParcelable(ARGS_BENEFICIARY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficiary_info_form, container, false);
        etFullName = view.findViewById(R.id.et_full_name);
        etNickname = view.findViewById(R.id.et_nickname);
        etMobileNumber = view.findViewById(R.id.et_mobile_number);
        etEmail = view.findViewById(R.id.et_email);
        etAddress = view.findViewById(R.id.et_address);
        etOtherCity = view.findViewById(R.id.et_other_city);
        ssNationality = view.findViewById(R.id.ss_nationality);
        ssCountry = view.findViewById(R.id.ss_country);
        ssCity = view.findViewById(R.id.ss_city);
        ssRelation = view.findViewById(R.id.ss_relation);
        cbOtherCity = view.findViewById(R.id.cb_other_city);
        Button btnSave = view.findViewById(R.id.btn_save_beneficiary);
        ImageButton cancelImageButton = view.findViewById(R.id.btn_beneficiary_form_discard_task);

        // Nationality and country share one list, so a position means the same country in either
        // spinner.
        setupSpinner(ssNationality, lookupsModel.getCountries(), R.string.title_choose_nationality);
        setupSpinner(ssCountry, lookupsModel.getCountries(), R.string.title_choose_country);
        setupSpinner(ssRelation, lookupsModel.getRelations(), R.string.title_choose_relation);
        // Set before fillForm, so the country selected there also loads its cities; position
        // indexes getCountries() because the adapter was built from it in order.
        ssCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                showCitiesOf(lookupsModel.getCountries().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Only one city input is visible: the text field when checked, the spinner otherwise.
        cbOtherCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etOtherCity.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ssCity.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Starts hidden to match an unchecked box; if fillForm checks it, the listener above shows
        // the field.
        etOtherCity.setVisibility(View.GONE);
        if (beneficiary != null)
            fillForm();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while a field is missing; the errors stay on the form.
                if (isInputValid())
                    addEditBeneficiaryListener.onSaveClicked(getBeneficiaryFromForm());
            }
        });
        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEditBeneficiaryListener.onCancelClicked();
            }
        });
        return view;
    }

    /**
     * The adapter lists display names in item order, which keeps positions aligned with items.
     */
    private void setupSpinner(SearchableSpinner spinner, List<? extends GenericLookupModel> items, int titleId) {
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getDisplayNames(items)));
        spinner.setTitle(getString(titleId));
    }

    private List<String> getDisplayNames(List<? extends GenericLookupModel> items) {
        List<String> names = new ArrayList<>();
        for (GenericLookupModel item : items)
            names.add(item.getDisplayName(getContext()));
        return names;
    }

    /**
     * Runs whenever a country is selected, including the first selection after layout. When
     * editing, the beneficiary's city is selected again if the new list holds it.
     */
    private void showCitiesOf(CountryLookupModel country) {
        // Replaced on each country change, so a city chosen under the previous country is dropped.
        cities = country.getCities();
        setupSpinner(ssCity, cities, R.string.title_choose_city);
        // Only in edit mode; in add mode no city is selected here. getPositionOf falls back to 0
        // when the beneficiary's city is not in the new list.
        if (beneficiary != null)
            ssCity.setSelection(getPositionOf(cities, beneficiary.getCity()));
    }

    /**
     * Position of the item with the lookup's id, or 0 when there is none.
     */
    private int getPositionOf(List<? extends GenericLookupModel> items, GenericLookupModel lookup) {
        // E.g. a lookup with id 7 in a list with ids 3, 7, 9 gives 1; a null lookup, or an id not
        // in the list, gives 0, the first item.
        if (lookup != null)
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).getId() == lookup.getId())
                    return i;
        return 0;
    }

    private void fillForm() {
        etFullName.setText(beneficiary.getFullName());
        etNickname.setText(beneficiary.getNickName());
        etMobileNumber.setText(beneficiary.getMobileNumber());
        etEmail.setText(beneficiary.getEmail());
        etAddress.setText(beneficiary.getAddress());
        etOtherCity.setText(beneficiary.getOtherCityName());
        // Checking the box here runs the checkbox listener, which swaps the city inputs to match.
        cbOtherCity.setChecked(beneficiary.isOtherCity());
        ssNationality.setSelection(getPositionOf(lookupsModel.getCountries(), beneficiary.getNationality()));
        // This selection runs the country listener, which builds the city list and selects the
        // beneficiary's city again.
        ssCountry.setSelection(getPositionOf(lookupsModel.getCountries(), beneficiary.getCountry()));
        ssRelation.setSelection(getPositionOf(lookupsModel.getRelations(), beneficiary.getRelation()));
    }

    /**
     * Name, nickname, mobile number and address are required, and the city must be listed or
     * typed. All empty fields are marked at once; email is optional.
     */
    private boolean isInputValid() {
        // Uses &, not &&, so every isFieldEmpty runs and sets its error; e.g. an empty name and an
        // empty address are both marked in one tap.
        boolean isValid = !isFieldEmpty(etFullName) & !isFieldEmpty(etNickname)
                & !isFieldEmpty(etMobileNumber) & !isFieldEmpty(etAddress);
        // Only the active city input is checked: the typed name when other city is ticked,
        // otherwise a spinner selection.
        if (cbOtherCity.isChecked()) {
            isValid &= !isFieldEmpty(etOtherCity);
        } else if (ssCity.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            // The spinner has no error text, so a toast with the choose-city title is shown
            // instead.
            Toast.makeText(getContext(), R.string.title_choose_city, Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    private boolean isFieldEmpty(EditText editText) {
        // Whitespace-only text counts as empty, since "  " trims to "".
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(getString(R.string.title_fill_the_field));
            return true;
        }
        // Clears an error left by an earlier failed save.
        editText.setError(null);
        return false;
    }

    private BeneficiaryDetailsModel getBeneficiaryFromForm() {
        BeneficiaryDetailsModel details = new BeneficiaryDetailsModel();
        // The ID fields are not on this form, so an edit keeps the beneficiary's own.
        if (beneficiary != null) {
            details.setId(beneficiary.getId());
            details.setIdType(beneficiary.getIdType());
            details.setIdNumber(beneficiary.getIdNumber());
            details.setIdPlaceOfIssue(beneficiary.getIdPlaceOfIssue());
            details.setIdIssueDate(beneficiary.getIdIssueDate());
            details.setIdExpiryDate(beneficiary.getIdExpiryDate());
            details.setDateOfBirth(beneficiary.getDateOfBirth());
        }
        // Text is trimmed the same way validation checks it.
        details.setFullName(etFullName.getText().toString().trim());
        details.setNickName(etNickname.getText().toString().trim());
        details.setMobileNumber(etMobileNumber.getText().toString().trim());
        details.setEmail(etEmail.getText().toString().trim());
        details.setAddress(etAddress.getText().toString().trim());
        // Positions index the same lists the spinners were built from.
        details.setNationality(lookupsModel.getCountries().get(ssNationality.getSelectedItemPosition()));
        details.setCountry(lookupsModel.getCountries().get(ssCountry.getSelectedItemPosition()));
        details.setRelation(lookupsModel.getRelations().get(ssRelation.getSelectedItemPosition()));
        details.setIsOtherCity(cbOtherCity.isChecked());
        // Only one of the typed city name and the listed city is set, following the checkbox.
        if (cbOtherCity.isChecked())
            details.setOtherCityName(etOtherCity.getText().toString().trim());
        else
            details.setCity(cities.get(ssCity.getSelectedItemPosition()));
        return details;
    }

    /**
     * Read when a button is clicked, so it can be set any time before the first click; it is not
     * kept in the arguments.
     */
    public void setAddEditBeneficiaryListener(RequestExternalMoneyTransferViewInterface.AddEditBeneficiaryListener addEditBeneficiaryListener) {
        this.addEditBeneficiaryListener = addEditBeneficiaryListener;
    }
}
