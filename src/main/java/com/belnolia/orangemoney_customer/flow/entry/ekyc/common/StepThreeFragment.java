/*
 * Validates on every change and again on Next. Three validators each show one field's error and,
 * in update mode, disable a field the server did not flag once that field shows no error. The flag
 * checks read walletsKYCDeatils, so they stay false until fillStep3Data. A field counts as not
 * updated when it is flagged and still equals the saved value. Next goes to the actions listener
 * only when isValidStep3 passes. The spinner can report a choice only after setSalaryLookupItems
 * has given it an adapter.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Third form step of the wallet wizards: e-mail (optional), monthly income and whether the customer
 * has a bank account. In update mode (fillStep3Data) only the fields the server flags stay enabled,
 * and a flagged field still holding the saved value is marked "please enter correct info".
 */
public class StepThreeFragment extends BaseFragment {
    private MaterialButton btnNext, btnBack;
    private TextInputLayout tilEmail;
    private SearchableSpinner spSalary;
    private TextView tvErrorSalary, tvErrorHasBankAccount;
    private SwitchMaterial swHasBankAccount;
    /**
     * Parallel to the spinner titles: spinner position i stands for salaryLookupItems.get(i).
     */
    private ArrayList<GenericLookupItem> salaryLookupItems;
    /**
     * Must be set before Next, Back or the switch is used, since their handlers call it.
     */
    private SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener;
    private WalletsKYCDeatilsResponse walletsKYCDeatils;
    /**
     * Set only by fillStep3Data. It makes the validators disable unflagged fields.
     */
    private boolean isUpdateKyc;
    /**
     * -1 means nothing selected yet (also the id of the placeholder item), which Next refuses.
     */
    private int selectedSalaryItemId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_registration_form_step_three, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are found before the actions are wired, because initActions uses the fields
        // that findViews sets.
        findViews(view);
        initActions();
    }

    private void findViews(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        btnBack = view.findViewById(R.id.btn_back);
        tilEmail = view.findViewById(R.id.til_email);
        spSalary = view.findViewById(R.id.sp_salary);
        tvErrorSalary = view.findViewById(R.id.tv_error_salary);
        swHasBankAccount = view.findViewById(R.id.sw_has_bank_account);
        tvErrorHasBankAccount = view.findViewById(R.id.tv_error_has_bank_account);
    }

    private void initActions() {
        btnNext.setOnClickListener(v -> {
            if (isValidStep3()) {
                actionsListener.onNextClickedOnAdditionalInfoStep();
            }
        });
        btnBack.setOnClickListener(v -> actionsListener.onStepWizardBack());
        swHasBankAccount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The presenter hears the new value before the field is checked again.
            actionsListener.onHasBankAccountChanged(isChecked);
            validateHasBankAccount();
        });
        tilEmail.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every keystroke, so the error appears and clears while the user
                // types.
                validateEmail();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * items and titles must match in order and size, because the spinner position indexes items.
     */
    public void setSalaryLookupItems(ArrayList<GenericLookupItem> items, List<String> titles) {
        this.salaryLookupItems = items;
        // Before the view exists, the items are kept but the spinner is left without an adapter
        // until the next call.
        if (getContext() == null) return;
        spSalary.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        spSalary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to a lookup id through the parallel list. For example,
                // picking position 2 stores salaryLookupItems.get(2).getId().
                selectedSalaryItemId = salaryLookupItems.get(position).getId();
                validateSalary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Blocks Next only for a missing income or a malformed e-mail; the update marks leave it
     * allowed.
     */
    private boolean isValidStep3() {
        // All three validators run first, so every field shows its current message even when the
        // result is false.
        validateSalary();
        validateEmail();
        validateHasBankAccount();
        // Replaces any message validateSalary set, since no choice at all outranks the update
        // mark.
        if (selectedSalaryItemId == -1) {
            showError(tvErrorSalary, getString(R.string.error_message_field_mandatory));
        }
        // For example, with an income picked and the e-mail "a@b", the pattern fails and the
        // result is false. With an income picked and an empty e-mail, the result is true even if a
        // flagged field still holds its saved value.
        return selectedSalaryItemId != -1 && isEmailWellFormed();
    }

    private void validateSalary() {
        if (isSalaryNotUpdated()) {
            showError(tvErrorSalary, getString(R.string.please_enter_corect_info));
        } else {
            // Nothing here enables the spinner again, so an unflagged income stays locked for the
            // rest of the update.
            if (isUpdateKyc && !isSalaryNeedUpdate()) {
                spSalary.setEnabled(false);
            }
            tvErrorSalary.setVisibility(View.GONE);
        }
    }

    private void validateEmail() {
        // The format is checked before the update mark, so a malformed address shows the format
        // error even when the field is flagged.
        if (!isEmailWellFormed()) {
            tilEmail.setError(getString(R.string.error_email_not_valid));
        } else if (isEmailNotUpdated()) {
            tilEmail.setError(getString(R.string.please_enter_corect_info));
        } else {
            if (isUpdateKyc && !isEmailNeedUpdate()) {
                tilEmail.setEnabled(false);
            }
            tilEmail.setError(null);
        }
    }

    private void validateHasBankAccount() {
        if (isHasBankAccountNotUpdated()) {
            showError(tvErrorHasBankAccount, getString(R.string.please_enter_corect_info));
        } else {
            if (isUpdateKyc && !isHasBankAccountNeedUpdate()) {
                swHasBankAccount.setEnabled(false);
            }
            tvErrorHasBankAccount.setVisibility(View.GONE);
        }
    }

    /**
     * An empty e-mail is allowed; a typed one must look like an address.
     */
    private boolean isEmailWellFormed() {
        return TextUtils.isEmpty(getEmail()) || Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches();
    }

    /**
     * The flag checks are false outside update mode, since walletsKYCDeatils stays null until
     * fillStep3Data.
     */
    private boolean isSalaryNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate().isIncomeId();
    }

    private boolean isSalaryNotUpdated() {
        return isSalaryNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getIncomeId() == selectedSalaryItemId;
    }

    private boolean isEmailNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate().isCustomerEmail();
    }

    private boolean isEmailNotUpdated() {
        // Compares the saved e-mail with the trimmed text, so adding only spaces around the saved
        // address still counts as not updated.
        return isEmailNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().getCustomerEmail().equals(getEmail());
    }

    private boolean isHasBankAccountNeedUpdate() {
        return walletsKYCDeatils != null && walletsKYCDeatils.getFieldToUpdate().isHasBankAccount();
    }

    private boolean isHasBankAccountNotUpdated() {
        // For example, a saved true with the switch on gives true while the field is flagged, so
        // the mark stays until the switch is flipped.
        return isHasBankAccountNeedUpdate() && walletsKYCDeatils.getCreateWalletModel().isHasBankAccount() == swHasBankAccount.isChecked();
    }

    private void showError(TextView textView, String error) {
        textView.setText(error);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the fragment into update mode and fills it from the saved KYC record. The salary
     * lookups should be set first, or the saved income cannot be selected.
     */
    public void fillStep3Data(WalletsKYCDeatilsResponse walletsKYCDeatils) {
        this.walletsKYCDeatils = walletsKYCDeatils;
        isUpdateKyc = true;
        CreateWalletModel createWalletModel = walletsKYCDeatils.getCreateWalletModel();
        // Selects the spinner row whose lookup id matches the saved income. If no row matches, the
        // spinner keeps its current position.
        if (salaryLookupItems != null) {
            for (int i = 0; i < salaryLookupItems.size(); i++) {
                if (salaryLookupItems.get(i).getId() == createWalletModel.getIncomeId()) {
                    spSalary.setSelection(i);
                }
            }
        }
        // Set directly as well, so the saved id counts as chosen even before the spinner's
        // listener fires.
        selectedSalaryItemId = createWalletModel.getIncomeId();
        // setText and setChecked fire their listeners, so the presenter hears of the saved bank
        // account answer and the fields are checked at once.
        tilEmail.getEditText().setText(createWalletModel.getCustomerEmail());
        swHasBankAccount.setChecked(createWalletModel.isHasBankAccount());
        // Salary and bank account are checked once all values are in. The e-mail was already
        // checked by its watcher during setText.
        validateSalary();
        validateHasBankAccount();
    }

    public void setActionsListener(SelfCreateWalletContract.SelfCreateWalletActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public String getEmail() {
        // Trimmed, so surrounding spaces do not fail the format check and an all-space entry
        // counts as empty.
        return tilEmail.getEditText().getText().toString().trim();
    }

    public int getSelectedSalaryItemId() {
        return selectedSalaryItemId;
    }
}
