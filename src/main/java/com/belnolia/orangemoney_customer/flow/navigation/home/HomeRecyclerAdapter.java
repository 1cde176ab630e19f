/*
 * Displays the home actions in a RecyclerView and reports which action the user tapped.
 * setActionsModels replaces the list and redraws every row. Each row binds an icon and a title
 * chosen by the preferred language. A tap on either the icon or the label reports that row's id to
 * the ItemClickListener. The id constants are the values HomeDataManager assigns to the actions.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.home.models.ActionsModel;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {

    /**
     * These are the action ids delivered to onItemClicked; they must stay distinct, because the
     * listener tells the actions apart only by this number.
     */
    public static final int MERCHANT_PAY = 1;
    public static final int GIFT_CARD = 2;
    public static final int REMITTANCE = 3;
    public static final int IBAN = 4;
    public static final int WITHDRAW = 5;
    public static final int TRANSFER_G2P = 6;
    public static final int EFAWATEERCOM_WALLET = 7;
    public static final int MONEY_TRANSFER = 8;

    private ArrayList<ActionsModel> actionsModels;
    private ItemClickListener itemClickListener;

    public HomeRecyclerAdapter(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        this.actionsModels = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later changes to it show only after another notify; a full
     * redraw is used because the new list may differ in size and order.
     */
    public void setActionsModels(ArrayList<ActionsModel> actionsModels) {
        this.actionsModels = actionsModels;
        notifyDataSetChanged();
    }

    @Override
    public HomeRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_action, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeRecyclerAdapter.ViewHolder holder, int position) {
        holder.setData(actionsModels.get(position));
    }

    @Override
    public int getItemCount() {
        return actionsModels.size();
    }

    /**
     * View Holder of this adapter
     * holds the view of the item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvActions;
        ImageButton ivIcon;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            tvActions = itemView.findViewById(R.id.tv_label_action);
            ivIcon = itemView.findViewById(R.id.btn_icon);
            context = itemView.getContext();
            initActions();
        }

        private void initActions() {
            ivIcon.setOnClickListener(view -> onActionClicked());
            tvActions.setOnClickListener(view -> onActionClicked());
        }

        private void onActionClicked() {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a row is being removed or the data was
            // just replaced and not yet laid out; clicks in that window are ignored rather than
            // read at a wrong index.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClicked(actionsModels.get(position).getId());
            }
        }

        public void setData(ActionsModel actionsModel) {
            ivIcon.setImageResource(actionsModel.getImage());

            // The language preference is read on every bind, so rows bound after a language change
            // show the other title.
            if (AppPreferences.isArabicPreferredLanguage(context)) {
                tvActions.setText(actionsModel.getTitleAr());
            } else {
                tvActions.setText(actionsModel.getTitleEn());
            }
        }
    }

    /**
     * Item click listener for this adapter
     */
    public interface ItemClickListener {
        void onItemClicked(int transactionType);
    }

}
