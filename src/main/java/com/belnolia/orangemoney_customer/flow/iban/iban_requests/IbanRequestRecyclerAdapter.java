/*
 * Renders each IBAN transfer request as a row of a RecyclerView list. The list is replaced as a
 * whole through setItems, which redraws every row. The inner view holder looks up its views once.
 * On each bind it fills amount and fees with a JOD suffix, and it picks Arabic or default status
 * and name text from the app language preference. It then tints a status indicator by status name,
 * shows a rejection reason only when one exists, and formats the creation date with a fallback
 * string.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_requests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanRequestItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

public class IbanRequestRecyclerAdapter extends RecyclerView.Adapter<IbanRequestRecyclerAdapter.ViewHolder> {

    /**
     * These lowercase names are matched against getStatusName after it is lowercased, so a server
     * value of "Done" still selects the done tint.
     */
    private static final String PENDING = "pending";
    private static final String DONE = "done";
    private static final String REJECTED = "rejected";
    /**
     * Starts empty rather than null; setItems stores the caller's list reference as is and may
     * store null, which getItemCount treats as zero rows.
     */
    private List<IbanRequestItem> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iban_request, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<IbanRequestItem> items) {
        this.items = items;
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvAmount;
        private TextView tvFees;
        private TextView tvStatus;
        private TextView tvName;
        private TextView tvIban;
        private ImageView ivStatus;
        private TextView tvBankName;
        private TextView tvRejectionReason;
        private TextView tvRejectionLabel;

        ViewHolder(View view) {
            super(view);

            initViews(view);
        }

        private void initViews(View view) {
            tvDate = view.findViewById(R.id.tv_date);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvFees = view.findViewById(R.id.tv_fees);
            tvStatus = view.findViewById(R.id.tv_status);
            tvName = view.findViewById(R.id.tv_name);
            tvIban = view.findViewById(R.id.tv_iban);
            ivStatus = view.findViewById(R.id.iv_status_color);
            tvBankName = view.findViewById(R.id.tv_bank_name);
            tvRejectionReason = view.findViewById(R.id.tv_rejection_reason);
            tvRejectionLabel = view.findViewById(R.id.tv_label_rejection_reason);
        }

        void bind(IbanRequestItem item) {
            // The %s format uses the value's string form, so an amount of 12.5 shows as "12.5
            // JOD".
            tvAmount.setText(String.format("%s JOD", item.getAmount()));
            tvFees.setText(String.format("%s JOD", item.getFees()));
            setStatusAndName(item);
            tvIban.setText(item.getIban());
            tvBankName.setText(item.getBankName());
            setStatusColor(item);
            setRejectionReasonAndHideIfEmpty(item);
            setFormattedDateValue(item.getCreatedAt());

        }

        private void setStatusAndName(IbanRequestItem item) {
            // ivStatus is used here only to obtain a Context for the language preference lookup.
            if (AppPreferences.isArabicPreferredLanguage(ivStatus.getContext())) {
                tvStatus.setText(item.getStatusNameAr());
                tvName.setText(item.getNameAr());
            } else {
                tvStatus.setText(item.getStatusName());
                tvName.setText(item.getName());
            }
        }

        private void setRejectionReasonAndHideIfEmpty(IbanRequestItem item) {
            // Visibility is set in both branches because holders are reused for other rows; an
            // empty reason hides both the reason text and its label.
            if (!item.getRejectionReason().isEmpty()) {
                tvRejectionReason.setText(item.getRejectionReason());
                tvRejectionReason.setVisibility(View.VISIBLE);
                tvRejectionLabel.setVisibility(View.VISIBLE);
            } else {
                hideRejectionReason();
            }
        }

        private void setStatusColor(IbanRequestItem item) {
            // toLowerCase makes the match ignore case; the switch always reads the untranslated
            // status name, even when the Arabic name is displayed.
            switch (item.getStatusName().toLowerCase()) {
                case DONE:
                    ivStatus.setBackgroundTintList(ContextCompat.getColorStateList(ivStatus.getContext(),
                            R.color.iban_transfer_status_done));
                    break;

                case PENDING:
                    ivStatus.setBackgroundTintList(ContextCompat.getColorStateList(ivStatus.getContext(),
                            R.color.iban_transfer_status_pending));
                    break;

                case REJECTED:
                    ivStatus.setBackgroundTintList(ContextCompat.getColorStateList(ivStatus.getContext(),
                            R.color.iban_transfer_status_rejected));
                    break;

            }
        }

        private void hideRejectionReason() {
            tvRejectionReason.setVisibility(View.GONE);
            tvRejectionLabel.setVisibility(View.GONE);
        }

        /**
         * Falls back to the no-date string whenever TimeHelper returns an empty string.
         */
        private void setFormattedDateValue(String value) {
            String date = TimeHelper.getDayMonthYearFormatForMiniStatment(tvDate.getContext(), value);
            if (!date.isEmpty()) {
                tvDate.setText(date);
            } else {
                tvDate.setText(tvDate.getContext().getString(R.string.title_no_date));
            }
        }
    }
}
