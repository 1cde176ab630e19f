/*
 * Adapts a list of payment configuration items for a spinner, showing each item's Arabic or
 * English name depending on the user's preferred language. The closed spinner and its drop-down
 * share one row builder, so both display the same text for a given position.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill.models.OrangePaymentConfigurationItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class OrangePaymentConfigurationsArrayAdapter extends ArrayAdapter<OrangePaymentConfigurationItem> {

    /**
     * Same list the superclass is built from, so a position from the spinner indexes both.
     */
    private List<OrangePaymentConfigurationItem> itemsList;

    public OrangePaymentConfigurationsArrayAdapter(@NonNull Context context, ArrayList<OrangePaymentConfigurationItem> itemsList) {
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
        // A fresh simple_list_item_1 row is inflated on every call; the incoming convertView is
        // replaced rather than recycled.
        convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        OrangePaymentConfigurationItem item = itemsList.get(position);
        TextView tvText = convertView.findViewById(android.R.id.text1);
        // Language is checked for each row, so a changed preference shows on the next redraw.
        if (AppPreferences.isArabicPreferredLanguage(getContext())) {
            tvText.setText(item.getNameAr());
        } else {
            tvText.setText(item.getNameEn());
        }
        return convertView;
    }
}
