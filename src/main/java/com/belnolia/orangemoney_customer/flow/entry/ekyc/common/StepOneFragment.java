/*
 * Runs the first step of a wallet KYC form: nationality and identity-type spinners plus phone
 * number, national ID and document number fields. Each field is validated as the user types or
 * selects, and again by isValidStep1 when Next is pressed. After fillData, the fragment is in
 * update mode. Fields the saved KYC data flags for update show an error while they still equal the
 * saved value, and unflagged fields are disabled. Lookup lists must be set before fillData so the
 * spinners can be prefilled, and the views must exist before any public setter that touches them
 * runs.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet.SelfCreateWalletContract;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.CreateWalletModel;
import com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet.models.WalletsKYCDeatilsResponse;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form state in fields shared by the spinner listeners, the text watchers and the
 * Next-button check. The actions listener must be set before the user interacts, since every
 * selection, Next and Back dereferences it.
 */
public class StepOneFragment extends BaseFragment {
    private MaterialButton btnNext;
    private TextInputLayout tilPhoneNumber, tilId, tilIdDocumentNumber;
    private EditText etPhoneNumber, etId, etIdDocumentNumber;
    private TextView tvErrorIdType, tvIdLabel, tvErrorNationality;
    private SearchableSpinner spIdentityType, spNationality;
    private MaterialButton btnBack;
    /**
     * Only selectedNationalityNumCode is initialised to ""; selectedIdTypeItemCode starts as null
     * until an ID type is picked.
     */
    private String selectedIdTypeItemCode, selectedNationalityNumCode = "";
    /**
     * Written only by validatePhoneNum, so it stays false, and Next is refused, until the phone
     * watcher has run on a non-empty value of at least 10 characters.
     */
    private boolean isPhoneNumberValid;
    private ArrayList<GenericLookupItem> nationalitiesLookupItems;
    private ArrayList<GenericLookupItem> idTypesLookupItems;
    private SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener;
    private WalletsKYCDeatilsResponse walletsKYCDeatils;
    /**
     * Set to true by fillData and never reset, so once KYC data is loaded the fragment stays in
     * update mode.
     */
    private boolean isUpdateKyc;
    /**
     * -1 means no item has been selected; isValidStep1 treats it as a missing selection.
     */
    private int selectedIdTypeItemId = -1, selectedNationalityItemId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_self_registration_form_step_one, container, false);
    }

    /**
     * The lookup list is stored even when the fragment has no context, so fillData can still
     * prefill from it. idTypes must be index-aligned with idTypesLookupItems, because the listener
     * maps the adapter position straight into the lookup list.
     */
    public void setIdTypesLookupItems(ArrayList<GenericLookupItem> idTypesLookupItems, List<String> idTypes) {
        this.idTypesLookupItems = idTypesLookupItems;
        if (getContext() == null) return;
        ArrayAdapter<String> idTypesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, idTypes);
        spIdentityType.setAdapter(idTypesAdapter);
        spIdentityType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedIdTypeItemId = idTypesLookupItems.get(position).getId();
                selectedIdTypeItemCode = idTypesLookupItems.get(position).getCode();
                // The listener learns the new code before the local update-check runs.
                actionsListener.onIdTypeChanged(selectedIdTypeItemCode);
                validateIDTypes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Three outcomes follow. A flagged field whose selection still equals the saved id shows the
     * need-update message. In update mode an unflagged field is locked and cleared of errors.
     * Otherwise the error is simply hidden.
     */
    private void validateIDTypes() {
        if (isIdTypeNotUpdated()) {
            showNeedUpdateError(tvErrorIdType);
        } else {
            if (isUpdateKyc && !isIdTypeNeedUpdate()) {
                spIdentityType.setEnabled(false);
                removeIdTypeError();
            } else {
                removeIdTypeError();
            }
        }
    }

    /**
     * True only when nationality is flagged for update and the user has not moved away from the
     * saved id. For example, saved id 7 with selection 7 gives true.
     */
    private boolean isNationalityNotUpdated() {
        return isNationalityNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getCustomerNationalityId() == selectedNationalityItemId;
    }

    /**
     * Null-safe, so it is false in create mode where walletsKYCDeatils is null.
     */
    private boolean isNationalityNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerNationalityId();

    }

    /**
     * Re-checks every field in order: nationality, ID type, national ID, phone, document number.
     * It sets errors or locks fields along the way. isValid becomes false only for a missing
     * selection, an empty visible field, or a wrong national-ID length. Need-update messages are
     * shown without changing isValid.
     */
    private boolean isValidStep1() {
        boolean isValid = true;
        if (selectedNationalityItemId == -1) {
            showNationalityError();
            isValid = false;
        } else {
            if (isNationalityNotUpdated()) {
                showNeedUpdateError(tvErrorNationality);
            } else {
                if (isUpdateKyc && !isNationalityNeedUpdate()) {
                    spNationality.setEnabled(false);
                }
            }
        }
        if (selectedIdTypeItemId == -1) {
            showIdTypeError();
            isValid = false;
        } else {

            if (isIdTypeNotUpdated()) {
                showNeedUpdateError(tvErrorIdType);
            } else {
                if (isUpdateKyc && !isIdTypeNeedUpdate()) {
                    spIdentityType.setEnabled(false);
                }
            }
        }
        // The national ID is checked only while its layout is visible. hideNationalID and
        // hideNationalNum remove it from validation.
        if (tilId.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(getIdField())) {
                showIdError(getErrorMessageFieldMandatory());
                isValid = false;
            } else {
                // For the nationality whose numeric code is "400", the converted ID must be
                // exactly 10 characters. For example, "١٢٣٤٥٦٧٨٩٠" becomes "1234567890" and
                // passes, while "123456789" fails.
                if ("400".equals(selectedNationalityNumCode)) {
                    if (getIdField().length() != 10) {
                        showIdError(getString(R.string.error_field_id_minimum));
                        isValid = false;
                    } else {
                        if (isNationalIdNotUpdated()) {
                            showNeedUpdateError(tilId);
                        } else {
                            if (isUpdateKyc && !isNationalIdNeedUpdate()) {
                                tilId.setEnabled(false);
                            } else {
                                showIdError(null);
                            }
                        }
                    }

                } else {
                    if (isNationalIdNotUpdated()) {
                        showNeedUpdateError(tilId);
                    } else {
                        if (isUpdateKyc && !isNationalIdNeedUpdate()) {
                            tilId.setEnabled(false);
                        } else {
                            showIdError(null);
                        }
                    }
                }
            }

        }

        // Only emptiness is checked here. The 10-character minimum reaches the result through
        // isPhoneNumberValid.
        if (TextUtils.isEmpty(getPhoneNumber())) {
            showPhoneNumberError(getErrorMessageFieldMandatory());
            isValid = false;
        } else {
            if (isPhoneNumberNotUpdate())
                showNeedUpdateError(tilPhoneNumber);
            else {
                if (isUpdateKyc && !isPhoneNumberNeedUpdate()) {
                    tilPhoneNumber.setEnabled(false);
                }

            }
        }


        // The document number is required only while its layout is visible, as controlled by
        // showDocNum and hideDocNum.
        if (tilIdDocumentNumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(getIdDocumentNumber())) {
            showIdDocumentNumberError(getErrorMessageFieldMandatory());
            isValid = false;
        } else if (tilIdDocumentNumber.getVisibility() == View.VISIBLE) {
            if (isIdDocumentNumberNotUpdate()){
                showNeedUpdateError(tilIdDocumentNumber);
            }else {
                if (isUpdateKyc && !isIdDocumentNumberNeedUpdate()) {
                    tilIdDocumentNumber.setEnabled(false);
                }
            }


        }


        // Both the per-field result and the watcher-maintained phone flag must hold.
        if (isValid && isPhoneNumberValid)
            return true;
        else
            return false;
    }

    private boolean isIdDocumentNumberNotUpdate() {
        // Compares the saved document number with the upper-cased, trimmed, digit-converted field
        // text.
        return isIdDocumentNumberNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getDocumentNumber().equals(getIdDocumentNumber());
    }

    private boolean isIdDocumentNumberNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isDocumentNumber();
    }

    private boolean isPhoneNumberNotUpdate() {
        // Compares the saved phone number with the trimmed field text.
        return isPhoneNumberNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getCustomerPhoneNumber().equals(getPhoneNumber());
    }

    private boolean isPhoneNumberNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerPhoneNumber();
    }

    private boolean isNationalIdNotUpdated() {

        // Compares the saved ID with the digit-converted field, so Arabic-Indic input equal to the
        // saved ASCII value still counts as unchanged.
        return isNationalIdNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getCustomerID().equals(getIdField());
    }

    private boolean isNationalIdNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerID();

    }

    private boolean isIdTypeNotUpdated() {
        // Compares ids, not positions, so it works whatever order the lookup list has.
        return isIdTypeNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getCustomerIdentityTypeId() == selectedIdTypeItemId;
    }

    private boolean isIdTypeNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate() != null && walletsKYCDeatils.getFieldToUpdate().isCustomerIdentityTypeId();

    }

    private String getErrorMessageFieldMandatory() {
        return getString(R.string.error_message_field_mandatory);
    }

    public String getErrorMessagePhoneNumberTooShort() {
        return getString(R.string.error_field_phone_number_minimum);
    }

    /**
     * Mirrors setIdTypesLookupItems. nationalities must be index-aligned with
     * nationalitiesLookupItems.
     */
    public void setNationalitiesLookupItems(ArrayList<GenericLookupItem> nationalitiesLookupItems, List<String> nationalities) {
        this.nationalitiesLookupItems = nationalitiesLookupItems;
        if (getContext() == null) return;
        ArrayAdapter<String> nationalitiesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nationalities);
        spNationality.setAdapter(nationalitiesAdapter);
        spNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedNationalityItemId = nationalitiesLookupItems.get(position).getId();
                selectedNationalityNumCode = nationalitiesLookupItems.get(position).getNumCode();
                // In create mode each nationality pick asks the listener to reload ID types. In
                // update mode this is skipped here because fillData makes that call itself.
                if (selectedNationalityItemId != -1 && !isUpdateKyc)
                    actionsListener.setIdTypesLookupItems();
                validateNationality();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same three-way outcome as validateIDTypes, applied to the nationality spinner and its error
     * text.
     */
    private void validateNationality() {
        if (isNationalityNotUpdated()) {
            showNeedUpdateError(tvErrorNationality);
        } else {
            if (isUpdateKyc && !isNationalityNeedUpdate()) {
                spNationality.setEnabled(false);
                removeNationalityError();
            } else {
                removeNationalityError();
            }
        }
    }

    public int getSelectedNationalityItemId() {
        return selectedNationalityItemId;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initActions attaches listeners to them.
        findViews(view);
        initActions();
    }

    private void findViews(@NonNull View view) {
        btnNext = view.findViewById(R.id.btn_next);
        tilPhoneNumber = view.findViewById(R.id.til_phone_number);
        etPhoneNumber = view.findViewById(R.id.et_phone_number);
        etId = view.findViewById(R.id.et_id);
        tilId = view.findViewById(R.id.til_id);
        tvErrorIdType = view.findViewById(R.id.tv_error_id_type);
        spIdentityType = view.findViewById(R.id.sp_identity);
        btnBack = view.findViewById(R.id.btn_back);
        spNationality = view.findViewById(R.id.sp_nationality);
        tvErrorNationality = view.findViewById(R.id.tv_error_nationality);
        tilIdDocumentNumber = view.findViewById(R.id.til_document_number);
        etIdDocumentNumber = view.findViewById(R.id.et_document_number);
        // This label is shown and hidden together with tilId by hideNationalNum and
        // showNationalNum.
        tvIdLabel = view.findViewById(R.id.textView3);
    }

    private void initActions() {
        // Next proceeds only when the full step check passes. Errors are left on screen otherwise.
        btnNext.setOnClickListener(view -> {
            if (isValidStep1()) {
                actionsListener.onNextClickedOnWalletCheckerStep();
            }
        });
        btnBack.setOnClickListener(view -> actionsListener.onStepWizardBack());
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, which keeps isPhoneNumberValid current for
                // isValidStep1.
                validatePhoneNum(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateId(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etIdDocumentNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateDocNum(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Emptiness is judged on the watcher's text, while the unchanged-value check reads the field
     * through getIdDocumentNumber.
     */
    private void validateDocNum(CharSequence s) {

        if (TextUtils.isEmpty(s)) {
            showIdDocumentNumberError(getErrorMessageFieldMandatory());
        } else {
            if (isIdDocumentNumberNotUpdate())
                showNeedUpdateError(tilIdDocumentNumber);
            else {
                if (isUpdateKyc && !isIdDocumentNumberNeedUpdate()) {
                    tilIdDocumentNumber.setEnabled(false);
                } else {
                    showIdDocumentNumberError(null);
                }
            }
        }

    }

    /**
     * The length rule here uses the raw text without trimming or digit conversion, while
     * isValidStep1 uses getIdField. So "1234567890 " fails here at length 11 but passes there.
     */
    private void validateId(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            showIdError(getErrorMessageFieldMandatory());
        } else {
            if ("400".equals(selectedNationalityNumCode)) {
                if (s.toString().length() != 10) {
                    showIdError(getString(R.string.error_field_id_minimum));
                } else {
                    if (isNationalIdNotUpdated()) {
                        showNeedUpdateError(tilId);
                    } else {
                        if (isUpdateKyc && !isNationalIdNeedUpdate())
                            tilId.setEnabled(false);
                        else
                            showIdError(null);
                    }
                }
            } else {
                if (isNationalIdNotUpdated()) {
                    showNeedUpdateError(tilId);
                } else {
                    if (isUpdateKyc && !isNationalIdNeedUpdate())
                        tilId.setEnabled(false);
                    else
                        showIdError(null);
                }
            }
        }
    }

    /**
     * For example, "07123" (length 5) shows the too-short error and sets the flag false. The
     * need-update branch leaves isPhoneNumberValid at its previous value.
     */
    private void validatePhoneNum(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            showPhoneNumberError(getErrorMessageFieldMandatory());
            isPhoneNumberValid = false;
        } else if (s.toString().length() < 10) {
            showPhoneNumberError(getErrorMessagePhoneNumberTooShort());
            isPhoneNumberValid = false;
        } else {
            if (isPhoneNumberNotUpdate())
                showNeedUpdateError(tilPhoneNumber);
            else {
                if (isUpdateKyc && !isPhoneNumberNeedUpdate()) {
                    tilPhoneNumber.setEnabled(false);
                    isPhoneNumberValid = true;
                } else {
                    showPhoneNumberError(null);
                    isPhoneNumberValid = true;
                }
            }
        }
    }


    public void showIdDocumentNumberError(String error) {
        tilIdDocumentNumber.setError(error);
    }

    public SelfCreateWalletContract.SelfCreateWalletActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString().trim();
    }

    /**
     * Trimmed and digit-converted, so length checks and saved-value comparisons see ASCII digits.
     */
    public String getIdField() {
        return replaceNumbers(etId.getText().toString().trim());
    }

    // Converts Arabic-Indic digits to ASCII digits
    private String replaceNumbers(String input) {
        // Empty input returns "" before any replacement.
        if (TextUtils.isEmpty(input))
            return "";
        return input.replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9");
    }

    public void showPhoneNumberError(String error) {
        tilPhoneNumber.setError(error);
    }

    public void showIdError(String error) {
        tilId.setError(error);
    }

    public int getSelectedIdTypeItemId() {
        return selectedIdTypeItemId;
    }

    public void showIdTypeError() {
        tvErrorIdType.setVisibility(View.VISIBLE);
    }

    public void removeIdTypeError() {
        tvErrorIdType.setVisibility(View.GONE);
    }

    public String getSelectedNationalityNumCode() {
        // Maps a null code from the lookup item to "", so callers can compare without a null
        // check.
        return selectedNationalityNumCode == null ? "" : selectedNationalityNumCode;
    }

    public String getIdDocumentNumber() {
        // Upper-cases before trimming and converting digits, so comparison with the saved value
        // ignores letter case of the input.
        return replaceNumbers(etIdDocumentNumber.getText().toString().toUpperCase().trim());
    }

    public void showNationalityError() {
        tvErrorNationality.setVisibility(View.VISIBLE);
    }

    public void removeNationalityError() {
        tvErrorNationality.setVisibility(View.GONE);
    }

    /**
     * Switches to update mode. walletsKYCDeatils and isUpdateKyc are set first so that validators
     * triggered by the following selections and setText calls already see update mode. Unflagged
     * fields are then locked as their watchers fire.
     */
    public void fillData(WalletsKYCDeatilsResponse walletsKYCDeatils) {
        this.walletsKYCDeatils = walletsKYCDeatils;
        isUpdateKyc = true;
        CreateWalletModel createWalletModel = walletsKYCDeatils.getCreateWalletModel();
        prefillSpinner(createWalletModel.getCustomerNationalityId(), nationalitiesLookupItems, spNationality);
        // Assigned directly as well, because the spinner listener need not have run yet. If the
        // saved id is missing from the lookup list, the spinner stays put but this field still
        // holds the saved id.
        selectedNationalityItemId = createWalletModel.getCustomerNationalityId();
        // -1 means no saved nationality, so ID types are not reloaded.
        if (selectedNationalityItemId != -1)
            actionsListener.setIdTypesLookupItems();
        prefillSpinner(createWalletModel.getCustomerIdentityTypeId(), idTypesLookupItems, spIdentityType);
        selectedIdTypeItemId = createWalletModel.getCustomerIdentityTypeId();
        // setText fires the text watchers, so each field is validated, and possibly locked, as it
        // is filled.
        setEditTextText(createWalletModel.getCustomerPhoneNumber(), tilPhoneNumber);
        setEditTextText(createWalletModel.getCustomerID(), tilId);
        setEditTextText(createWalletModel.getDocumentNumber(), tilIdDocumentNumber);

    }

    /**
     * TextInputLayout overload: shows the need-update message as the layout's inline error.
     */
    private void showNeedUpdateError(TextInputLayout editText) {

        editText.setError(getString(R.string.please_enter_corect_info));
    }

    /**
     * TextView overload: used for the spinner error labels, writing the message and making the
     * label visible.
     */
    private void showNeedUpdateError(TextView editText) {
        String error = getString(R.string.please_enter_corect_info);
        showError(editText, error);
    }

    private void showError(TextView editText, String error) {
        editText.setText(error);
        editText.setVisibility(View.VISIBLE);
    }

    private void setEditTextText(String text, TextInputLayout editText) {
        editText.getEditText().setText(text);
    }

    /**
     * Linear scan by id. If several items share the id, the last match is selected. If none
     * matches, or the list is null, the spinner is left unchanged.
     */
    private void prefillSpinner(int savedValue, ArrayList<GenericLookupItem> lookupItems, SearchableSpinner spinner) {
        if (lookupItems != null) {
            for (int i = 0; i < lookupItems.size(); i++) {
                if (lookupItems.get(i).getId() == savedValue) {
                    spinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Hides only the input layout and leaves the label visible, unlike hideNationalNum.
     */
    public void hideNationalID() {
        tilId.setVisibility(View.GONE);
    }

    public void hideDocNum() {
        tilIdDocumentNumber.setVisibility(View.GONE);
    }

    public void showDocNum() {
        tilIdDocumentNumber.setVisibility(View.VISIBLE);
    }

    /**
     * resId is a string resource id that replaces the document number hint.
     */
    public void changeDocNumLabel(int resId) {
        tilIdDocumentNumber.setHint(getString(resId));
    }

    public void hideNationalNum() {
        tilId.setVisibility(View.GONE);
        tvIdLabel.setVisibility(View.GONE);
    }

    public void showNationalNum() {
        tilId.setVisibility(View.VISIBLE);
        tvIdLabel.setVisibility(View.VISIBLE);
    }
}
