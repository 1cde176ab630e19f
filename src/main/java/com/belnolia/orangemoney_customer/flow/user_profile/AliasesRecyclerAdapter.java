/*
 * Shows alias rows with name, a status label with its color and icon, and a menu icon. Tapping the
 * menu marks that row's AliasItem selected, redraws the list and reports the item and its position
 * to the ClickListener, which can later call setRemoveSelection to unmark it. Selection lives on
 * the AliasItem objects themselves, and every change redraws the whole list with
 * notifyDataSetChanged.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.user_profile.models.AliasItem;

import java.util.ArrayList;

public class AliasesRecyclerAdapter extends RecyclerView.Adapter<AliasesRecyclerAdapter.ViewHolder> {

    /**
     * setItems replaces this reference with the caller's list itself, so later edits to that list
     * appear on the next notify.
     */
    private ArrayList<AliasItem> items = new ArrayList<>();
    private ClickListener clickListener;

    public AliasesRecyclerAdapter() {
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Update the adapter data set and notify the recycler view to update the UI
     */
    public void setItems(ArrayList<AliasItem> newItems) {

        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aliass, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AliasItem aliasItem = items.get(position);

        holder.tvAliasName.setText(aliasItem.getAliasName());

        hideMenuIcon(holder, aliasItem);

        setStatus(holder, aliasItem);

        holder.itemView.setSelected(aliasItem.isSelected());
    }

    private void hideMenuIcon(@NonNull ViewHolder holder, AliasItem aliasItem) {

        // The menu is hidden only for a default alias that cannot be deleted; a default but
        // deletable alias, or any non-default one, shows it.
        if (aliasItem.isDefault() && !aliasItem.isCanDeleted())
            holder.ivMenu.setVisibility(View.GONE);
        else
            holder.ivMenu.setVisibility(View.VISIBLE);
    }


    private void setStatus(@NonNull ViewHolder holder, AliasItem aliasItem) {

        Resources resources = holder.tvAliasStatus.getContext().getResources();

        // Statuses other than ACTIVE and SUSPENDED change nothing, so the holder keeps whatever
        // text, color and icon it showed before.
        switch (aliasItem.getAliasStatus()) {
            case AliasItem.ACTIVE:
                holder.tvAliasStatus.setText(R.string.active);
                holder.tvAliasStatus.setTextColor(resources.getColor(R.color.green));
                holder.ivAliasStatus.setImageResource(R.drawable.ic_alias_linked);
                break;
            case AliasItem.SUSPENDED:
                holder.tvAliasStatus.setText(R.string.suspended);
                holder.tvAliasStatus.setTextColor(resources.getColor(R.color.red));
                holder.ivAliasStatus.setImageResource(R.drawable.ic_alias_suspended);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // A null list passed to setItems gives zero rows instead of failing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Unmarks the row that the menu tap marked; the position must be within the current list.
     */
    public void setRemoveSelection(int position) {

        items.get(position).setSelected(false);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are not tied to items and change when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvAliasName;
        private final TextView tvAliasStatus;
        private final ImageView ivAliasStatus;
        private final ImageView ivMenu;

        public ViewHolder(View itemView){
            super(itemView);

            tvAliasName = itemView.findViewById(R.id.tv_aliass_name);
            tvAliasStatus = itemView.findViewById(R.id.tv_aliass_atatus);
            ivAliasStatus = itemView.findViewById(R.id.iv_aliass_atatus);
            ivMenu = itemView.findViewById(R.id.iv_menu);

            // The row is marked selected before the listener is called, so it is drawn as selected
            // while the caller reacts to the tap.
            ivMenu.setOnClickListener(view -> {

                int adapterPosition = getAdapterPosition();

                setSelection(adapterPosition);

                // clickListener must be set before any menu tap; the same list position is used
                // both to mark the row and to look up the item passed on.
                clickListener.onMenuClicked(ivMenu, items.get(adapterPosition),adapterPosition);
            });
        }

        private void setSelection(int position) {

            items.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    public interface ClickListener {

        void onMenuClicked(ImageView menuView, AliasItem aliasItem, int adapterPosition);
    }
}
