/*
 * Shows IBAN beneficiaries as cards with bank name, IBAN and holder name, and reports card, edit
 * and delete taps to a listener. The list given to setItems is stored and redrawn in full. Each
 * tap looks up its item by the holder's current adapter position rather than by the item bound
 * earlier.
 */
package com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.models.IbanListItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryRecyclerAdapter extends RecyclerView.Adapter<BeneficiaryRecyclerAdapter.ViewHolder> {
    private BeneficiaryListListener listListener;
    /**
     * Starts empty, so getItemCount is zero before the first setItems. setItems may also store
     * null, which getItemCount treats as zero.
     */
    private List<IbanListItem> items;

    public BeneficiaryRecyclerAdapter(BeneficiaryListListener listListener) {
        this.listListener = listListener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iban_benficiary, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<IbanListItem> items) {
        // The caller's list is kept, not copied, and every row is rebound because no finer change
        // notification is sent.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    public interface BeneficiaryListListener {
        void onBeneficiaryClicked(IbanListItem data);

        void onEditClicked(IbanListItem data);

        void onDeleteClicked(int id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBankName;
        private TextView tvIban;
        private TextView tvName;
        private MaterialButton btnDelete;
        private MaterialButton btnEdit;
        private MaterialCardView materialCardView;

        ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvIban = itemView.findViewById(R.id.tv_iban);
            tvName = itemView.findViewById(R.id.tv_name);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            materialCardView = itemView.findViewById(R.id.materialCardView);

        }

        void bind(IbanListItem data) {
            tvBankName.setText(data.getBankName());
            tvIban.setText(data.getIbanNumber());
            // An Arabic preference selects the Arabic name; any other language uses the English
            // name.
            String beneficiaryName = AppPreferences.isArabicPreferredLanguage(tvName.getContext()) ? data.getBeneficiaryNameAr() : data.getBeneficiaryNameEn();
            tvName.setText(beneficiaryName);
            // Listeners read the position at click time, so a row that was reused or moved after
            // binding reports the item now at that position. NO_POSITION, for a row being removed
            // or awaiting layout, makes the tap be ignored.
            View.OnClickListener listener = v -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listListener.onEditClicked(items.get(getAdapterPosition()));
            };
            btnEdit.setOnClickListener(listener);
            btnDelete.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Delete passes only the item's id, which the presenter forwards to the
                // confirmation dialog.
                listListener.onDeleteClicked(items.get(getAdapterPosition()).getId());
            });
            materialCardView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listListener.onBeneficiaryClicked(items.get(getAdapterPosition()));
            });

        }
    }
}
