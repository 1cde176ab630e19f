/*
 * Collects a customer's self-registration details and reports validation problems back onto the
 * form. Lookup lists arrive through public setters. Each setter fills a SearchableSpinner with
 * localized names and records the chosen item's id in a field that starts at -1. Text, ids, dates
 * and radio states are then read through getters, and errors are pushed back through the
 * show…Error methods. The setters and getters use views found in onViewCreated, so they need the
 * view to exist. The Next and Cancel buttons only notify the actions listener, which must be set
 * before either is tapped.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.entry.self_registration.SelfRegistrationContract;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelfRegistrationFormFragment extends BaseFragment {
    private SearchableSpinner spNationality, spGender, spIdentityType, spBeneficiaryIdentityType, spSalary, spJob;
    private EditText etName, etPhoneNumber, etAddress, etId, etEmailAddress, etBeneficiaryName, etBeneficiaryIdNumber, etAliasName, etIdDocumentNumber;
    private TextInputLayout tilName, tilPhoneNumber, tilAddress, tilId,  tilEmailAddress, tilBeneficiaryName, tilBeneficiaryIdNumber, tilAliasName, tilIdDocumentNumber;
    private TextView tvErrorBeneficiaryIdType, tvBirthDateError, tvExpiryDateError;
    private RadioButton rbNotTheRealBeneficiary, rbHasBankAccount;
    private MaterialButton btnNext, btnCancel, btnBirthDate, btnIdExpiryDate;
    private LinearLayout llRealBenficiaryInfo;
    private SelfRegistrationContract.SelfRegistrationActionsListener actionsListener;
    /**
     * The date calendars start at the current date, so the date getters always return some date;
     * these flags tell whether the user actually confirmed a choice in a picker.
     */
    private boolean userHasSelectedBirthdate = false;
    private boolean userHasSelectedIdExpiryDate = false;

    private TextView tvErrorIdType, tvErrorJob, tvErrorNationality, tvErrorGender, tvErrorSalary;

    /**
     * Created in onViewCreated and reused by the pickers as their initial date, so reopening a
     * picker shows the last chosen date.
     */
    private Calendar dateOfBirthCal, idExpiryDateCal;

  /**
   * Each list is kept so that a spinner position can be mapped back to its item's id; the cities
   * list is stored but bound to no spinner here.
   */
  private ArrayList<GenericLookupItem> salaryLookupItems, genderLookupItems, jobsLookupItems, nationalitiesLookupItems, idTypesLookupItems, cititesLookupItems;


    /**
     * -1 marks "nothing chosen yet"; each value changes only when the matching spinner's
     * onItemSelected fires, and the getters return it unchanged.
     */
    private int selectedSalaryItemId = -1,
                selectedGenderItemId = -1,
                selectedJobItemId = -1,
                selectedNationalityItemId = -1,
                selectedIdTypeItemId = -1,
                selectedBeneficiaryIdTypeItemId = -1,
                selectedCityItemId = -1;

    public SelfRegistrationFormFragment() {
        // Required empty public constructor
    }

    /**
     * Ignores the call when the fragment has no context, leaving the previous list and adapter in
     * place; otherwise it needs spSalary to have been found already. Example: items [id 7, id 9]
     * produce two rows, and picking the second row stores 9.
     */
    public void setSalaryLookupItems(ArrayList<GenericLookupItem> salaryLookupItems) {
        if(getContext() != null) {
            this.salaryLookupItems = salaryLookupItems;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(salaryLookupItems));

            spSalary.setAdapter(arrayAdapter);

            spSalary.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Uses the row position as an index into the same list that built the adapter,
                    // because getLocaleGenericTypeModel keeps list order.
                    selectedSalaryItemId = salaryLookupItems.get(i).getId();
                    // Hides the error that showSalaryError may have made visible, so a valid pick
                    // clears the warning without a new validation pass.
                    tvErrorSalary.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Same binding pattern as the salary setter, writing selectedGenderItemId and hiding the
     * gender error on selection.
     */
    public void setGenderLookupItems(ArrayList<GenericLookupItem> genderLookupItems) {
        if(getContext() != null) {
            this.genderLookupItems = genderLookupItems;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(genderLookupItems));

            spGender.setAdapter(arrayAdapter);

            spGender.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedGenderItemId = genderLookupItems.get(i).getId();
                    tvErrorGender.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Same binding pattern, writing selectedJobItemId and hiding the job error on selection.
     */
    public void setJobsLookupItems(ArrayList<GenericLookupItem> jobsLookupItems) {
        if(getContext() != null) {
            this.jobsLookupItems = jobsLookupItems;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(jobsLookupItems));

            spJob.setAdapter(arrayAdapter);

            spJob.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedJobItemId = jobsLookupItems.get(i).getId();
                    tvErrorJob.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Same binding pattern, writing selectedNationalityItemId and hiding the nationality error on
     * selection.
     */
    public void setNationalitiesLookupItems(ArrayList<GenericLookupItem> nationalitiesLookupItems) {
        if(getContext() != null) {
            this.nationalitiesLookupItems = nationalitiesLookupItems;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(nationalitiesLookupItems));

            spNationality.setAdapter(arrayAdapter);

            spNationality.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedNationalityItemId = nationalitiesLookupItems.get(i).getId();
                    tvErrorNationality.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Binds one id-type list to two spinners, the customer's and the beneficiary's, and gives each
     * its own selected id and error view.
     */
    public void setIdTypesLookupItems(ArrayList<GenericLookupItem> idTypesLookupItems) {
        if(getContext() != null) {
            this.idTypesLookupItems = idTypesLookupItems;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(idTypesLookupItems));

            spIdentityType.setAdapter(arrayAdapter);

            spIdentityType.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedIdTypeItemId = idTypesLookupItems.get(i).getId();
                    tvErrorIdType.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Reuses the same adapter, so both spinners show identical rows and both index
            // idTypesLookupItems.
            spBeneficiaryIdentityType.setAdapter(arrayAdapter);

            spBeneficiaryIdentityType.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedBeneficiaryIdTypeItemId = idTypesLookupItems.get(i).getId();
                    tvErrorBeneficiaryIdType.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Only stores the list when attached; no spinner or selected id is wired to it here.
     */
    public void setCititesLookupItems(ArrayList<GenericLookupItem> cititesLookupItems) {
        if(getContext() != null) {
            this.cititesLookupItems = cititesLookupItems;
        }
    }

    /**
     * Builds one display string per item, in list order, so adapter row i always matches
     * data.get(i). Arabic names are used when that language is preferred and English names
     * otherwise. It needs a non-null activity.
     */
    private List<String> getLocaleGenericTypeModel(List<GenericLookupItem> data) {
        List<String> itemStringArray = new ArrayList<>();
        if (AppPreferences.isArabicPreferredLanguage(getActivity().getApplicationContext())) {
            for (GenericLookupItem item : data)
                itemStringArray.add(item.getArabicDisplayName());
        } else {
            for (GenericLookupItem item : data)
                itemStringArray.add(item.getEnglishDisplayName());
        }

        return itemStringArray;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_self_registration_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both calendars start at the current date and time, and they must exist before
        // initActions wires the date buttons that read them.
        dateOfBirthCal = Calendar.getInstance();
        idExpiryDateCal = Calendar.getInstance();

        // findViews must run first, because initActions attaches listeners to the views it
        // assigns.
        findViews(view);
        initActions();
    }

    private void findViews(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnBirthDate = view.findViewById(R.id.btn_birth_date);
        btnIdExpiryDate = view.findViewById(R.id.btn_expiry_date);
        spNationality = view.findViewById(R.id.sp_nationality);
        spGender = view.findViewById(R.id.sp_gender);
        spIdentityType = view.findViewById(R.id.sp_identity);
        spBeneficiaryIdentityType = view.findViewById(R.id.sp_beneficiary_identity_type);
        spJob = view.findViewById(R.id.sp_job);
        spSalary = view.findViewById(R.id.sp_salary);
        tilName = view.findViewById(R.id.til_user_name);
        tilPhoneNumber = view.findViewById(R.id.til_phone_number);
        tilAddress = view.findViewById(R.id.til_address);
        tilEmailAddress = view.findViewById(R.id.til_email);
        tilBeneficiaryName = view.findViewById(R.id.til_beneficiary_name);
        tilBeneficiaryIdNumber = view.findViewById(R.id.til_beneficiary_id_number);
        tilId = view.findViewById(R.id.til_id);
        tilAliasName = view.findViewById(R.id.til_alias_name);
        tilIdDocumentNumber = view.findViewById(R.id.til_document_number);
        etName = view.findViewById(R.id.et_user_name);
        etPhoneNumber = view.findViewById(R.id.et_phone_number);
        etAddress = view.findViewById(R.id.et_address);
        etEmailAddress = view.findViewById(R.id.et_email);
        etBeneficiaryName = view.findViewById(R.id.et_beneficiary_name);
        etBeneficiaryIdNumber = view.findViewById(R.id.et_beneficiary_id_number);
        etId = view.findViewById(R.id.et_id);
        etAliasName = view.findViewById(R.id.et_alias_name);
        etIdDocumentNumber = view.findViewById(R.id.et_document_number);
        rbNotTheRealBeneficiary = view.findViewById(R.id.rb_not_real_beneficiary);
        rbHasBankAccount = view.findViewById(R.id.rb_do_have_account);
        tvErrorGender = view.findViewById(R.id.tv_error_gender);
        tvErrorIdType = view.findViewById(R.id.tv_error_id_type);
        tvErrorJob = view.findViewById(R.id.tv_error_job);
        tvErrorNationality = view.findViewById(R.id.tv_error_nationality);
        tvErrorSalary = view.findViewById(R.id.tv_error_salary);
        tvErrorBeneficiaryIdType = view.findViewById(R.id.tv_error_beneficiary_id_type);
        tvBirthDateError = view.findViewById(R.id.tv_error_birth_dat_not_set);
        tvExpiryDateError = view.findViewById(R.id.tv_error_document_expiry_not_set);
        llRealBenficiaryInfo = view.findViewById(R.id.layout_beneficiary_info);

        // Copies the phone number into the alias field on every change and overwrites anything
        // typed there; typing "0912" leaves the alias as "0912".
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etAliasName.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initActions() {
        // Both buttons only delegate to the actions listener; validation and navigation are left
        // to it.
        btnNext.setOnClickListener(view -> actionsListener.onFormNextClicked());

        btnCancel.setOnClickListener(view -> actionsListener.onExitClicked());

        // The beneficiary section is visible only while the not-real-beneficiary option is
        // checked, and hiding it keeps any text already entered.
        rbNotTheRealBeneficiary.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked)
                llRealBenficiaryInfo.setVisibility(View.VISIBLE);
            else
                llRealBenficiaryInfo.setVisibility(View.GONE);
        });

        btnBirthDate.setOnClickListener(view -> showBirthDateDialog());
        btnIdExpiryDate.setOnClickListener(view -> showExpiryDateDialog());
    }

    /**
     * The DatePicker month is zero-based, like Calendar.MONTH, so the picked values are stored
     * directly. Choosing a date updates the button label, sets the selected flag and hides the
     * error. Nothing happens without a context.
     */
    private void showBirthDateDialog() {
        if(getContext() != null) {
            DatePickerDialog dialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                dateOfBirthCal.set(Calendar.YEAR, year);
                dateOfBirthCal.set(Calendar.MONTH, month);
                dateOfBirthCal.set(Calendar.DAY_OF_MONTH, day);
                btnBirthDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), dateOfBirthCal));
                userHasSelectedBirthdate = true;
                tvBirthDateError.setVisibility(View.GONE);
            }, dateOfBirthCal.get(Calendar.YEAR), dateOfBirthCal.get(Calendar.MONTH), dateOfBirthCal.get(Calendar.DAY_OF_MONTH));

            // Caps selection at the current time in milliseconds, so a future birth date cannot be
            // picked.
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
            dialog.show();
        }
    }

    /**
     * Mirrors showBirthDateDialog for the ID expiry calendar, with the opposite bound.
     */
    private void showExpiryDateDialog() {
        if(getContext() != null) {
            DatePickerDialog dialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
                idExpiryDateCal.set(Calendar.YEAR, year);
                idExpiryDateCal.set(Calendar.MONTH, month);
                idExpiryDateCal.set(Calendar.DAY_OF_MONTH, day);
                btnIdExpiryDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), idExpiryDateCal));
                userHasSelectedIdExpiryDate = true;
                tvExpiryDateError.setVisibility(View.GONE);
            }, idExpiryDateCal.get(Calendar.YEAR), idExpiryDateCal.get(Calendar.MONTH), idExpiryDateCal.get(Calendar.DAY_OF_MONTH));

            // Sets the earliest pickable date to now, so an expiry date in the past cannot be
            // picked.
            dialog.getDatePicker().setMinDate(Calendar.getInstance().getTime().getTime());
            dialog.show();
        }
    }

    public SelfRegistrationContract.SelfRegistrationActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SelfRegistrationContract.SelfRegistrationActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * The text getters trim surrounding whitespace, so a field holding only spaces comes back as
     * an empty string.
     */
    public String getName() {
        return etName.getText().toString().trim();
    }

    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString().trim();
    }

    public String getAddress() {
        return etAddress.getText().toString().trim();
    }

    public String getIdentity() {
        return etId.getText().toString().trim();
    }

    public String getIdField() {
        return etId.getText().toString().trim();
    }

    public String getEmail() {
        return etEmailAddress.getText().toString().trim();
    }

    /**
     * Formats dateOfBirthCal even if no date was picked, in which case it holds the date from
     * onViewCreated; hasSelectedBirthDate tells the two cases apart.
     */
    public String getDateOfBirth() {
        return TimeHelper.getJsonDateFormatFromCalendar2(dateOfBirthCal);
    }

    /**
     * TextInputLayout shows the message under the field, and passing null clears it.
     */
    public void showNameError(String errorMessage) {
        tilName.setError(errorMessage);
    }

    public boolean hasBankAccount() {
        return rbHasBankAccount.isChecked();
    }

    public void showPhoneNumberError(String errorMessage) {
        tilPhoneNumber.setError(errorMessage);
    }

    public void showAddressError(String errorMessage) {
        tilAddress.setError(errorMessage);
    }

    public void showIdError(String errorMessage) {
        tilId.setError(errorMessage);
    }

    public void showEmailError(String errorMessage) {
        tilEmailAddress.setError(errorMessage);
    }

    /**
     * Writes to the beneficiary name layout, the same one used by showBeneficiaryNameEmptyError.
     */
    public void showAccountError(String errorMessage) {
        tilBeneficiaryName.setError(errorMessage);
    }

    /**
     * Reads the beneficiary name field, the same value that getBeneficiaryName returns.
     */
    public String getAccount() {
        return etBeneficiaryName.getText().toString().trim();
    }

    public String getAliasName() {
        return etAliasName.getText().toString().trim();
    }

    public void showAliasNameError(String errorMessage) {
        tilAliasName.setError(errorMessage);
    }

    public String getIdDocumentNumber() {
        return etIdDocumentNumber.getText().toString().trim();
    }

    public void showIdDocumentNumberError(String errorMessage) {
        tilIdDocumentNumber.setError(errorMessage);
    }

    public int getSelectedSalaryItemId() {
        return selectedSalaryItemId;
    }

    public int getSelectedGenderItemId() {
        return selectedGenderItemId;
    }

    public int getSelectedJobItemId() {
        return selectedJobItemId;
    }

    public int getSelectedNationalityItemId() {
        return selectedNationalityItemId;
    }

    public int getSelectedIdTypeItemId() {
        return selectedIdTypeItemId;
    }

    public int getSelectedCityItemId() {
        return selectedCityItemId;
    }

    /**
     * Each error view shown by these methods is hidden again by its spinner's selection listener.
     */
    public void showSalaryError() {
        tvErrorSalary.setVisibility(View.VISIBLE);
    }

    public void showGenderError() {
        tvErrorGender.setVisibility(View.VISIBLE);
    }

    public void showNationalityError() {
        tvErrorNationality.setVisibility(View.VISIBLE);
    }

    public void showJobError() {
        tvErrorJob.setVisibility(View.VISIBLE);
    }

    public void showIdTypeError() {
        tvErrorIdType.setVisibility(View.VISIBLE);
    }

    /**
     * Like getDateOfBirth, this returns a formatted date even when no expiry date was picked;
     * check hasSelectedIdExpiryDate first.
     */
    public String getIdExpiryDate() {
       return TimeHelper.getJsonDateFormatFromCalendar2(idExpiryDateCal);
    }

    /**
     * True unless the not-real-beneficiary option is checked.
     */
    public boolean isActualBeneficiary() {
        return !this.rbNotTheRealBeneficiary.isChecked();
    }

    public String getBeneficiaryId() {
        return etBeneficiaryIdNumber.getText().toString().trim();
    }

    public String getBeneficiaryName() {
        return etBeneficiaryName.getText().toString().trim();
    }

    public boolean hasSelectedBirthDate() {
        return userHasSelectedBirthdate;
    }

    public boolean hasSelectedIdExpiryDate() {
        return userHasSelectedIdExpiryDate;
    }

    public void showBirthDateNotSelectedError() {
        tvBirthDateError.setVisibility(View.VISIBLE);
    }

    public void showIdExpiryDateNotSelectedError() {
        tvExpiryDateError.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the id picked in the beneficiary spinner, which is bound to the same id-type list as
     * the customer's spinner; it stays -1 until a pick is made.
     */
    public int getBeneficiaryIdType() {
        return selectedBeneficiaryIdTypeItemId;
    }

    public void showBeneficiaryIdTypeNotSelectedError() {
        tvErrorBeneficiaryIdType.setVisibility(View.VISIBLE);
    }

    public void showBeneficiaryIdEmptyError() {
        // Uses the shared mandatory-field message instead of a message passed in by the caller.
        tilBeneficiaryIdNumber.setError(getString(R.string.error_message_field_mandatory));
    }

    public void showBeneficiaryNameEmptyError() {
        tilBeneficiaryName.setError(getString(R.string.error_message_field_mandatory));
    }

    public String getGender() {
        return null;
    }

    public String getNationality() {
        return null;
    }

    public String getOtherJob() {
  return null;}

    public void showCityError() {
    }

    public void showDateOfBirthError(String errorMessage) {
    }

    public void showGenderError(String errorMessage) {
    }

    public void showIdentityError(String errorMessage) {
    }

    public void showNationalityError(String errorMessage) {
    }

}
