/*
 * Shows lookup items in a searchable list with one entry pre-checked, matched by numeric id or by
 * code depending on which constructor built the adapter. Both constructors copy the items into a
 * full list and a filtered list. getCount, getItem and each row read only the filtered list, so
 * filter() alone decides what is shown. Each row is inflated fresh and, while being drawn, marks
 * itself checked on its parent ListView when it matches the stored id or code.
 */
package com.belnolia.orangemoney_customer.base.dialog.list_dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;

import java.util.ArrayList;

public class GenericFullScreenLookupArrayAdapter extends ArrayAdapter<GenericLookupItem> {
    private final ArrayList<GenericLookupItem> itemsList=new ArrayList<>();
    private final ArrayList<GenericLookupItem> filteredList = new ArrayList<>();
    private int checkedId;
    private String checkedCode;

    /**
     * With this constructor checkedCode stays null, so isSelected compares each item's id against
     * the given id.
     */
    public GenericFullScreenLookupArrayAdapter(Context context, ArrayList<GenericLookupItem> itemsList,int id) {
        super(context, 0, itemsList);
        checkedId = id;
        this.itemsList.addAll(itemsList);
        filteredList.addAll(itemsList);
    }

    /**
     * A non-null code here makes isSelected compare getCode() values and ignore ids.
     */
    public GenericFullScreenLookupArrayAdapter(Context context, ArrayList<GenericLookupItem> itemsList,String code) {
        super(context, 0, itemsList);
        checkedCode = code;
        this.itemsList.addAll(itemsList);
        filteredList.addAll(itemsList);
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
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_generic_full_screen_lookup, parent, false);
        ((CheckedTextView)view.findViewById(android.R.id.text1)).setText(filteredList.get(position).getLocalName(getContext()));
        changeChecked(position, parent);
        return view;
        }

       /**
        * The view argument must be the parent ListView, since it is cast directly. Rows are only
        * ever checked here, never unchecked, and the position is an index into the filtered list.
        */
       public void changeChecked(int position, View view) {
           if (isSelected(position)) {
               ((ListView) view).setItemChecked(position, true);
           }
       }

       private boolean isSelected(int position) {
           return (checkedCode == null && filteredList.get(position).getId() == checkedId) || (checkedCode != null && filteredList.get(position).getCode().equals(checkedCode));
       }

        @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public GenericLookupItem getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are filtered-list positions, so the same item gets a different id once filter()
        // changes the list.
        return (long) position;
    }

    public void filter(String strCategory)
    {
        // The query must not be null. Lowercasing both sides makes the match case-insensitive:
        // "BAN" becomes "ban" and matches a name such as "Urban". An empty query restores the full
        // list.
        strCategory = strCategory.toLowerCase();
        filteredList.clear();
        if (TextUtils.isEmpty(strCategory)){
            filteredList.addAll(itemsList);
        }
        else {
            for(GenericLookupItem item : itemsList)
            {
                // if the existing elements contains the search input
                if(item.getLocalName(getContext()).toLowerCase().contains(strCategory))
                {
                    // adding the element to filtered list
                    filteredList.add(item);
                }
            }
        }
        // refresh the list with the filtered items
        notifyDataSetChanged();
    }

    /**
     * Returns the live filtered list, not a copy, so changes made by the caller alter what the
     * adapter shows.
     */
    public ArrayList<GenericLookupItem> getFilteredList() {
        return filteredList;
    }
}
