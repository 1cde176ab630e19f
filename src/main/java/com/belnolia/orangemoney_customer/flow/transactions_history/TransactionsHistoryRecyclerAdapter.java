/*
 * Renders the transaction list. The view hands a whole list to setItems, which replaces the old
 * one and redraws every row. Each row inflates item_transaction_history, and its ViewHolder fills
 * four text views from one item.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.NumberFormatHelper;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;

/**
 * One row a transaction: its type in the app language, date, amount with currency, and note.
 */
public class TransactionsHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionsHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first load.
     */
    private ArrayList<TransactionsReportsItem> items = new ArrayList<>();

    public void setItems(ArrayList<TransactionsReportsItem> items) {
        // Keeps the given list by reference, not a copy. notifyDataSetChanged rebinds all rows,
        // since no finer change is known.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvType, tvDate, tvAmount, tvNote;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_transaction_type);
            tvDate = itemView.findViewById(R.id.tv_transaction_date);
            tvAmount = itemView.findViewById(R.id.tv_transaction_amount);
            tvNote = itemView.findViewById(R.id.tv_transaction_note);
        }

        void setData(TransactionsReportsItem item) {
            // The language is checked at bind time, so rows bound after a language change use the
            // new text.
            tvType.setText(AppPreferences.isArabicPreferredLanguage(itemView.getContext()) ? item.getTransactionTypeAr() : item.getTransactionType());
            tvDate.setText(TimeHelper.getTransactionDateFormat(itemView.getContext(), item.getDate()));
            // Formats the amount through the three-decimal helper, then a space and the currency
            // name; for example, 12.5 with JOD gives a form like 12.500 JOD.
            tvAmount.setText(String.format("%s %s", NumberFormatHelper.getThreeDecimalPointsFormat(item.getAmount()), item.getCurrencyName()));
            tvNote.setText(item.getNote());
        }
    }
}
