/*
 * Asks for the amount to send to the beneficiary whose name comes from the arguments. The button
 * trims the text and rejects empty input. It then parses the text and rejects any value not above
 * zero. Each failure is shown as an error on the amount field, and only an accepted amount reaches
 * the listener. showAmountError puts a later refusal on that same field.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

/**
 * The amount in JOD to send to the chosen beneficiary. Get the quotes passes a positive amount to
 * the listener, which must be set before the fragment is shown.
 */
public class RemittanceAmountFragment extends BaseFragment {
    private static final String ARGS_BENEFICIARY_NAME = "args_beneficiary_name";
    /**
     * Kept as a field so that showAmountError can reach it; it is assigned in onCreateView, so
     * showAmountError needs the view to exist first.
     */
    private EditText etAmount;
    private AmountListener amountListener;

    public interface AmountListener {
        void onGetQuotesClicked(double amount);
    }

    public static RemittanceAmountFragment newInstance(String beneficiaryName) {
        RemittanceAmountFragment fragment = new RemittanceAmountFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_BENEFICIARY_NAME, beneficiaryName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAmountListener(AmountListener amountListener) {
        this.amountListener = amountListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remittance_amount, container, false);
        TextView tvBeneficiary = view.findViewById(R.id.tv_beneficiary);
        // The R.string.label_to_name format receives the beneficiary name as its one argument.
        tvBeneficiary.setText(String.format(getString(R.string.label_to_name), getArguments().getString(ARGS_BENEFICIARY_NAME)));
        etAmount = view.findViewById(R.id.et_amount);
        MaterialButton btnGetQuotes = view.findViewById(R.id.btn_get_quotes);
        btnGetQuotes.setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty.
            String text = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                etAmount.setError(getString(R.string.error_enter_amount));
                return;
            }
            // Text that is not a number (e.g. ".") counts as zero.
            double amount;
            try {
                amount = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Zero and negative values are refused alike; for example "0" or "-3" both show the
            // must-be-more-than-zero error.
            if (amount <= 0) {
                etAmount.setError(getString(R.string.error_amount_must_be_more_than_zero));
                return;
            }
            amountListener.onGetQuotesClicked(amount);
        });
        return view;
    }

    /**
     * Shows why the amount could not be quoted on the amount field.
     */
    public void showAmountError(String error) {
        etAmount.setError(error);
    }
}
