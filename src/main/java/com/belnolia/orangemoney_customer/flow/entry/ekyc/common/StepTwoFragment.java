/*
 * Collects and checks the personal details of a form step: English and Arabic name parts, gender,
 * job, birth and ID expiry dates, the real-beneficiary and PEP switches, and the beneficiary's
 * details. Values reach the views in three ways: the user types or picks them,
 * setExtractedFieldsItems copies OCR fields into them, or fillStep2Data loads an existing record
 * and turns on update mode. Each field is checked twice by the same chain of rules, once live in a
 * TextWatcher or selection listener and once in validateInformationStep2 when Next is pressed. In
 * update mode that chain also reads the record's per-field flags: a flagged field still equal to
 * the stored value gets a correct-info error, and an unflagged field is disabled. The host must
 * set the actions listener, the nationality and the lookup lists before these paths run, because
 * they read them without null checks.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.common;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletContract;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.CreateWalletModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.belnolia_check_models.ExtractedFieldsItem;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host activities drive this fragment from outside: setActionsListener, setNationalityID and the
 * three lookup setters feed it, and the public getters read the entered values back once the Next
 * click has been forwarded.
 */
public class StepTwoFragment extends BaseFragment {
    private MaterialButton btnNext, btnBirthDate, btnIdExpiryDate;
    private SearchableSpinner spGender, spJob, spBeneficiaryIdentityType;
    private ArrayList<GenericLookupItem> jobLookupItems, genderLookupItems, idTypesLookupItems;
    /**
     * The calendars start at the current date, so they cannot tell a chosen date from a default
     * one; these two flags can. They become true after a picker selection, or after setBirthOfDate
     * or setExpiryDate parse a value and format it to a non-empty string.
     */
    private boolean userHasSelectedBirthdate = false;
    private boolean userHasSelectedIdExpiryDate = false;
    private TextInputLayout tilFirstName,
            tilSecondName,
            tilThirdName,
            tilLastName,
            tilArFirstName,
            tilArSecondName,
            tilArThirdName,
            tilArLastName, tilBeneficiaryIdNumber, tilBeneficiaryName;
    private TextView tvBirthDateError, tvExpiryDateError, tvErrorGender, tvJob, tvErrorBeneficiaryIdType, tvErrorPep, tvRealBeneficiary;
    private MaterialButton btnBack, btnReScan;
    /**
     * Created in onViewCreated, changed in place by the date pickers, and replaced by a new
     * instance when setBirthOfDate or setExpiryDate parses a value; the date getters format
     * whichever instance is current.
     */
    private Calendar dateOfBirthCal;
    private Calendar idExpiryDateCal;
    /**
     * -1 means no gender or job has been chosen yet; validateInformationStep2 and the job listener
     * compare against it, and it is also what a lookup item with id -1 writes back.
     */
    private int selectedGenderItemId = -1;
    private int selectedJobItemId = -1;
    /**
     * Stays 0 until setNationalityID is called. isJordanian and isArabianCountry read it on every
     * watcher call and every validation, so the same text can pass or fail depending on when the
     * nationality arrives.
     */
    private int nationalityID;
    private SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener;
    /**
     * Only fillStep2Data sets this and isUpdateKyc. While it is null, every NeedUpdate helper
     * returns false, so the update-mode branches in the watchers and in validation stay inactive.
     */
    private WalletsKYCDeatilsResponse walletsKYCDeatils;
    private boolean isUpdateKyc;
    private LinearLayout llBeneficiaryInfo;
    private SwitchMaterial swTheRealBeneficiary, swPep;
    /**
     * Written by the ID-type spinner listener and by fillStep2Data; validation and
     * getBeneficiaryIdType read it and treat -1 as no type chosen.
     */
    private int selectedBeneficiaryIdTypeItemId;
    /**
     * Matched against the selected job item's code string, not its id. When they are equal, the
     * other-job field is shown and validateInformationStep2 requires it.
     */
    private static final String OTHER_JOB_CODE = "1507";
    /**
     * Set on each job selection; validateInformationStep2 checks the other-job text only while
     * this is true.
     */
    private boolean isJobTypeOther;
    private TextInputLayout tilPepName;
    private TextInputLayout tilOtherJob;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_self_registration_form_step_two,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
        // The calendars must exist before initActions runs, because the date dialogs read their
        // year, month and day to seed the picker.
        dateOfBirthCal = Calendar.getInstance();
        idExpiryDateCal = Calendar.getInstance();

