/*
 * Binds each remittance report to a row, formatting its amounts, date and status through string
 * resources and switching action buttons on or off from the item's flags. Every button click hands
 * that row's item to the one listener the adapter holds. That listener is read when a click
 * happens, so it must be set before the user can tap a row. setItems keeps the caller's list
 * itself, so later edits to that list show up on the next bind.
 */
package com.belnolia.orangemoney_customer.flow.remittance.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.reports.models.RemettanceReportObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the remittance history. Each row shows the amend, cancel and request-cancel buttons only
 * when the remittance allows that action; copy is always there.
 */
public class RemeittanceReportsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty rather than null, but setItems may store null, and getItemCount treats that as
     * no rows.
     */
    private List<RemettanceReportObject> items = new ArrayList<>();
    private RemitReportActionListener remitReportActionListener;

    public RemeittanceReportsRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list; the caller notifies the change.
     */
    public void setItems(List<RemettanceReportObject> items) {
        // Stores the reference without copying it, so the rows always bind from the caller's
        // current list.
        this.items = items;
    }

    public void setRemitReportActionListener(RemitReportActionListener remitReportActionListener) {
        this.remitReportActionListener = remitReportActionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remittance_report, parent, false));
    }

    /**
     * onCreateViewHolder always returns this ViewHolder, so the cast holds for every row. A null
     * list yields zero items, so RecyclerView never binds from it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The status text is the remitStatus-th entry of remittance_statuses, empty when out of range.
     */
    private String getStatusName(int remitStatus) {
        // The array is read from resources on each call, which is once per bound row. The receive
        // screen indexes the same array, so a given remitStatus shows the same name on both
        // screens.
        String[] statuses = context.getResources().getStringArray(R.array.remittance_statuses);
        return remitStatus >= 0 && remitStatus < statuses.length ? statuses[remitStatus] : "";
    }

    /**
     * Each method receives the full item of the clicked row, so the handler needs no position
     * lookup.
     */
    public interface RemitReportActionListener {
        void onAmendClick(RemettanceReportObject remettanceReportObject);

        void onCancelClick(RemettanceReportObject remettanceReportObject);

        void onCopyClicked(RemettanceReportObject remettanceReportObject);

        void onRequestCancelClick(RemettanceReportObject remettanceReportObject);
    }

    /**
     * An inner, non-static class, so it reaches the adapter's context, getStatusName and current
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvReferenceNumber;
        private final TextView tvBeneficiaryName;
        private final TextView tvBeneficiaryCountry;
        private final TextView tvPayInAmount;
        private final TextView tvPayOutAmount;
        private final TextView tvTotalAmount;
        private final TextView tvSendDate;
        private final TextView tvStatus;
        private final Button btnCopy;
        private final Button btnAmend;
        private final Button btnCancel;
        private final Button btnRequestCancel;

        /**
         * Looks up each widget once per row view. bind then reuses them for every item the row
         * shows as it is recycled.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvReferenceNumber = itemView.findViewById(R.id.tv_reference_number);
            tvBeneficiaryName = itemView.findViewById(R.id.tv_beneficiary_name);
            tvBeneficiaryCountry = itemView.findViewById(R.id.tv_beneficiary_country);
            tvPayInAmount = itemView.findViewById(R.id.tv_pay_in_amount);
            tvPayOutAmount = itemView.findViewById(R.id.tv_pay_out_amount);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvSendDate = itemView.findViewById(R.id.tv_send_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            btnCopy = itemView.findViewById(R.id.btn_copy);
            btnAmend = itemView.findViewById(R.id.btn_amend);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
            btnRequestCancel = itemView.findViewById(R.id.btn_request_cancel);
        }

        /**
         * Runs on every bind, including for recycled rows. That is why each visibility is set both
         * ways; setting only VISIBLE would leave a recycled row showing a button its new item does
         * not allow.
         */
        void bind(RemettanceReportObject item) {
            tvReferenceNumber.setText(context.getString(R.string.remittance_reference_number, item.getReferenceNumber()));
            tvBeneficiaryName.setText(context.getString(R.string.remittance_beneficiary, item.getBeneficiaryName()));
            tvBeneficiaryCountry.setText(context.getString(R.string.remittance_country, item.getBeneficiaryCountry()));
            tvPayInAmount.setText(context.getString(R.string.remittance_sent_amount, item.getPayInAmount(), item.getPayInCurrency()));
            tvPayOutAmount.setText(context.getString(R.string.remittance_payout_amount, item.getPayOutAmount(), item.getPayOutCurrency()));
            // The total is labelled with the pay-in currency, the same currency as the sent amount
            // above it.
            tvTotalAmount.setText(context.getString(R.string.remittance_total_amount, item.getTotalAmount(), item.getPayInCurrency()));
            tvSendDate.setText(context.getString(R.string.remittance_send_date, item.getSendDate()));
            tvStatus.setText(context.getString(R.string.remittance_status, getStatusName(item.getRemitStatus())));
            btnAmend.setVisibility(item.isCanAmend() ? View.VISIBLE : View.GONE);
            btnCancel.setVisibility(item.isCanCancel() ? View.VISIBLE : View.GONE);
            btnRequestCancel.setVisibility(item.isCanSendCancelRequest() ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, so each lambda captures the item the row shows
            // now rather than an earlier one from before recycling.
            btnCopy.setOnClickListener(v -> remitReportActionListener.onCopyClicked(item));
            btnAmend.setOnClickListener(v -> remitReportActionListener.onAmendClick(item));
            btnCancel.setOnClickListener(v -> remitReportActionListener.onCancelClick(item));
            btnRequestCancel.setOnClickListener(v -> remitReportActionListener.onRequestCancelClick(item));
        }
    }
}
