/*
 * Collects the refill request: phone number, quantity, notes, and spinner selections of refill
 * type and denomination. The host view fills the two spinners through setConfigurationList and
 * setRefillCategoriesList, and each selection is reported to the actions listener by item id. The
 * presenter later pulls typed values through the getters and asks for error messages through the
 * show...Error methods, while the cancel and next buttons forward to onFinishClicked and
 * onNextClicked. Everything that touches a view needs onViewCreated to have run first, and the
 * listener must be set before any click or selection.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.RefillContract;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.adapters.OrangePaymentConfigurationsArrayAdapter;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.adapters.RefillCategoriesArrayAdapter;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryItem;

import java.util.ArrayList;

public class RefillFormFragment extends BaseFragment {

    /**
     * Phone and quantity errors are shown on their TextInputLayouts. The two spinners have no such
     * layout, so separate error TextViews are toggled instead.
     */
    private TextInputLayout tilPhoneNumber, tilNotes, tilQuantity;
    private EditText etPhoneNumber, etNotes, etQuantity;
    private Spinner spTypes, spDenominations;
    private MaterialButton btnCancel, btnNext;
    private RefillContract.RefillActionsListener actionsListener;
    private RefillCategoriesArrayAdapter denominationsAdapter;
    private OrangePaymentConfigurationsArrayAdapter typesAdapter;
    private TextView tvTypesError, tvDenominationsError;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orange_refill_info_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initActions();
    }

    private void findViews(View parent) {
        tilPhoneNumber = parent.findViewById(R.id.til_phone_number);
        tilNotes = parent.findViewById(R.id.til_notes);
        tilQuantity = parent.findViewById(R.id.til_quantity);

        etPhoneNumber = parent.findViewById(R.id.et_phone_number);
        etNotes = parent.findViewById(R.id.et_notes);
        etQuantity = parent.findViewById(R.id.et_quantity);

        spTypes = parent.findViewById(R.id.sp_refill_type);
        spDenominations = parent.findViewById(R.id.sp_desired_denomination);

        btnCancel = parent.findViewById(R.id.btn_cancel);
        btnNext = parent.findViewById(R.id.btn_next);

        tvTypesError = parent.findViewById(R.id.tv_error_types);
        tvDenominationsError = parent.findViewById(R.id.tv_error_denominations);
    }

    private void initActions() {
        // The lambdas read actionsListener on each click, so they use whatever listener is current
        // at that moment.
        btnCancel.setOnClickListener(v -> actionsListener.onFinishClicked());
        btnNext.setOnClickListener(v -> actionsListener.onNextClicked());
    }

    public void setActionsListener(RefillContract.RefillActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach means the fragment no longer holds it once it leaves its
        // activity.
        actionsListener = null;
    }

    public void setConfigurationList(ArrayList<OrangePaymentConfigurationItem> configurationList) {
        // A null or empty list leaves the spinner as it was, keeping any earlier adapter and
        // selection listener.
        if (configurationList != null && configurationList.size() > 0) {
            typesAdapter = new OrangePaymentConfigurationsArrayAdapter(getContext(), configurationList);
            spTypes.setAdapter(typesAdapter);
            spTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The spinner position indexes configurationList directly because the adapter
                    // was built from that same list; for example, position 2 reports the id of the
                    // third configuration.
                    actionsListener.onConfigurationSelected(configurationList.get(position).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    public void setRefillCategoriesList(ArrayList<RefillCategoryItem> categoryItems) {
        if (categoryItems != null && categoryItems.size() > 0) {
            denominationsAdapter = new RefillCategoriesArrayAdapter(getContext(), categoryItems);
            spDenominations.setAdapter(denominationsAdapter);
            spDenominations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Denomination picks are reported through onRefillTypeSelected with the
                    // category item's id.
                    actionsListener.onRefillTypeSelected(categoryItems.get(position).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString().trim();
    }

    public int getQuantity() {
        // Returns -1 when the trimmed text is empty. For example, "  " gives -1 while " 5 " gives
        // 5, and non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(etQuantity.getText().toString().trim())) {
            return Integer.valueOf(etQuantity.getText().toString().trim());
        }
        return -1;
    }

    public String getNote() {
        return etNotes.getText().toString().trim();
    }

    public void showPhoneNumberMandatoryError() {
        tilPhoneNumber.setErrorEnabled(true);
        tilPhoneNumber.setError(getString(R.string.error_message_field_mandatory));
    }

    public void showQuantityAmountError() {
        tilQuantity.setErrorEnabled(true);
        // Quantity problems reuse the same mandatory-field message as the phone number.
        tilQuantity.setError(getString(R.string.error_message_field_mandatory));
    }

    public void showRefillTypeSelectionError() {
        // No text is set here; the method only makes the TextView visible.
        tvTypesError.setVisibility(View.VISIBLE);
    }

    public void showDenominationSelectionError() {
        tvDenominationsError.setVisibility(View.VISIBLE);
    }
}
