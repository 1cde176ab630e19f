/*
 * Shows the details of a refill before the user confirms it. RefillView hands it the payment
 * response model, and once the view exists, the phone number, refill type, denomination, tax and
 * total are copied from that model into text fields. Confirm and cancel handling come from the
 * ConfirmationMessageFragment superclass.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangeBillPaymentResponseModel;
import com.belnolia.orangemoney_customer.fragments.ConfirmationMessageFragment;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

public class RefillConfirmationMessageFragment extends ConfirmationMessageFragment {

    private TextView tvPhoneNumber;
    private TextView tvRefillType;
    private TextView tvDenomination;
    private TextView tvTax;
    private TextView tvTotal;
    /**
     * Must be set before the view is created, because fillData reads it unconditionally in
     * onViewCreated.
     */
    private OrangeBillPaymentResponseModel responseModel;

    public void setResponseModel(OrangeBillPaymentResponseModel responseModel) {
        this.responseModel = responseModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orange_refill_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // findViews has to run before fillData, which writes into the TextViews it looks up.
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        fillData();
        initActions();
    }

    private void findViews(View parent) {
        tvPhoneNumber = parent.findViewById(R.id.tv_phone_number);
        tvRefillType = parent.findViewById(R.id.tv_refill_type);
        tvDenomination = parent.findViewById(R.id.tv_desired_denomination);
        tvTax = parent.findViewById(R.id.tv_tax_amount);
        tvTotal = parent.findViewById(R.id.tv_total);
    }

    private void fillData() {
        // The phone number field shows the billing number from the response, and the type and
        // denomination fields show the service type and prepaid category.
        tvPhoneNumber.setText(responseModel.getBillingNo());
        tvRefillType.setText(responseModel.getServiceType());
        tvDenomination.setText(responseModel.getPrepaidCat());
        // Tax and total are passed through the three-decimal number format before display.
        tvTax.setText(NumberFormatHelper.getThreeDecimalPointsFormat(responseModel.getTaxAmount()));
        tvTotal.setText(NumberFormatHelper.getThreeDecimalPointsFormat(responseModel.getDueAmount()));
    }

    private void initActions() {
    }
}
