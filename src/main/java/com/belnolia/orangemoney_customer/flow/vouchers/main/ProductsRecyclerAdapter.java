package com.belnolia.orangemoney_customer.flow.vouchers.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.vouchers.models.ProductModel;
import com.belnolia.orangemoney_customer.flow.vouchers.models.VoucherModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

/**
 * Binds the products of a category to item_voucher_product rows. A tapped product is reported to
 * the listener; when its vouchers arrive through showVouchersList, that row opens a list of them,
 * and a tapped voucher is reported to the listener too.
 */
public class ProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ProductModel> items = new ArrayList<>();
    private ProductOnClickListener productOnClickListener;
    /**
     * The last tapped product, the one whose vouchers are shown; -1 when none.
     */
    private int selectedPosition = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_product, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A new product list closes any open voucher list.
     */
    public void setItems(ArrayList<ProductModel> items) {
        this.items = items;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Attaches the vouchers to the last tapped product and opens them under it. Vouchers that
     * arrive after the product list was replaced are dropped.
     */
    public void showVouchersList(ArrayList<VoucherModel> vouchers) {
        if (selectedPosition != -1) {
            items.get(selectedPosition).setVouchersList(vouchers);
            notifyItemChanged(selectedPosition);
        }
    }

    public void setProductOnClickListener(ProductOnClickListener productOnClickListener) {
        this.productOnClickListener = productOnClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName;
        private RecyclerView rvVouchers;
        private VouchersRecyclerAdapter vouchersRecyclerAdapter = new VouchersRecyclerAdapter();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            rvVouchers = itemView.findViewById(R.id.rv_vouchers);
            rvVouchers.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvVouchers.setNestedScrollingEnabled(false);
            vouchersRecyclerAdapter.setVoucherClickListener(voucher -> productOnClickListener.onVoucherSelected(voucher));
            rvVouchers.setAdapter(vouchersRecyclerAdapter);
            // Tapping a product closes the previously open one; its own list opens when its
            // vouchers arrive.
            tvProductName.setOnClickListener(v -> {
                int previous = selectedPosition;
                selectedPosition = getAdapterPosition();
                if (previous != -1) {
                    notifyItemChanged(previous);
                }
                productOnClickListener.onProductClicked(items.get(selectedPosition));
            });
        }

        public void bind(ProductModel model, boolean selected) {
            if (AppPreferences.isArabicPreferredLanguage(itemView.getContext())) {
                tvProductName.setText(model.getNameAr());
            } else {
                tvProductName.setText(model.getNameEn());
            }
            vouchersRecyclerAdapter.setItems(model.getVouchersList());
            rvVouchers.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public interface ProductOnClickListener {
        void onProductClicked(ProductModel productModel);

        void onVoucherSelected(VoucherModel voucherModel);
    }
}
