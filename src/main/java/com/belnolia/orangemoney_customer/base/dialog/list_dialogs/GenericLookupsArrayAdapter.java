/*
 * Renders lookup items for a selection list, showing each name in Arabic or English according to
 * the saved language preference and highlighting any row whose item reports itself selected. It
 * keeps the same list object passed to the constructor, so selection flags changed by the owner
 * appear after notifyDataSetChanged.
 */
package com.belnolia.orangemoney_customer.base.dialog.list_dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class GenericLookupsArrayAdapter extends ArrayAdapter<GenericLookupItem> {
    private List<GenericLookupItem> itemsList;

    public GenericLookupsArrayAdapter(Context context, ArrayList<GenericLookupItem> itemsList) {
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

    public View getCustomView(final int position, View convertView, ViewGroup parent) {


        // convertView is ignored and a new row is inflated on every call, so each redraw rebuilds
        // the row from the item's current state.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_generic_lookup, parent, false);

        GenericLookupItem item = itemsList.get(position);

        TextView itemTextView = view.findViewById(R.id.text);
        if(AppPreferences.isArabicPreferredLanguage(getContext()))
            itemTextView.setText(item.getArabicDisplayName());
        else
            itemTextView.setText(item.getEnglishDisplayName());

        ImageView check = view.findViewById(R.id.check);
        // Selected items get the check icon, bold text and the highlight colour; all others hide
        // the icon and use normal text on white, so a row's look depends only on isSelected().
        if (item.isSelected()) {
            check.setVisibility(View.VISIBLE);
            itemTextView.setTypeface(null, Typeface.BOLD);
            itemTextView.setBackgroundColor(getContext().getResources().getColor(R.color.backgroundOfSelectedItemInListDialog));
        } else {
            check.setVisibility(View.GONE);
            itemTextView.setTypeface(null, Typeface.NORMAL);
            itemTextView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        return view;
    }
}
