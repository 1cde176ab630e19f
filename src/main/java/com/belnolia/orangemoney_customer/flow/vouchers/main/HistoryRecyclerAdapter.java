package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.vouchers.models.HistoryItemModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherCodeItemModel;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;

/**
 * Binds past voucher orders to item_voucher_history rows. Each row lists the codes delivered for
 * its order, one item_voucher_code per code.
 */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HistoryItemModel> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<HistoryItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName, tvDate, tvQuantity, tvFees, tvTotal;
        private LinearLayout llCodes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvFees = itemView.findViewById(R.id.tv_fees);
            tvTotal = itemView.findViewById(R.id.tv_total);
            llCodes = itemView.findViewById(R.id.ll_codes);
        }

        public void bind(HistoryItemModel model) {
            Context context = itemView.getContext();
            tvProductName.setText(model.getProductName());
            tvDate.setText(TimeHelper.getTransactionDateFormat(context, model.getDate()));
            tvQuantity.setText(context.getString(R.string.format_voucher_quantity, model.getQuantity()));
            tvFees.setText(context.getString(R.string.format_voucher_fees,
                    NumberFormatHelper.getThreeDecimalPointsFormat(model.getFees())));
            tvTotal.setText(context.getString(R.string.format_voucher_total,
                    NumberFormatHelper.getThreeDecimalPointsFormat(model.getTotalPriceWithFees())));

            // The code rows are rebuilt on every bind, since a recycled row may hold another
            // order's codes.
            llCodes.removeAllViews();
            for (VoucherCodeItemModel code : model.getVoucherCodeItemModels()) {
                View codeView = LayoutInflater.from(context).inflate(R.layout.item_voucher_code, llCodes, false);
                ((TextView) codeView.findViewById(R.id.tv_code)).setText(
                        context.getString(R.string.format_voucher_code, code.getCode()));
                ((TextView) codeView.findViewById(R.id.tv_serial_number)).setText(
                        context.getString(R.string.format_voucher_serial_number, code.getSerialNumber()));
                ((TextView) codeView.findViewById(R.id.tv_expiry_date)).setText(
                        context.getString(R.string.format_voucher_expiry_date, code.getExpiryDate()));
                llCodes.addView(codeView);
            }
        }
    }
}
