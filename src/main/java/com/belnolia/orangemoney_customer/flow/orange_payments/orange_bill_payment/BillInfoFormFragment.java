/*
 * Form screen for a bill payment that collects a phone number and a bill type from a spinner. Its
 * Cancel and Next buttons and the spinner choice are reported to a BillPaymentActionsListener set
 * from outside. The rest of the flow drives it through public methods that fill the spinner, read
 * the trimmed phone number and show field errors. The view fields are only set once onViewCreated
 * has run, so those methods depend on the view being created first.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_bill_payment;

import android.os.Bundle;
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
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.adapters.OrangePaymentConfigurationsArrayAdapter;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;

import java.util.ArrayList;

public class BillInfoFormFragment extends BaseFragment {

    private TextInputLayout tilPhoneNumber;
    private EditText etPhoneNumber;
    private Spinner spBillTypes;
    private TextView tvBillTypeError;
    private MaterialButton btnCancel, btnNext;
    /**
     * Created anew each time a non-empty list is shown, so the spinner always reflects the last
     * such list.
     */
    private OrangePaymentConfigurationsArrayAdapter typesAdapter;
    /**
     * Set through setActionsListener and cleared in onDetach; the button and spinner handlers call
     * it without a null check.
     */
    private BillPaymentContract.BillPaymentActionsListener actionsListener;

    public BillInfoFormFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orange_bill_payment_info_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before initActions, which attaches click handlers to two of them.
        findViews(view);
        initActions();
    }

    private void findViews(View view) {
        tilPhoneNumber = view.findViewById(R.id.til_phone_number);
        etPhoneNumber = view.findViewById(R.id.et_phone_number);
        spBillTypes = view.findViewById(R.id.sp_bill_type);
        tvBillTypeError = view.findViewById(R.id.tv_error_bill_types);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnNext = view.findViewById(R.id.btn_next);
    }

    private void initActions() {
        // Cancel is reported as a finish action; the fragment itself does not close anything.
        btnCancel.setOnClickListener(view -> actionsListener.onFinishClicked());
        btnNext.setOnClickListener(view -> actionsListener.onNextClicked());
    }

    public void setActionsListener(BillPaymentContract.BillPaymentActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach means the fragment no longer holds the listener once it
        // leaves its host.
        actionsListener = null;
    }

    public void showConfigurationList(ArrayList<OrangePaymentConfigurationItem> list) {
        // A null or empty list leaves the spinner as it was, including any earlier adapter and
        // selection listener.
        if (list != null && list.size() > 0) {
            typesAdapter = new OrangePaymentConfigurationsArrayAdapter(getContext(), list);
            spBillTypes.setAdapter(typesAdapter);
            spBillTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The selected position is used as an index into the same list given to the
                    // adapter, so this relies on the adapter keeping the list's order; only the
                    // item's id is passed on.
                    actionsListener.onConfigurationSelected(list.get(i).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    public String getPhoneNumber(){
        // Leading and trailing spaces are removed, so input made only of spaces comes back as "".
        return etPhoneNumber.getText().toString().trim();
    }

    public void showPhoneNumberError(){
        // The mandatory-field message is set on the layout, not the EditText; nothing in this
        // class clears it again.
        tilPhoneNumber.setError(getString(R.string.error_message_field_mandatory));
    }

    public void showBillTypeNotSelected(){
        // This only makes the error label visible; nothing in this class hides it again.
        tvBillTypeError.setVisibility(View.VISIBLE);
    }
}
