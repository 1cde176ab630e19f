/*
 * Spinner adapter for refill category items, built the same way as the configuration adapter. One
 * row builder serves both the closed view and the drop-down, and it labels each item with its
 * Arabic or English name according to the preferred language.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.RefillCategoryItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class RefillCategoriesArrayAdapter extends ArrayAdapter<RefillCategoryItem> {
    /**
     * Backing list shared with the superclass; getCustomView looks items up here by the position
     * the spinner passes.
     */
    private List<RefillCategoryItem> itemsList;

    public RefillCategoriesArrayAdapter(@NonNull Context context, ArrayList<RefillCategoryItem> itemsList) {
        super(context, 0, itemsList);
        this.itemsList = itemsList;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row each time instead of reusing convertView, then fills its text1
        // TextView.
        convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        RefillCategoryItem item = itemsList.get(position);
        TextView tvText = convertView.findViewById(android.R.id.text1);
        // Falls back to the English name whenever Arabic is not the preferred language.
        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            tvText.setText(item.getNameAr());
        } else {
            tvText.setText(item.getNameEn());
        }

        return convertView;
    }

}
