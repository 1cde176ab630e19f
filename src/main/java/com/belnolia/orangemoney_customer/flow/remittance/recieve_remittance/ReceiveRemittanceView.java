/*
 * Builds the receive screen from its layout and keeps the widgets it updates later. Clicks on the
 * check and receive buttons go to the actions listener, and the check click sends the trimmed
 * field text. showRemittanceStatus fills and reveals the details panel. showReceivedMessage
 * finishes the activity from the success dialog's listener.
 */
package com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.remittance.recieve_remittance.models.CheckRemittanceStatusResponseModel;

/**
 * The reference number field with its check button, and the checked remittance with the receive
 * button. Clicks are forwarded to the actions listener.
 */
public class ReceiveRemittanceView extends BaseView implements ReceiveRemittanceContract.ReceiveRemittanceView {
    /**
     * Both click lambdas read this field at click time, not at construction, so setting it after
     * the constructor is enough.
     */
    private ReceiveRemittanceContract.ReceiveRemittanceActionsListener actionsListener;
    private final EditText etReferenceNumber;
    private final LinearLayout llRemittanceDetails;
    private final TextView tvReferenceNumber;
    private final TextView tvSenderName;
    private final TextView tvAmount;
    private final TextView tvStatus;
    private final Button btnReceive;

    public ReceiveRemittanceView(ContextInterface contextInterface) {
        super(contextInterface);
        // rootView is a BaseView field, and every findViewById below depends on it being assigned
        // first.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_receive_remittance, null);
        initToolbar(rootView.findViewById(R.id.toolbar), true);
        etReferenceNumber = rootView.findViewById(R.id.et_reference_number);
        llRemittanceDetails = rootView.findViewById(R.id.ll_remittance_details);
        tvReferenceNumber = rootView.findViewById(R.id.tv_reference_number);
        tvSenderName = rootView.findViewById(R.id.tv_sender_name);
        tvAmount = rootView.findViewById(R.id.tv_amount);
        tvStatus = rootView.findViewById(R.id.tv_status);
        btnReceive = rootView.findViewById(R.id.btn_receive);
        rootView.findViewById(R.id.btn_check).setOnClickListener(v ->
                actionsListener.onCheckStatusClicked(etReferenceNumber.getText().toString().trim()));
        btnReceive.setOnClickListener(v -> actionsListener.onReceiveClicked());
    }

    @Override
    public void setActionsListener(ReceiveRemittanceContract.ReceiveRemittanceActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showReferenceNumberError() {
        etReferenceNumber.setError(getString(R.string.error_enter_ref_no));
    }

    @Override
    public void showNotAprovedMessage() {
        showErrorMessage(getString(R.string.title_error_remittance_data_not_uproved));
    }

    @Override
    public void showRemittanceStatus(String referenceNumber, CheckRemittanceStatusResponseModel status) {
        // remitStatus indexes the remittance_statuses array. A value outside the array, such as -1
        // or a number past its last entry, shows an empty status instead of throwing.
        String[] statuses = getContext().getResources().getStringArray(R.array.remittance_statuses);
        int remitStatus = status.getRemitStatus();
        tvReferenceNumber.setText(getContext().getString(R.string.remittance_reference_number, referenceNumber));
        tvSenderName.setText(getContext().getString(R.string.remittance_sender, status.getSenderName()));
        // The amount and currency fill the remittance_amount format in that order. The presenter
        // later shows the same amount from this response in the success message.
        tvAmount.setText(getContext().getString(R.string.remittance_amount, status.getPayOutAmount(), status.getPayOutCurrency()));
        tvStatus.setText(getContext().getString(R.string.remittance_status,
                remitStatus >= 0 && remitStatus < statuses.length ? statuses[remitStatus] : ""));
        // GONE, not INVISIBLE, so a remittance that cannot be received leaves no empty gap. The
        // visibility is set again on each check, so it follows the latest response.
        btnReceive.setVisibility(status.isCanReceive() ? View.VISIBLE : View.GONE);
        // The panel is revealed only after every text is set, and nothing in this class hides it
        // again.
        llRemittanceDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReceivedMessage(double amount, String currency) {
        // Finishing the activity from the dialog's listener closes the screen only after the user
        // acknowledges the message.
        showSuccessMessage(getContext().getString(R.string.message_remittance_received_success, amount, currency),
                (dialog, which) -> getActivity().finish());
    }
}
