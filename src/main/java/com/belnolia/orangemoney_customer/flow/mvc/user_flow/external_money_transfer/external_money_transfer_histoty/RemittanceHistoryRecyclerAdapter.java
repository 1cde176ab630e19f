/*
 * Binds remittance transaction rows to cards in a list, showing receiver, status, amounts, fees,
 * rate, reasons and the actions each remittance allows. The owner supplies rows through setItems,
 * status lookup entries through setStatusTypes and a click callback through
 * setRemittanceHistoryListener. onBindViewHolder reads the rows and status entries, and the view
 * holder's buttons report amend, inquire and cancel presses to the callback with the row's details
 * or remittance id. None of the three setters notifies the list, so a change appears only after
 * the caller triggers a redraw.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.RemittanceStatus;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;

public class RemittanceHistoryRecyclerAdapter extends RecyclerView.Adapter<RemittanceHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Supplies string resources and the language preference while binding.
     */
    private Context context;
    private ExternalMoneyTransferHistoryViewInterface.RemittanceHistoryListener remittanceHistoryListener;
    /**
     * Lookup entries that map a remittance status id to English and Arabic names; while this is
     * null, binding leaves the status text untouched.
     */
    private ArrayList<GenericLookupModel> statusTypes;

    public RemittanceHistoryRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the given list itself, so
     * later changes to that list are seen at the next bind or click.
     */
    private ArrayList<TransactionsReportsItem> items = new ArrayList<>();

    public void setItems(ArrayList<TransactionsReportsItem> items) {
        this.items = items;
    }

    /**
     * Ids equal positions, so an id stays with the slot, not the transaction, when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder at the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A null list passed to setItems counts as empty instead of failing.
     */
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    /**
     * Every view type inflates the same card layout; the type only keeps holders apart.
     */
    @Override
    public RemittanceHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_international_transfer_history, parent, false);
        return new RemittanceHistoryRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemittanceHistoryRecyclerAdapter.ViewHolder holder, int position) {

        TransactionsReportsItem item = items.get(position);
        // Rows without remittance details keep whatever the holder already shows, because every
        // field below depends on those details.
        if (item.getRemittanceTransactionDetails() != null) {

            holder.tvReceiverName.setText(String.format(
                    context.getString(R.string.label_to_name),
                    item.getRemittanceTransactionDetails().getReceiverName()));

            // Walks all lookup entries and keeps the last one whose id matches. With no match the
            // status becomes an empty string: for example, status id 4 with entries only for ids 1
            // to 3 shows nothing.
            if (statusTypes != null) {
                String statusDisplayName = "";
                for (GenericLookupModel type : statusTypes) {
                    if (type.getId() == item.getRemittanceTransactionDetails().getRemittanceStatusId())
                        statusDisplayName = AppPreferences.isArabicPreferredLanguage(context) ?
                                type.getArabicDisplayName() : type.getEnglishDisplayName();
                }
                holder.tvStatus.setText(statusDisplayName);
            }

            // Adds the action type after a slash to whatever the status text already holds, so
            // status A with action B reads A/B.
            if (item.getRemittanceTransactionDetails().getActionType() != null)
                holder.tvStatus.append("/" + item.getRemittanceTransactionDetails().getActionType());

            final double amount = item.getAmount();
            holder.tvAmount.setVisibility(View.VISIBLE);
            final String amountFormatted = NumberFormatHelper.getThreeDecimalPointsFormat(amount);

            final String currency = " " + item.getCurrencyName();
            final String finalAmount = amountFormatted + currency;
            holder.tvAmount.setText(finalAmount);
            // Fees show only when the transaction's fee total is positive, and the shown figure
            // adds the remittance fee to that total. For example, a fee total of 1.5 with a
            // remittance fee of 0.5 shows 2.0, formatted by the helper and followed by the
            // currency name.
            if (item.getFeesTotalAmount() > 0) {
                holder.tvFees.setVisibility(View.VISIBLE);
                holder.tvFees.setText(String.format("%s %s",
                        NumberFormatHelper.getThreeDecimalPointsFormat(item.getFeesTotalAmount() +
                                item.getRemittanceTransactionDetails().getRemittanceFees()), item.getCurrencyName()));
            }
            holder.tvDateTime.setText(TimeHelper.getTransactionDateFormat(context, item.getDate()));
            holder.tvCurrency.setText(item.getRemittanceTransactionDetails().getReceiverCurrency());
            holder.tvExchangeHouseName.setText(item.getRemittanceTransactionDetails().getExchangeHouseName());
            holder.tvReceiverLocation.setText(item.getRemittanceTransactionDetails().getReceiverLocation());
            holder.tvTransactionReferenceId.setText(String.format(
                    context.getString(R.string.remittance_reference_number), item.getTransactionReference()));

            // Amend and cancel follow one rule: they are hidden when the details forbid actions or
            // the remittance is cancelled or collected, and shown otherwise. INVISIBLE keeps their
            // space, so the card layout does not shift.
            int remittanceStatusId = item.getRemittanceTransactionDetails().getRemittanceStatusId();
            if (!item.getRemittanceTransactionDetails().isRimttanceActionAllowed()) {
                holder.btnAmend.setVisibility(View.INVISIBLE);
                holder.btnCancel.setVisibility(View.INVISIBLE);
            } else {
                if (remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_CANCELLED.getValue() || remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_COLLECTED.getValue()) {
                    holder.btnAmend.setVisibility(View.INVISIBLE);
                    holder.btnCancel.setVisibility(View.INVISIBLE);
                } else {
                    holder.btnAmend.setVisibility(View.VISIBLE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                }
            }

            // Inquire does not depend on the action flag; it is offered only while the remittance
            // is new, in progress, sent or not collected.
            if (remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_NEW.getValue() || remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_IN_PROGRESS.getValue() || remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_SENT.getValue() || remittanceStatusId == RemittanceStatus.REMITTANCE_STATUS_NOT_COLLECTED.getValue()) {
                holder.btnInquire.setVisibility(View.VISIBLE);
            } else {
                holder.btnInquire.setVisibility(View.INVISIBLE);
            }

            holder.tvNotes.setText(item.getRemittanceTransactionDetails().getNotes());

            // Each reason line shows only when its reason is non-empty and is set to GONE
            // otherwise, so the card collapses. These checks call equals on the reason, so the
            // details must supply a string, not null.
            if (!item.getRemittanceTransactionDetails().getCancellationReason().equals("")) {
                holder.tvCancellationReason.setVisibility(View.VISIBLE);
                holder.tvCancellationReason.setText(String.format(context.
                        getString(R.string.label_cancellation_reason), item.getRemittanceTransactionDetails().getCancellationReason()));
            } else {
                holder.tvCancellationReason.setVisibility(View.GONE);
            }

            if (!item.getRemittanceTransactionDetails().getRejectionReason().equals("")) {
                holder.tvRejectionReason.setVisibility(View.VISIBLE);
                holder.tvRejectionReason.setText(String.format(context.
                        getString(R.string.label_rejection_reason), item.getRemittanceTransactionDetails().getRejectionReason()));
            } else {
                holder.tvRejectionReason.setVisibility(View.GONE);
            }

            if (!item.getRemittanceTransactionDetails().getReturnedReason().equals("")) {
                holder.tvReturnedReason.setVisibility(View.VISIBLE);
                holder.tvReturnedReason.setText(String.format(context.
                        getString(R.string.label_returned_reason), item.getRemittanceTransactionDetails().getReturnedReason()));
            } else {
                holder.tvReturnedReason.setVisibility(View.GONE);
            }

            // The rate uses the same formatting helper as the amounts and is labelled with the
            // receiver currency.
            holder.tvFxRate.setText(String.format(context.getString(R.string.fx_rate),
                    NumberFormatHelper.getThreeDecimalPointsFormat(item.getRemittanceTransactionDetails().getDefaultRate()),
                    item.getRemittanceTransactionDetails().getReceiverCurrency()));

        }
    }

    /**
     * Must be set before any button is pressed, since the click handlers call it without a null
     * check.
     */
    public void setRemittanceHistoryListener(ExternalMoneyTransferHistoryViewInterface.RemittanceHistoryListener remittanceHistoryListener) {
        this.remittanceHistoryListener = remittanceHistoryListener;
    }

    /**
     * Takes effect on the next bind.
     */
    public void setStatusTypes(ArrayList<GenericLookupModel> items) {
        this.statusTypes = items;
    }

    /**
     * Looks up the card's views once and wires the three action buttons. The handlers read the row
     * from the adapter's current list at the moment of the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCancellationReason;
        private TextView tvRejectionReason;
        private TextView tvReturnedReason;
        private TextView tvReceiverName;
        private TextView tvStatus;
        private TextView tvAmount;
        private TextView tvFees;
        private TextView tvDateTime;
        private TextView tvCurrency;
        private TextView tvExchangeHouseName;
        private TextView tvReceiverLocation;
        private TextView tvTransactionReferenceId;
        private Button btnAmend;
        private Button btnInquire;
        private Button btnCancel;
        private TextView tvNotes;
        private TextView tvFxRate;

        public ViewHolder(View view) {
            super(view);
            tvCancellationReason = view.findViewById(R.id.tv_cancellation_reason);
            tvRejectionReason = view.findViewById(R.id.tv_rejection_reason);
            tvReturnedReason = view.findViewById(R.id.tv_returned_reason);
            tvReceiverName = view.findViewById(R.id.tv_to);
            tvStatus = view.findViewById(R.id.tv_status);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvFees = view.findViewById(R.id.tv_fees);
            tvDateTime = view.findViewById(R.id.tv_date_time);
            tvCurrency = view.findViewById(R.id.tv_currency);
            tvExchangeHouseName = view.findViewById(R.id.tv_housing_name);
            tvReceiverLocation = view.findViewById(R.id.tv_receiver_location);
            tvTransactionReferenceId = view.findViewById(R.id.tv_transaction_reference_id);
            // The amend handler passes the whole remittance details object, while inquire and
            // cancel pass only the remittance id.
            btnAmend = view.findViewById(R.id.btn_append);
            btnAmend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is not bound to a current row, for example
                    // during removal or before a layout pass, so the press is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    remittanceHistoryListener.onAmendClicked(items.get(getAdapterPosition()).getRemittanceTransactionDetails());
                }
            });
            btnInquire = view.findViewById(R.id.btn_inquire);
            btnInquire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    remittanceHistoryListener.onInquireClicked(items.get(getAdapterPosition()).getRemittanceTransactionDetails().getRemittanceId());
                }
            });
            btnCancel = view.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    remittanceHistoryListener.onCancelClicked(items.get(getAdapterPosition()).getRemittanceTransactionDetails().getRemittanceId());
                }
            });
            tvNotes = view.findViewById(R.id.tv_notes);
            tvFxRate = view.findViewById(R.id.tv_fx_rate);

        }

    }

}
