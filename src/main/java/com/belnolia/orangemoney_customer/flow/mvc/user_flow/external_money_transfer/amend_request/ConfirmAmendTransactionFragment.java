/*
 * Shows a confirmation summary for an amended remittance by comparing the original request with
 * the edited one. newInstance packs both requests, the amend response and the purpose-of-transfer
 * lookup list into the fragment arguments, and onCreate reads them back. onCreateView then binds
 * the views, wires the two buttons, fills amounts, fees, names and purposes, and hides each
 * comparison section whose old and new values match. Cancel and send taps are forwarded to a
 * ConfirmAmendListener that the host supplies through setConfirmAmendListener.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

import java.util.ArrayList;

public class ConfirmAmendTransactionFragment extends Fragment {


    /**
     * Argument keys; the response-model key is private, so only this class can read or write that
     * entry.
     */
    public static final String ARGS_AMEND_REMITTANCE__REQUEST_MODEL = "args_request_remittance_model";
    private static final String ARGS_AMEND_REMITTANCE_RESPONCE_MODEL = "args_response_amend_remittance_model";
    public static final String ARGS_PURPOSE_OF_TRANSFER = "args_pupose_of_transfer";
    public static final String ARGS_OLD_AMEND_REMITTANCE__REQUEST_MODEL = "args_old_request_remittance_model";
    private AmendRemittanceRequest newAmendRemittanceRequest;
    private AmendRemittanceResponseModel amendRemittanceResponseModel;
    private LinearLayout benfiaryInfoLinearLayout;
    private LinearLayout amountLinearLayout;
    private Button btnCancel, btnSend;
    private TextView tvFees, tvOriginalAMount, tvReceivingAmount, tvNewBeneficiaryName, tvOldBeneficiaryName,
            tvNewPurposeOfTransfer, tvOldPurposeOfTransfer;
    private ArrayList<GenericLookupModel> purposeOfTransfer;
    private LinearLayout purposeOfTransferLinearLayout;
    private AmendRemittanceRequest oldAmendRemittanceRequest;
    private LinearLayout souceOfMoneyLinearLayout;
    /**
     * Set only through setConfirmAmendListener and not kept in the arguments, so it must be set on
     * every instance, including one the system recreates, before a button is tapped.
     */
    private AmendRequestViewInterface.ConfirmAmendListener confirmAmendListener;

    public ConfirmAmendTransactionFragment() {
        // Required empty public constructor
    }


    /**
     * Use this instead of the constructor so the four values survive fragment recreation through
     * the arguments Bundle; none of them may be null, since onCreateView dereferences all four.
     */
    public static ConfirmAmendTransactionFragment newInstance(ArrayList<GenericLookupModel> purposeOfTransfer, AmendRemittanceResponseModel amendRemittanceResponseModel, AmendRemittanceRequest amendRemittanceRequest, AmendRemittanceRequest oldAmendRemittanceRequest) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_AMEND_REMITTANCE__REQUEST_MODEL, amendRemittanceRequest);
        args.putParcelable(ARGS_AMEND_REMITTANCE_RESPONCE_MODEL, amendRemittanceResponseModel);
        args.putParcelable(ARGS_OLD_AMEND_REMITTANCE__REQUEST_MODEL, oldAmendRemittanceRequest);
        args.putParcelableArrayList(ARGS_PURPOSE_OF_TRANSFER, purposeOfTransfer);
        ConfirmAmendTransactionFragment fragment = new ConfirmAmendTransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built with the empty constructor; the
        // fields then stay null and onCreateView cannot fill the views.
        if (getArguments() != null) {
            newAmendRemittanceRequest = getArguments().getParcelable(ARGS_AMEND_REMITTANCE__REQUEST_MODEL);
            amendRemittanceResponseModel = getArguments().getParcelable(ARGS_AMEND_REMITTANCE_RESPONCE_MODEL);
            oldAmendRemittanceRequest = getArguments().getParcelable(ARGS_OLD_AMEND_REMITTANCE__REQUEST_MODEL);
            purposeOfTransfer = getArguments().getParcelableArrayList(ARGS_PURPOSE_OF_TRANSFER);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_amend_external_transfer, container, false);

        benfiaryInfoLinearLayout = view.findViewById(R.id.ll_beneficiary_info);
        amountLinearLayout = view.findViewById(R.id.ll_mount_info);
        purposeOfTransferLinearLayout = view.findViewById(R.id.ll_purpose_of_transfer_info);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnSend = view.findViewById(R.id.btn_send);
        tvOriginalAMount = view.findViewById(R.id.tv_amount_original);
        tvReceivingAmount = view.findViewById(R.id.tv_receiving_amount);
        tvFees = view.findViewById(R.id.tv_fees);
        tvNewBeneficiaryName = view.findViewById(R.id.tv_beneficiary_new);
        tvOldBeneficiaryName = view.findViewById(R.id.tv_beneficiary_old);
        tvOldPurposeOfTransfer = view.findViewById(R.id.tv_purpose_of_transfer_old_value);
        tvNewPurposeOfTransfer = view.findViewById(R.id.tv_purpose_of_transfer_new_value);

        // Every view lookup above must finish first, because fillTheViews and showChangedFields
        // both write to the bound views using the fields loaded in onCreate.
        setViewsClickListener();
        fillTheViews();
        showChangedFields();
        return view;
    }

    private void setViewsClickListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAmendListener.onCancelClicked();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAmendListener.onConfirmClicked();
            }
        });
    }

    private void fillTheViews() {

        // The fee shown is the sum of the remittance and shared fees, e.g. 1.5 and 0.25 give 1.75,
        // which is formatted into the amount_jod string.
        tvFees.setText(String.format(getString(R.string.amount_jod), NumberFormatHelper.getThreeDecimalPointsFormat(amendRemittanceResponseModel.getRemittanceFees() + amendRemittanceResponseModel.getSharedFees())));
        tvOriginalAMount.setText(String.format(getString(R.string.amount_jod), NumberFormatHelper.getThreeDecimalPointsFormat((newAmendRemittanceRequest.getRemittanceAmount()))));
        // Shows the formatted converted amount, one space, then its currency, e.g. an amount of
        // 100 with currency USD becomes the formatted number followed by " USD".
        tvReceivingAmount.setText(String.format("%s %s", NumberFormatHelper.getThreeDecimalPointsFormat(amendRemittanceResponseModel.getConvertedAmount()), amendRemittanceResponseModel.getConvertedAmountCurrency()));
        tvNewBeneficiaryName.setText(newAmendRemittanceRequest.getBeneficiaryName());
        tvOldBeneficiaryName.setText(oldAmendRemittanceRequest.getBeneficiaryName());

        // Scans the whole lookup list without stopping and matches the new and old purpose ids
        // separately, so with duplicate ids the last match wins, and an id found in no entry
        // leaves that text view with its layout text.
        for (int i = 0; i < purposeOfTransfer.size(); i++) {
            // intValue() unboxes the id, so a null purpose id throws here.
            if (newAmendRemittanceRequest.getPurposeOfTransferId().intValue() == purposeOfTransfer.get(i).getId())
                tvNewPurposeOfTransfer.setText(purposeOfTransfer.get(i).getDisplayName(getContext()));
            if (oldAmendRemittanceRequest.getPurposeOfTransferId().intValue() == purposeOfTransfer.get(i).getId())
                tvOldPurposeOfTransfer.setText(purposeOfTransfer.get(i).getDisplayName(getContext()));
        }

    }

    /**
     * Each comparison section is shown only when its old and new values differ; a section whose
     * values are equal is set to GONE so it takes no space.
     */
    private void showChangedFields() {
        // equals is called on the old name, so the original beneficiary name must be non-null.
        if (oldAmendRemittanceRequest.getBeneficiaryName().equals(newAmendRemittanceRequest.getBeneficiaryName())) {
            benfiaryInfoLinearLayout.setVisibility(View.GONE);
        } else {
            benfiaryInfoLinearLayout.setVisibility(View.VISIBLE);
        }

        if (oldAmendRemittanceRequest.getRemittanceAmount() == newAmendRemittanceRequest.getRemittanceAmount()) {
            amountLinearLayout.setVisibility(View.GONE);
        } else {
            amountLinearLayout.setVisibility(View.VISIBLE);
        }

        // Purpose ids are compared as ints, so two distinct Integer objects holding the same value
        // count as unchanged.
        if (oldAmendRemittanceRequest.getPurposeOfTransferId().intValue() == newAmendRemittanceRequest.getPurposeOfTransferId().intValue()) {
            purposeOfTransferLinearLayout.setVisibility(View.GONE);
        } else {
            purposeOfTransferLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmAmendListener(AmendRequestViewInterface.ConfirmAmendListener confirmAmendListener) {
        this.confirmAmendListener = confirmAmendListener;
    }
}
