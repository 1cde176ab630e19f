/*
 * Shows a list of vouchers as rows with alternating colors, each row holding a name in the user's
 * preferred language and a price including fees, and reports taps to a listener. setItems replaces
 * the whole list and redraws every row. onBindViewHolder hands each row's VoucherModel to its
 * ViewHolder. The ViewHolder's click handler looks the voucher up again by adapter position in the
 * same shared list.
 */
package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;

import java.util.ArrayList;

public class VouchersRecyclerAdapter extends RecyclerView.Adapter<VouchersRecyclerAdapter.ViewHolder> {
    /**
     * Starts empty, so the adapter shows zero rows before setItems is first called.
     */
    private ArrayList<VoucherModel> items = new ArrayList<>();
    private VoucherClickListener voucherClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems gives zero rows here instead of a crash.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so a row's holder is only reused for that same
        // position.
        return position;
    }


    public void setItems(ArrayList<VoucherModel> items) {
        // The caller's list is kept by reference, not copied, so later changes to it show on
        // screen only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCardName, tvCardPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            tvCardPrice = itemView.findViewById(R.id.tv_card_price_jod);
            // The listener is called without a null check, so setVoucherClickListener must be
            // called before any row can be tapped.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The position is NO_POSITION while the adapter is in the middle of an update;
                // taps in that state are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    voucherClickListener.onClick(items.get(position));
                }
            });
        }

        public void bind(VoucherModel model) {
            setItemBackgroundColor();
            if(AppPreferences.isArabicPreferredLanguage(itemView.getContext())) {
                tvCardName.setText(model.getNameAr());
            } else {
                tvCardName.setText(model.getNameEn());
            }
            // The total is price plus fees from VoucherModel, passed through the three-decimal
            // formatter and put into the amount_jod string.
            tvCardPrice.setText(String.format(itemView.getContext().getString(R.string.amount_jod), NumberFormatHelper.getThreeDecimalPointsFormat(model.getProductPriceWithFees())));
        }

        private void setItemBackgroundColor() {
            // Even positions get colorPrimary and odd ones get colorPrimaryLight, so row 0 is
            // primary and row 3 is light.
            if (getAdapterPosition() % 2 == 0) {
                itemView.setBackgroundResource(R.color.colorPrimary);
            } else {
                itemView.setBackgroundResource(R.color.colorPrimaryLight);
            }
        }
    }

    public interface VoucherClickListener {
        void onClick(VoucherModel voucher);
    }

    public void setVoucherClickListener(VoucherClickListener voucherClickListener) {
        this.voucherClickListener = voucherClickListener;
    }

}