        findViews(view);
        // initActions dereferences every view that findViews looks up, so the two calls must stay
        // in this order.
        initActions();
    }

    private void findViews(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        btnBirthDate = view.findViewById(R.id.btn_birth_date);
        btnIdExpiryDate = view.findViewById(R.id.btn_expiry_date);

        spGender = view.findViewById(R.id.sp_gender);
        tvErrorGender = view.findViewById(R.id.tv_error_gender);

        tvBirthDateError = view.findViewById(R.id.tv_error_birth_dat_not_set);
        tvExpiryDateError = view.findViewById(R.id.tv_error_document_expiry_not_set);

        btnBack = view.findViewById(R.id.btn_back);

        tilFirstName = view.findViewById(R.id.et_first_name);
        tilSecondName = view.findViewById(R.id.et_second_name);
        tilThirdName = view.findViewById(R.id.et_third_name);
        tilLastName = view.findViewById(R.id.et_last_name);

        tilArFirstName = view.findViewById(R.id.et_first_arabic_name);
        tilArSecondName = view.findViewById(R.id.et_second_arabic_name);
        tilArThirdName = view.findViewById(R.id.et_third_arabic_name);
        tilArLastName = view.findViewById(R.id.et_last_arabic_name);


        spJob = view.findViewById(R.id.sp_job);
        tvJob = view.findViewById(R.id.tv_error_job_not_set);

       btnReScan = view.findViewById(R.id.btn_re_scan);

        tilBeneficiaryName = view.findViewById(R.id.til_beneficiary_name);
        tilBeneficiaryIdNumber = view.findViewById(R.id.til_beneficiary_id_number);

        spBeneficiaryIdentityType = view.findViewById(R.id.sp_beneficiary_identity_type);
        llBeneficiaryInfo = view.findViewById(R.id.ll_beneficiary);
        tvErrorBeneficiaryIdType = view.findViewById(R.id.tv_error_beneficiary_id_type);

        swTheRealBeneficiary = view.findViewById(R.id.sw_real_beneficiary);
        tvRealBeneficiary = view.findViewById(R.id.real_beneficiary);

        swPep = view.findViewById(R.id.sw_pep);
        tilPepName = view.findViewById(R.id.til_pep_name);
        tvErrorPep = view.findViewById(R.id.tv_error_pep);

        tilOtherJob = view.findViewById(R.id.til_other_job);
    }

    private void initActions() {
        // validateInformationStep2 paints errors on every field as it runs, and only a true result
        // forwards the click to the listener.
        btnNext.setOnClickListener(v -> {
            if (validateInformationStep2()) {
                actionsListener.onNextClickedOnWalletHolderInfoStep();
            }
        });
        btnReScan.setOnClickListener(v -> {
            actionsListener.onReScanClicked();
        });

        btnBirthDate.setOnClickListener(v -> showBirthDateDialog());
        btnIdExpiryDate.setOnClickListener(v -> showExpiryDateDialog());
        btnBack.setOnClickListener(v -> actionsListener.onStepWizardBack());


        // A checked switch means the customer is the real beneficiary, so the beneficiary block is
        // hidden and validateInformationStep2 skips the beneficiary ID, name and type.
        swTheRealBeneficiary.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llBeneficiaryInfo.setVisibility(View.GONE);

            } else {
                llBeneficiaryInfo.setVisibility(View.VISIBLE);
            }
            // This three-way branch recurs for every field. When the record flags the field and
            // the value still equals the stored one, the correct-info error is shown. When in
            // update mode and the field is not flagged, the control is disabled so it cannot
            // change. Otherwise the error is cleared. Outside update mode the first two tests are
            // always false, so only the clear branch runs.
            if (isRealBeneficiaryUpdated()) {
                showNeedUpdateError(tvRealBeneficiary);
            } else if (isUpdateKyc && !isRealBeneficiaryNeedUpdate()) {
                swTheRealBeneficiary.setEnabled(false);
            } else {
                removeError(tvRealBeneficiary);
            }
        });

        // The PEP name field is visible only while the switch is on, and validateInformationStep2
        // requires the name only in that state.
        swPep.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tilPepName.setVisibility(View.VISIBLE);
            } else {
                tilPepName.setVisibility(View.GONE);
                // Clearing the text means getPepName returns an empty string after the switch is
                // turned off. Setting the text also runs the PEP name watcher below.
                tilPepName.getEditText().setText("");
            }
        });

        // This watcher does not read the real-beneficiary switch, so an empty ID shows the
        // mandatory error even while the beneficiary block is hidden; validateInformationStep2 is
        // the one that takes the switch into account.
        tilBeneficiaryIdNumber.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    showBeneficiaryIdEmptyError();
                } else {
                    removeError(tilBeneficiaryIdNumber);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tilBeneficiaryName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    showBeneficiaryNameEmptyError();
                } else {
                    removeError(tilBeneficiaryName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tilPepName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    showPepNameError();
                } else {
                    removeError(tilPepName);
                }
            }
        });

        // Empty text gives the mandatory error. Text made only of Latin letters, spaces,
        // apostrophes and hyphens goes on to the update-mode checks. Anything else gets the
        // English-only error; for example "Anne-Marie" passes while "Anne2" fails.
        tilFirstName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    showFirstNameError(getErrorMessageFieldMandatory());
                } else if (getEnglishMatcher(
                        getFirstName()).find()) {
                    if (isFirstNameUpdated()) {
                        showNeedUpdateError(tilFirstName);
                    } else if (isUpdateKyc && !isFirstNameNeedUpdate()) {
                        tilFirstName.setEnabled(false);
                    } else {
                        removeError(tilFirstName);
                    }
                } else {
                    showEnglishOnlyError(tilFirstName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // For the second and third names, the mandatory and English-only rules apply only when
        // isJordanian is true. For any other nationality, !isJordanian() short-circuits the second
        // test, so even empty or non-Latin text reaches the update branch and usually just clears
        // the error.
        tilSecondName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (isJordanian() && TextUtils.isEmpty(s.toString())) {
                    showSecondNameError(getErrorMessageFieldMandatory());
                } else if (!isJordanian() || getEnglishMatcher(
                        getSecondName()).find()) {
                    // The correct-info error is limited to Jordanians here, but the disabling
                    // branch below is not, so an unflagged field is locked in update mode for
                    // every nationality.
                    if (isJordanian() && isSecondNameUpdated()) {
                        showNeedUpdateError(tilSecondName);
                    } else if (isUpdateKyc && !isSecondNameNeedUpdate()) {
                        tilSecondName.setEnabled(false);
                    } else {
                        removeError(tilSecondName);
                    }
                } else {
                    showEnglishOnlyError(tilSecondName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        tilThirdName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (isJordanian() && TextUtils.isEmpty(s.toString())) {
                    showThirdNameError(getErrorMessageFieldMandatory());
                } else if (!isJordanian() || getEnglishMatcher(
                        getThirdName()).find()) {
                    if (isJordanian() && isThirdNameUpdated()) {
                        showNeedUpdateError(tilThirdName);
                    } else if (isUpdateKyc && !isThirdNameNeedUpdate()) {
                        tilThirdName.setEnabled(false);
                    } else {
                        removeError(tilThirdName);
                    }
                } else {
                    showEnglishOnlyError(tilThirdName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Arabic fields invert the English test. A value is rejected only when it consists
        // entirely of Latin letters, spaces, apostrophes and hyphens, so "Ali" gets the
        // Arabic-only error while any text containing another character passes. This watcher reads
        // the trimmed getter rather than the Editable.
        tilArSecondName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (isJordanian() && TextUtils.isEmpty(getSecondArabicName())) {
                    showSecondArabicNameError(getErrorMessageFieldMandatory());
                } else if (!isJordanian() || !getEnglishMatcher(
                        getSecondArabicName()).find()) {
                    if (isJordanian() && isArSecondNameUpdated()) {
                        showNeedUpdateError(tilArSecondName);
                    } else if (isUpdateKyc && !isArSecondNameNeedUpdate()) {
                        tilArSecondName.setEnabled(false);
                    } else {
                        removeError(tilArSecondName);
                    }
                } else {
                    showArabicOnlyError(tilArSecondName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tilArThirdName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (isJordanian() && TextUtils.isEmpty(getThirdArabicName())) {
                    showThirdArabicNameError(getErrorMessageFieldMandatory());
                } else if (!isJordanian() || !getEnglishMatcher(
                        getThirdArabicName()).find()) {
                    if (isJordanian() && isArThirdNameUpdated()) {
                        showNeedUpdateError(tilArThirdName);
                    } else if (isUpdateKyc && !isArThirdNameNeedUpdate()) {
                        tilArThirdName.setEnabled(false);
                    } else {
                        removeError(tilArThirdName);
                    }
                } else {
                    showArabicOnlyError(tilArThirdName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tilLastName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getLastName())) {
                    showLastNameError(getErrorMessageFieldMandatory());
                } else if (getEnglishMatcher(
                        getLastName()).find()) {
                    if (isLastNameUpdated()) {
                        showNeedUpdateError(tilLastName);
                    } else if (isUpdateKyc && !isLastNameNeedUpdate()) {
                        tilLastName.setEnabled(false);
                    } else {
                        removeError(tilLastName);
                    }
                } else {
                    showEnglishOnlyError(tilLastName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // The Arabic first and last names use isArabianCountry rather than isJordanian, so the
        // mandatory and script rules cover every nationality in that list. For other nationalities
        // the first test fails and the second short-circuits into the update branch.
        tilArFirstName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (isArabianCountry() && TextUtils.isEmpty(
                        getFirstArabicName())) {
                    showFirstArabicNameError(getErrorMessageFieldMandatory());
                } else if (!isArabianCountry() || !getEnglishMatcher(
                        getFirstArabicName()).find()) {
                    if (isArabianCountry() && isArFirstNameUpdated()) {
                        showNeedUpdateError(tilArFirstName);
                    } else if (isUpdateKyc && !isArFirstNameNeedUpdate()) {
                        tilArFirstName.setEnabled(false);
                    } else {
                        removeError(tilArFirstName);
                    }
                } else {
                    showArabicOnlyError(tilArFirstName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        tilArLastName.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if ( isArabianCountry() && TextUtils.isEmpty(getLastArabicName())) {
                    showLastArabicNameError(getErrorMessageFieldMandatory());
                } else if (!isArabianCountry() || !getEnglishMatcher(
                        getLastArabicName()).find()) {
                    if (isArabianCountry() && isArLastNameUpdated()) {
                        showNeedUpdateError(tilArLastName);
                    } else if (isUpdateKyc && !isArLastNameNeedUpdate()) {
                        tilArLastName.setEnabled(false);
                    } else {
                        removeError(tilArLastName);
                    }
                } else {
                    showArabicOnlyError(tilArLastName);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // The other-job text has no script rule, only the mandatory and update-mode checks. This
        // watcher runs even while the field is hidden for a non-other job;
        // validateInformationStep2 checks it only when isJobTypeOther is set.
        tilOtherJob.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(
                        getOtherJob())) {
                    showJobTypeOtherError(getErrorMessageFieldMandatory());
                } else {
                    if (isOtherJobUpdated()) {
                        showNeedUpdateError(tilOtherJob);
                    } else if (isUpdateKyc && !isOtherJobNeedUpdate()) {
                        tilOtherJob.setEnabled(false);
                    } else {
                        removeError(tilOtherJob);
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    /**
     * Each title in mappedLookupTitles must sit at the same index as its item in lookupItems,
     * because the listener maps the clicked position straight into the item list. Without a
     * context the items are still stored, for fillStep2Data to use, but no adapter or listener is
     * set.
     */
    public void setIdTypesLookupItems(ArrayList<GenericLookupItem> lookupItems, List<String> mappedLookupTitles) {
        idTypesLookupItems = lookupItems;
        if (getContext() != null) {
            final ArrayAdapter<String> idTypesAdapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_list_item_1,
                    mappedLookupTitles);
            spBeneficiaryIdentityType.setAdapter(idTypesAdapter);
            spBeneficiaryIdentityType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // An item whose id is -1 counts as no selection and shows the type error; any
                    // other id clears it.
                    selectedBeneficiaryIdTypeItemId = idTypesLookupItems.get(
                            position).getId();
                    if (selectedBeneficiaryIdTypeItemId == -1) {
                        showBeneficiaryIdTypeNotSelectedError();
                    } else {
                        removeError(tvErrorBeneficiaryIdType);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void removeBeneficiaryIdTypeError() {
        tvErrorBeneficiaryIdType.setVisibility(View.GONE);
    }

    public int getSelectedJobItemId() {
        return selectedJobItemId;
    }

    /**
     * The listener copies year, month and day into the existing calendar, leaving its time-of-day
     * fields as they were. DatePicker months are zero-based, like Calendar.MONTH, so the month is
     * stored without adjustment.
     */
    private void showBirthDateDialog() {
        if (getContext() != null) {
            final DatePickerDialog dialog = new DatePickerDialog(getContext(),
                    (
                            (view,
                             year,
                             month,
                             dayOfMonth) -> {
                        dateOfBirthCal.set(Calendar.YEAR, year);
                        dateOfBirthCal.set(Calendar.MONTH, month);
                        dateOfBirthCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        btnBirthDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), dateOfBirthCal));
                        userHasSelectedBirthdate = true;
                        // isBirthDateUpdated compares the formatted date string, so choosing the
                        // stored date again in update mode brings back the correct-info error.
                        if (isBirthDateUpdated()) {
                            showNeedUpdateError(tvBirthDateError);
                        } else if (isUpdateKyc && !isBirthDateNeedUpdate()) {
                            // Only clicks are disabled here, not the button itself, so the date
                            // stays visible but the picker can no longer be opened.
                            btnBirthDate.setClickable(false);
                        } else {
                            removeError(tvBirthDateError);
                        }
                    }
                    ), dateOfBirthCal.get(Calendar.YEAR), dateOfBirthCal.get(Calendar.MONTH),
                    dateOfBirthCal.get(Calendar.DAY_OF_MONTH));
            // The latest selectable date is 18 years before now, so the picker cannot produce a
            // birth date for anyone younger than 18. The earliest date is left unbounded.
            Calendar maxAgeCal = Calendar.getInstance();
            maxAgeCal.add(Calendar.YEAR, -18);
            dialog.getDatePicker().setMaxDate(maxAgeCal.getTime().getTime());
            dialog.show();
        }
    }

    private void showExpiryDateDialog() {
        if (getContext() != null) {
            // Mirrors the birth-date dialog, but the expiry picker is bounded from below at the
            // current moment, so a past expiry date cannot be picked. OCR and fillStep2Data bypass
            // this bound because they set the calendar directly.
            final DatePickerDialog dialog = new DatePickerDialog(getContext(),
                    (
                            (view,
                             year,
                             month,
                             dayOfMonth) -> {
                        idExpiryDateCal.set(Calendar.YEAR, year);
                        idExpiryDateCal.set(Calendar.MONTH,
                                month);
                        idExpiryDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        btnIdExpiryDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), idExpiryDateCal));

                        userHasSelectedIdExpiryDate =
                                true;
                        if (isExpiryDateNotUpdated()) {
                            showNeedUpdateError(tvExpiryDateError);
                        } else if (isUpdateKyc && !isExpiryDateNeedUpdate()) {
                            btnIdExpiryDate.setClickable(false);
                        } else {
                            removeError(tvExpiryDateError);
                        }
                    }
                    ), idExpiryDateCal.get(Calendar.YEAR),
                    idExpiryDateCal.get(Calendar.MONTH), idExpiryDateCal.get(Calendar.DAY_OF_MONTH));
            // The minimum is the current instant, so today is still selectable but no earlier day
            // is.
            dialog.getDatePicker().setMinDate(Calendar.getInstance().getTime().getTime());
            dialog.show();
        }
    }

    public SelfCreateWalletContract.SelfCreateWalletActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(
            SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * Runs every check without returning early, so all failing fields show their errors at once.
     * The result becomes false only on a missing value, an unchosen spinner or date, or a script
     * mismatch; correct-info errors and disabled controls never change it.
     */
    private boolean validateInformationStep2() {
        boolean isInformationCorrect = true;
        // The beneficiary ID, name and type are required only when the real-beneficiary switch is
        // off; when it is on, each of their errors is cleared.
        if (!isActualBeneficiary() && TextUtils.isEmpty(getBeneficiaryId())) {
            showBeneficiaryIdEmptyError();
            isInformationCorrect = false;
        } else {
            removeError(tilBeneficiaryIdNumber);
        }
        if (!isActualBeneficiary() && TextUtils.isEmpty(getBeneficiaryName())) {
            showBeneficiaryNameEmptyError();
            isInformationCorrect = false;
        } else {
            removeError(tilBeneficiaryName);
        }
        // selectedBeneficiaryIdTypeItemId starts at 0, not -1, so this test fails only after a
        // lookup item with id -1 has been selected or loaded.
        if (!isActualBeneficiary() && getBeneficiaryIdType() == -1) {
            showBeneficiaryIdTypeNotSelectedError();
            isInformationCorrect = false;
        } else {
            removeError(tvErrorBeneficiaryIdType);
        }
        // When PEP is off, the PEP name error is left as it is rather than cleared.
        if (isPep()) {
            if (TextUtils.isEmpty(getPepName())) {
                showPepNameError();
                isInformationCorrect = false;
            } else {
                removeError(tilPepName);
            }
        }

        // Gender and job use TextView errors shown under the spinner instead of TextInputLayout
        // errors. A -1 id blocks Next; every other id falls through to the update-mode branches.
        if (selectedGenderItemId == -1) {
            showGenderError();
            isInformationCorrect = false;
        } else if (isGenderUpdated()) {
            showNeedUpdateError(tvErrorGender);
        } else if (isUpdateKyc && !isGenderNeedUpdate()) {
            spGender.setEnabled(false);
        } else {
            removeError(tvErrorGender);
        }
        if (selectedJobItemId == -1) {
            showJobError();
            isInformationCorrect = false;
        } else if (isJobUpdated()) {
            showNeedUpdateError(tvJob);
        } else if (isUpdateKyc && !isJobNeedUpdate()) {
            spJob.setEnabled(false);
        } else {
            removeError(tvJob);
        }

        // Dates are judged by the selection flags rather than the calendar values, because both
        // calendars always hold a date.
        if (!hasSelectedBirthDate()) {
            showBirthDateNotSelectedError();
            isInformationCorrect = false;
        } else if (isBirthDateUpdated()) {
            showNeedUpdateError(tvBirthDateError);
        } else if (isUpdateKyc && !isBirthDateNeedUpdate()) {
            btnBirthDate.setClickable(false);
        } else {
            removeError(tvBirthDateError);
        }

        if (!hasSelectedIdExpiryDate()) {
            showIdExpiryDateNotSelectedError();
            isInformationCorrect = false;
        } else if (isExpiryDateNotUpdated()) {
            showNeedUpdateError(tvExpiryDateError);
        } else if (isUpdateKyc && !isExpiryDateNeedUpdate()) {
            btnIdExpiryDate.setClickable(false);
        } else {
            removeError(tvExpiryDateError);
        }

        // From here on, each name block repeats the rules of its watcher in initActions; the only
        // extra step is clearing isInformationCorrect in the mandatory and wrong-script branches.
        if (TextUtils.isEmpty(getFirstName())) {
            showFirstNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (getEnglishMatcher(
                getFirstName()).find()) {
            if (isFirstNameUpdated()) {
                showNeedUpdateError(tilFirstName);
            } else if (isUpdateKyc && !isFirstNameNeedUpdate()) {
                tilFirstName.setEnabled(false);
            } else {
                removeError(tilFirstName);
            }
        } else {
            showEnglishOnlyError(tilFirstName);
            isInformationCorrect = false;
        }
        if (isJordanian() && TextUtils.isEmpty(getSecondName())) {
            showSecondNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (!isJordanian() || getEnglishMatcher(
                getSecondName()).find()) {
            if (isJordanian() && isSecondNameUpdated()) {
                showNeedUpdateError(tilSecondName);
            } else if (isUpdateKyc && !isSecondNameNeedUpdate()) {
                tilSecondName.setEnabled(false);
            } else {
                removeError(tilSecondName);
            }
        } else {
            showEnglishOnlyError(tilSecondName);
            isInformationCorrect = false;
        }
        if (isJordanian() && TextUtils.isEmpty(getThirdName())) {
            showThirdNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (!isJordanian() || getEnglishMatcher(
                getThirdName()).find()) {
            if (isJordanian() && isThirdNameUpdated()) {
                showNeedUpdateError(tilThirdName);
            } else if (isUpdateKyc && !isThirdNameNeedUpdate()) {
                tilThirdName.setEnabled(false);
            } else {
                removeError(tilThirdName);
            }
        } else {
            showEnglishOnlyError(tilThirdName);
            isInformationCorrect = false;
        }
        if (isJordanian() && TextUtils.isEmpty(getSecondArabicName())) {
            showSecondArabicNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (!isJordanian() || !getEnglishMatcher(
                getSecondArabicName()).find()) {
            if (isJordanian() && isArSecondNameUpdated()) {
                showNeedUpdateError(tilArSecondName);
            } else if (isUpdateKyc && !isArSecondNameNeedUpdate()) {
                tilArSecondName.setEnabled(false);
            } else {
                removeError(tilArSecondName);
            }
        } else {
            showArabicOnlyError(tilArSecondName);
            isInformationCorrect = false;
        }
        if (isJordanian() && TextUtils.isEmpty(getThirdArabicName())) {
            showThirdArabicNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (!isJordanian() || !getEnglishMatcher(
                getThirdArabicName()).find()) {
            if (isJordanian() && isArThirdNameUpdated()) {
                showNeedUpdateError(tilArThirdName);
            } else if (isUpdateKyc && !isArThirdNameNeedUpdate()) {
                tilArThirdName.setEnabled(false);
            } else {
                removeError(tilArThirdName);
            }
        } else {
            showArabicOnlyError(tilArThirdName);
            isInformationCorrect = false;
        }
        if (TextUtils.isEmpty(getLastName())) {
            showLastNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (getEnglishMatcher(getLastName()).find()) {
            if (isLastNameUpdated()) {
                showNeedUpdateError(tilLastName);
            } else if (isUpdateKyc && !isLastNameNeedUpdate()) {
                tilLastName.setEnabled(false);
            } else {
                removeError(tilLastName);
            }
        } else {
            showEnglishOnlyError(tilLastName);
            isInformationCorrect = false;
        }
        // The real-beneficiary switch has no failing state; only the update-mode outcome is shown
        // or applied.
        if (isRealBeneficiaryUpdated()) {
            showNeedUpdateError(tvRealBeneficiary);
        } else if (isUpdateKyc && !isRealBeneficiaryNeedUpdate()) {
            swTheRealBeneficiary.setEnabled(false);
        } else {
            removeError(tvRealBeneficiary);
        }
        if (isArabianCountry() && TextUtils.isEmpty(
                getFirstArabicName())) {
            showFirstArabicNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if (!isArabianCountry() || !getEnglishMatcher(
                getFirstArabicName()).find()) {
            if (isArabianCountry() && isArFirstNameUpdated()) {
                showNeedUpdateError(tilArFirstName);
            } else if (isUpdateKyc && !isArFirstNameNeedUpdate()) {
                tilArFirstName.setEnabled(false);
            } else {
                removeError(tilArFirstName);
            }
        } else {
            showArabicOnlyError(tilArFirstName);
            isInformationCorrect = false;
        }
        if (  isArabianCountry() && TextUtils.isEmpty(getLastArabicName())) {
            showLastArabicNameError(getErrorMessageFieldMandatory());
            isInformationCorrect = false;
        } else if ( !isArabianCountry() || !getEnglishMatcher(
                getLastArabicName()).find()) {
            if ( isArabianCountry() && isArLastNameUpdated()) {
                showNeedUpdateError(tilArLastName);
            } else if (isUpdateKyc && !isArLastNameNeedUpdate()) {
                tilArLastName.setEnabled(false);
            } else {
                removeError(tilArLastName);
            }
        } else {
            showArabicOnlyError(tilArLastName);
            isInformationCorrect = false;
        }
        // The other-job field counts only when the selected job's code equals OTHER_JOB_CODE; for
        // any other job, its stale text and errors are ignored.
        if(isJobTypeOther) {
            if (TextUtils.isEmpty(
                    getOtherJob())) {
                showJobTypeOtherError(getErrorMessageFieldMandatory());
                isInformationCorrect = false;
            } else {
                if (isOtherJobUpdated()) {
                    showNeedUpdateError(tilOtherJob);
                } else if (isUpdateKyc && !isOtherJobNeedUpdate()) {
                    tilOtherJob.setEnabled(false);
                } else {
                    removeError(tilOtherJob);
                }
            }

        }
        return isInformationCorrect;
    }

    /**
     * Each NeedUpdate helper reads one flag from the record's field-to-update object and returns
     * false when the record or that object is missing. That is what keeps the update branches
     * inert outside update mode.
     */
    private boolean isOtherJobNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isCustomerOtherJob();
    }

    /**
     * True only when the field is flagged and the current trimmed text equals the stored value
     * exactly. Callers treat this as the user not having corrected a field the record asked to
     * change.
     */
    private boolean isOtherJobUpdated() {
        return isOtherJobNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCustomerOtherJob().equals(getOtherJob());
    }

    private void showJobTypeOtherError(String errorMessageFieldMandatory) {
        tilOtherJob.setError(errorMessageFieldMandatory);
    }

    public String getOtherJob() {
        return tilOtherJob.getEditText().getText().toString().trim();
    }

    private boolean isBeneficiaryIdTypeUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isBeneficiaryIdentityTypeId();
    }

    /**
     * The beneficiary helpers follow the same flag-and-compare rule; the ID type compares int ids,
     * while the name and ID compare trimmed strings.
     */
    private boolean isBeneficiaryIdTypeUpdated() {
        return isBeneficiaryIdTypeUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getBeneficiaryIdentityTypeId() == selectedBeneficiaryIdTypeItemId;
    }

    private boolean isBeneficiaryNameUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isBeneficiaryName();
    }

    private boolean isBeneficiaryNameUpdated() {
        return isBeneficiaryNameUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getBeneficiaryName().equals(getBeneficiaryName());
    }

    private boolean isBeneficiaryIdUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isBeneficiaryID();
    }

    private boolean isBeneficiaryIdUpdated() {
        return isBeneficiaryIdUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getBeneficiaryID().equals(getBeneficiaryId());
    }

    /**
     * Reads the switch directly, so the value is live and is not copied into a field.
     */
    public boolean isPep() {
        return swPep.isChecked();
    }

    public String getPepName() {
        return tilPepName.getEditText().getText().toString().trim();
    }

    private void showPepNameError() {
        tilPepName.setError(
                getString(R.string.error_message_field_mandatory));
    }

    /**
     * Compares the stored nationality id with 1; with the default of 0 this is false.
     */
    private boolean isJordanian() {
        return nationalityID == 1;
    }

    public void showBeneficiaryIdEmptyError() {
        tilBeneficiaryIdNumber.setError(
                getString(R.string.error_message_field_mandatory));
    }

    /**
     * Each alternative ends with $, so the whole id string must equal one entry: "14" matches,
     * while "140" does not, because "1$" and "14$" both need the string to end right there. The
     * pattern is compiled again on every call.
     */
    private boolean isArabianCountry() {
        Pattern pa = Pattern.compile("^(1$|2$|3$|14$|86$|97$|101$|104$|116$|124$|135$|154$|163$|177$|183$|193$|202$|220$|221$)" );// nationality IDs treated as Arab countries
        Matcher m = pa.matcher( getNationality());
        return  m.find();
    }

    /**
     * Arabic-name helpers follow the same flag-and-compare rule on the trimmed Arabic text.
     */
    private boolean isArLastNameNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isArLastName();
    }

    private boolean isArLastNameUpdated(){
        return  isArLastNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getArLastName().equals(getLastArabicName());
    }
    public void showBeneficiaryNameEmptyError() {
        tilBeneficiaryName.setError(
                getString(R.string.error_message_field_mandatory));
    }

    public void showBeneficiaryIdTypeNotSelectedError(){
        tvErrorBeneficiaryIdType.setVisibility(View.VISIBLE);
    }

    /**
     * True when the record flags the switch and its current state equals the stored boolean.
     */
    private boolean isRealBeneficiaryUpdated(){
        return  isRealBeneficiaryNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().isActualBeneficiary() == isActualBeneficiary();
    }

    private boolean  isRealBeneficiaryNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isIsActualBeneficiary();
    }

    private boolean isArThirdNameNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isArThirdName();
    }

    public int getBeneficiaryIdType(){
        return selectedBeneficiaryIdTypeItemId;
    }

    private boolean isArThirdNameUpdated(){
        return isArThirdNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getArThirdName().equals(getThirdArabicName());
    }
    private boolean isArSecondNameNeedUpdate(){
        return walletsKYCDeatils != null  && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isArSecondName();
    }

    private boolean isArSecondNameUpdated() {
        return  isArSecondNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getArSecondName().equals(getSecondArabicName());
    }
    private boolean isArFirstNameNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isArFirstName();
    }
    private boolean isArFirstNameUpdated() {
        return  isArFirstNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getArFirstName().equals(getFirstArabicName());
    }

    private boolean isLastNameNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isLastName();
    }

    private boolean isLastNameUpdated() {

        return  isLastNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getLastName().equals(getLastName());

    }

    private boolean isThirdNameNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isThirdName();
    }

    private boolean isThirdNameUpdated() {
        return  isThirdNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getThirdName().equals(getThirdName());
    }

    private boolean isSecondNameNeedUpdate(){
        return walletsKYCDeatils != null  && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isSecondName();
    }

    private boolean isSecondNameUpdated() {
        return  isSecondNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getSecondName().equals(getSecondName());
    }

    private boolean isFirstNameNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isFirstName();
    }
    private boolean isFirstNameUpdated() {

        return  isFirstNameNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getFirstName().equals(getFirstName());

    }

    private boolean isExpiryDateNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isIdentificationExpiryDate();
    }
    /**
     * Flag-and-compare like the others: true when the expiry date is flagged and the stored text
     * equals getIdExpiryDate, which uses the update-mode format whenever a record is loaded.
     */
    private boolean isExpiryDateNotUpdated(){
        return  isExpiryDateNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getIdentificationExpiryDate().equals(getIdExpiryDate());
    }

    private boolean isBirthDateNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isBirthDate();
    }

    /**
     * The match is a plain string equality, so it detects an unchanged date only when the stored
     * text has exactly the layout that the update-mode format in getDateOfBirth produces.
     */
    private boolean isBirthDateUpdated() {
        return  isBirthDateNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getBirthDate().equals(getDateOfBirth());
    }

    private boolean isJobNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isCustomerJobId();
    }
    /**
     * Gender and job compare the selected lookup ids with the stored ids; because fillStep2Data
     * copies those ids straight in, both start out equal.
     */
    private boolean isJobUpdated() {

        return  isJobNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCustomerJobId() == selectedJobItemId;

    }
    private boolean isGenderNeedUpdate(){
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null
                && walletsKYCDeatils.getFieldToUpdate().isCustomerGenderId();
    }
    private boolean isGenderUpdated() {

        return  isGenderNeedUpdate()
                && walletsKYCDeatils.getCreateWalletModel().getCustomerGenderId() == selectedGenderItemId;

    }

    private void showEnglishOnlyError(TextInputLayout et) {
        et.setError(getString(R.string.english_characters_only));
    }

    private void showArabicOnlyError(TextInputLayout et) {
        et.setError(getString(R.string.arabic_characters_only));
    }

    /**
     * isArabianCountry matches the decimal string form of the id, for example "97" for 97.
     */
    public String getNationality() {
        return String.valueOf(nationalityID);
    }

    /**
     * Update mode and creation mode format the date through different TimeHelper formats; the
     * Format2 getter below always uses the creation-mode one, whatever the mode.
     */
    public String getDateOfBirth() {
        if (isUpdateKyc) {
            return TimeHelper.getJsonDateFormatFromCalendar4(dateOfBirthCal);
        }
        return TimeHelper.getJsonDateFormatFromCalendar2(dateOfBirthCal);
    }

    public String getDateOfBirthFormat2() {
        return TimeHelper.getJsonDateFormatFromCalendar2(dateOfBirthCal);
    }

    /**
     * The name getters trim, so whitespace-only text counts as empty for the mandatory checks, and
     * the stored-value comparisons run on the trimmed text.
     */
    public String getFirstName() {
        return tilFirstName.getEditText().getText().toString().trim();
    }

    public String getSecondName() {
        return tilSecondName.getEditText().getText().toString().trim();
    }

    public String getThirdName() {
        return tilThirdName.getEditText().getText().toString().trim();
    }

    public String getLastName() {
        return tilLastName.getEditText().getText().toString().trim();
    }

    public String getFirstArabicName() {
        return tilArFirstName.getEditText().getText().toString().trim();
    }

    public String getSecondArabicName() {
        return tilArSecondName.getEditText().getText().toString().trim();
    }

    public String getThirdArabicName() {
        return tilArThirdName.getEditText().getText().toString().trim();
    }

    public String getLastArabicName() {
        return tilArLastName.getEditText().getText().toString().trim();
    }

    public void showFirstNameError(String errorMessage) {
        tilFirstName.setError(errorMessage);
    }

    public void showSecondNameError(String errorMessage) {
        tilSecondName.setError(errorMessage);
    }

    public void showThirdNameError(String errorMessage) {
        tilThirdName.setError(errorMessage);
    }

    public void showLastNameError(String errorMessage) {
        tilLastName.setError(errorMessage);
    }

    public void showFirstArabicNameError(String errorMessage) {
        tilArFirstName.setError(errorMessage);
    }

    public void showSecondArabicNameError(String errorMessage) {
        tilArSecondName.setError(errorMessage);
    }

    public void showThirdArabicNameError(String errorMessage) {
        tilArThirdName.setError(errorMessage);
    }

    public void showLastArabicNameError(String errorMessage) {
        tilArLastName.setError(errorMessage);
    }

    public int getSelectedGenderItemId() {
        return selectedGenderItemId;
    }

    /**
     * Gender and job errors go through showMandatoryError, which sets the text as well as the
     * visibility; the date and beneficiary-type errors only toggle visibility and keep their
     * layout text.
     */
    public void showGenderError() {
        showMandatoryError(tvErrorGender);
    }

    public void removeGenderError() {
        tvErrorGender.setVisibility(View.GONE);
    }

    public void removeJobError() {
        tvJob.setVisibility(View.GONE);
    }

    public void showJobError() {
        showMandatoryError(tvJob);
    }

    /**
     * Same mode-dependent formatting as getDateOfBirth, applied to the expiry calendar.
     */
    public String getIdExpiryDate() {
        if (isUpdateKyc) {
            return TimeHelper.getJsonDateFormatFromCalendar4(
                    idExpiryDateCal);
        }
        return TimeHelper.getJsonDateFormatFromCalendar2(idExpiryDateCal);
    }

    public String getIdExpiryDateFormat2() {
        return TimeHelper.getJsonDateFormatFromCalendar2(
                idExpiryDateCal);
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

    public void removeBirthDateNotSelectedError() {
        tvBirthDateError.setVisibility(View.GONE);
    }

    public void showIdExpiryDateNotSelectedError() {
        tvExpiryDateError.setVisibility(View.VISIBLE);
    }

    public void removeIdExpiryDateNotSelectedError() {
        tvExpiryDateError.setVisibility(View.GONE);
    }

    private String getErrorMessageFieldMandatory() {
        return getString(R.string.error_message_field_mandatory);
    }

    /**
     * The class runs from hamza to yeh, plus space and U+0622.
     */
    private Matcher getArabicMatcher(CharSequence sequence) {
        return Pattern.compile("^[ء-ي \u0622]+$").matcher(sequence);
    }

    /**
     * Allows ASCII letters, space, apostrophe and hyphen, at least one character, with the whole
     * string anchored. A new Pattern is compiled on each call, and every name watcher and
     * validation calls it.
     */
    private Matcher getEnglishMatcher(CharSequence sequence) {
        return Pattern.compile("^[a-zA-Z '-]+$").matcher(sequence);
    }


    public int getSelectedBeneficiaryIdTypeItemId() {
        return selectedBeneficiaryIdTypeItemId;
    }

    /**
     * Like the other lookup setters, the title and item lists must line up index by index. The
     * gender items must be set before any OCR "Sex" field arrives, because handleOCR loops over
     * them without a null check.
     */
    public void setGenderLookupItems(ArrayList<GenericLookupItem> lookupItems,
                                     List<String> mappedLookupTitles) {
        genderLookupItems = lookupItems;
        if (getContext() != null) {
            final ArrayAdapter<String> idTypesAdapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_list_item_1,
                    mappedLookupTitles);
            spGender.setAdapter(idTypesAdapter);
            spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // In update mode, an unflagged gender locks the spinner after the first
                    // selection event, and that includes the one caused by prefilling.
                    selectedGenderItemId = genderLookupItems.get(position).getId();
                        if (isGenderUpdated()) {
                            showNeedUpdateError(tvErrorGender);
                        } else if (isUpdateKyc && !isGenderNeedUpdate()) {
                            spGender.setEnabled(false);
                            removeError(tvErrorGender);
                        } else {
                            removeError(tvErrorGender);
                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Each selection updates the job id, the other-job flag and the field's visibility, then runs
     * the same update-mode chain as validation.
     */
    public void setJobsLookupItems(ArrayList<GenericLookupItem> lookupItems,
                                   List<String> mappedLookupTitles) {
        jobLookupItems = lookupItems;
        if (getContext() != null) {
            final ArrayAdapter<String> jobTypesAdapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_list_item_1,
                    mappedLookupTitles);
            spJob.setAdapter(jobTypesAdapter);
            spJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    selectedJobItemId = jobLookupItems.get(position).getId();
                    // The code is compared as a string, so the match depends on the lookup item's
                    // code and not on its id.
                    isJobTypeOther = jobLookupItems.get(position).getCode().equals(OTHER_JOB_CODE);
                    if(isJobTypeOther){
                        tilOtherJob.setVisibility(View.VISIBLE);
                    }else{
                        tilOtherJob.setVisibility(View.GONE);
                    }
                    if (selectedJobItemId == -1) {
                        showJobError();
                    } else {
                        if (isJobUpdated()) {
                            showNeedUpdateError(tvJob);
                        } else if (isUpdateKyc && !isJobNeedUpdate()) {
                            spJob.setEnabled(false);
                            removeError(tvJob);
                        } else {
                            removeError(tvJob);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * A null list is ignored; otherwise each recognised field is copied into the views, and that
     * runs their watchers.
     */
    public void setExtractedFieldsItems(List<ExtractedFieldsItem> mapResp) {
        if (mapResp != null ) {
            handleOCR(mapResp);
        }
    }

    public boolean isActualBeneficiary() {
        return swTheRealBeneficiary.isChecked();
    }

    public String getBeneficiaryId() {
        return tilBeneficiaryIdNumber.getEditText().getText().toString().trim();
    }

    public String getBeneficiaryName() {
        return tilBeneficiaryName.getEditText().getText().toString().trim();
    }

    /**
     * Fields are matched by their exact names; unrecognised names are skipped. Since setText runs
     * each field's watcher, OCR values are checked, and errors shown, as soon as they are filled.
     */
    private void handleOCR(List<ExtractedFieldsItem> mapResp) {
        for(ExtractedFieldsItem item : mapResp){
            switch (item.getName()){
                case "Full Name Native":
                    // The native full name is split on single spaces: the first three parts fill
                    // the Arabic first, second and third names, and everything from the fourth
                    // part on is rejoined with spaces into the last name. For example, "A B C D E"
                    // gives "A", "B", "C" and "D E".
                    String[] names = item.getValue() != null ? item.getValue().split(" ") : new String[0];
                    try {
                        if(names.length >= 1){
                            tilArFirstName.getEditText().setText(names[0]);
                        }
                        if(names.length >= 2){
                            tilArSecondName.getEditText().setText(names[1]);
                        }
                        if(names.length >= 3){
                            tilArThirdName.getEditText().setText(names[2]);
                        }
                        if (names.length >= 4){
                            String sb = names[3];
                            for(int j = 4; j < names.length; j++){
                                sb += (" " + names[j]);
                            }
                            tilArLastName.getEditText().setText(sb);
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException ex){
                        ex.printStackTrace();
                    }
                    break;
                case "Full Name":
                    // The Latin full name fills only the first three English fields; a fourth part
                    // and any after it are dropped, because the English last name comes from the
                    // separate "Last Name" field.
                    names = item.getValue() != null ? item.getValue().split(" ") : new String[0];

                    try {
                        if(names.length >= 1){
                            tilFirstName.getEditText().setText(names[0]);
                        }
                        if(names.length >= 2){
                            tilSecondName.getEditText().setText(names[1]);
                        }
                        if(names.length >= 3){
                            tilThirdName.getEditText().setText(names[2]);
                        }
                    }

                    catch (ArrayIndexOutOfBoundsException ex){
                        ex.printStackTrace();
                    }
                    break;
                case "Last Name":
                    if(item.getValue() != null){
                        tilLastName.getEditText().setText(item.getValue());
                    }
                    break;
                case "Birth Date":
                    if(item.getValue() != null){
                        setBirthOfDate(item.getValue());
                    }
                    break;
                case "Expiry Date":
                    if(item.getValue() != null){
                        setExpiryDate(item.getValue());
                    }
                    break;
                // Only the first letter counts: a value starting with m or f, in any case, selects
                // the first gender item whose English display name starts with the same letter.
                // Other values leave the spinner unchanged.
                case "Sex":
                    if(item.getValue() != null){
                        for(int i = 0; i < genderLookupItems.size(); i++){
                            GenericLookupItem genericLookupItem = genderLookupItems.get(i) ;
                            if(item.getValue().toLowerCase().startsWith("m") &&
                                    genericLookupItem.getEnglishDisplayName().toLowerCase().startsWith("m")){
                                spGender.setSelection(i);
                                break;
                            }
                            else if(item.getValue().toLowerCase().startsWith("f") &&
                                    genericLookupItem.getEnglishDisplayName().toLowerCase().startsWith("f")){
                                spGender.setSelection(i);
                                break;
                            }
                        }

                    }
                    break;
            }
        }

    }

    /**
     * The parse format depends on isUpdateKyc, so fillStep2Data turns update mode on before
     * calling this. When parsing fails, the flag is cleared and the previous calendar and button
     * text stay as they were.
     */
    private void setExpiryDate(String value) {
        try {
            if(isUpdateKyc){
                idExpiryDateCal = TimeHelper.getCalenderFromJsonFormat5(value);
            }
            else{
                idExpiryDateCal= TimeHelper.getCalenderFromJsonFormat3(value);
            }
            btnIdExpiryDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), idExpiryDateCal));
        }
        catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            userHasSelectedIdExpiryDate = false;
            return;
        }
        // The flag is true only when the calendar formats to a non-empty display string.
        userHasSelectedIdExpiryDate = !TextUtils.isEmpty(TimeHelper.getYearMontDayFromCalendar2(getContext(), idExpiryDateCal));
    }

    /**
     * Same flow as setExpiryDate, applied to the birth-date calendar, its button and its flag.
     */
    private void setBirthOfDate(String value){
        try {
            if(isUpdateKyc){
                dateOfBirthCal = TimeHelper.getCalenderFromJsonFormat5(value);
            }
            else{
                dateOfBirthCal = TimeHelper.getCalenderFromJsonFormat3(value);
            }
            btnBirthDate.setText(TimeHelper.getYearMontDayFromCalendar2(getContext(), dateOfBirthCal));
        } catch (ParseException |
                NullPointerException e) {
            e.printStackTrace();
            userHasSelectedBirthdate = false;
            return;
        }
        userHasSelectedBirthdate = !TextUtils.isEmpty(
                TimeHelper.getYearMontDayFromCalendar2(getContext(), dateOfBirthCal));
    }

    /**
     * The record and update mode are stored first, so the watchers fired by the setText calls
     * below already see the record's flags, and the date parsers below pick the update-mode
     * format.
     */
    public void fillStep2Data(WalletsKYCDeatilsResponse walletsKYCDeatils) {
        this.walletsKYCDeatils = walletsKYCDeatils;
        isUpdateKyc = true;
        CreateWalletModel createWalletModel = walletsKYCDeatils.getCreateWalletModel();

        // prefillSpinner does nothing when the lookups have not arrived yet, so the selected ids
        // are assigned directly to keep validation and the getters working.
        prefillSpinner(createWalletModel.getCustomerGenderId(), genderLookupItems, spGender);
        selectedGenderItemId = createWalletModel.getCustomerGenderId();
        prefillSpinner(createWalletModel.getCustomerJobId(), jobLookupItems, spJob);
        selectedJobItemId = createWalletModel.getCustomerJobId();
        prefillSpinner(createWalletModel.getBeneficiaryIdentityTypeId(), idTypesLookupItems, spBeneficiaryIdentityType);
        selectedBeneficiaryIdTypeItemId = createWalletModel.getBeneficiaryIdentityTypeId();
        setEditTextText(createWalletModel.getFirstName(), tilFirstName);
        setEditTextText(createWalletModel.getBeneficiaryName(), tilBeneficiaryName);
        setEditTextText(createWalletModel.getBeneficiaryID(), tilBeneficiaryIdNumber);

        setEditTextText(createWalletModel.getSecondName(), tilSecondName);
        setEditTextText(createWalletModel.getThirdName(), tilThirdName);
        setEditTextText(createWalletModel.getLastName(), tilLastName);

        setEditTextText(createWalletModel.getArFirstName(), tilArFirstName);
        setEditTextText(createWalletModel.getArSecondName(), tilArSecondName);
        setEditTextText(createWalletModel.getArThirdName(), tilArThirdName);
        setEditTextText(createWalletModel.getArLastName(), tilArLastName);

        setBirthOfDate(createWalletModel.getBirthDate());
        setExpiryDate(createWalletModel.getIdentificationExpiryDate());

        // Setting the switches runs their listeners: the beneficiary block and the PEP name field
        // are shown or hidden to match the record.
        swTheRealBeneficiary.setChecked(createWalletModel.isActualBeneficiary());
        swPep.setChecked(createWalletModel.isRbHasPep());
        setEditTextText(createWalletModel.getPEPName(), tilPepName);
        setEditTextText(createWalletModel.getCustomerOtherJob(), tilOtherJob);

       // A full validation pass right after loading marks every flagged, still-unchanged field and
       // locks every unflagged one before the user touches anything.
       validateInformationStep2();
        // The field-to-update object is read here without a null check, so a loaded record must
        // carry one; the rescan button stays only when the document itself is flagged.
        if(!this.walletsKYCDeatils.getFieldToUpdate().isUpdateDoc()){
            btnReScan.setVisibility(View.GONE);
        }

    }

    /**
     * Every index whose id matches is selected in turn, so if several items share an id the last
     * one stays selected. A null list leaves the spinner untouched.
     */
    private void prefillSpinner(int idToSelect, ArrayList<GenericLookupItem> itemsList, SearchableSpinner spinner) {
        if (itemsList != null) {
            for(int i = 0; i < itemsList.size(); i++){
                if(itemsList.get(i).getId() == idToSelect){
                    spinner.setSelection(i);
                }
            }
        }
    }

    private void setEditTextText(String text, TextInputLayout tv) {
        tv.getEditText().setText(text);
    }

    /**
     * The overloads split by view type: TextInputLayout fields get the message as an inline error,
     * while TextView error labels get it as text and are made visible.
     */
    private void showNeedUpdateError(TextInputLayout textInputLayout) {
        textInputLayout.setError(getString(R.string.please_enter_corect_info));
    }

    private void showNeedUpdateError(TextView textView) {
        showError(textView,
                getString(R.string.please_enter_corect_info));
    }

    private void showMandatoryError(TextView textInputLayout) {
        showError(textInputLayout,
                getString(R.string.error_message_field_mandatory));
    }

    private void showError(TextView tv, String error) {
        tv.setText(error);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * TextView errors are hidden without clearing their text, and TextInputLayout errors are
     * cleared by setting the error to null.
     */
    private void removeError(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    private void removeError(TextInputLayout til) {
        til.setError(null);
    }

    /**
     * Changing the nationality does not re-run any checks; the new value takes effect at the next
     * watcher event or validation.
     */
    public void setNationalityID(int nationalityID) {
        this.nationalityID = nationalityID;
    }

    public int getNationalityID() {
        return nationalityID;
    }

    public String getGender() {
        // not implemented, always returns null
        return null;
    }

}
