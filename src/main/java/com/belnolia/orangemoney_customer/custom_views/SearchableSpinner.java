/*
 * Replaces the spinner's popup with a dialog built fresh on each tap. filter copies the matching
 * labels of the spinner's own adapter into a separate list adapter and records their original
 * positions in shown. A tap on a row maps its list position back through shown to setSelection.
 * The dialog field holds only the open dialog so that resetSpinnerState can dismiss it. The
 * filtered list, its positions and the search box live only in the locals of one performClick
 * call.
 */
package com.belnolia.orangemoney_customer.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.belnolia.orangemoney_customer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A spinner that, when tapped, opens a dialog titled with setTitle's text, holding a search box
 * and the adapter's items that contain the typed text (case-insensitive). Picking one selects it.
 */
public class SearchableSpinner extends AppCompatSpinner {

    private String title;
    private AlertDialog dialog;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Closes the search dialog if it is open; the next tap opens a new one with an empty search.
     */
    public void resetSpinnerState() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Cleared even when the dialog had already closed, for example through Cancel, so the
        // field never keeps a dismissed dialog.
        dialog = null;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter there is nothing to list, so the normal spinner behaviour runs instead.
        if (adapter == null)
            return super.performClick();
        Context context = getContext();
        // Positions in the adapter of the items now listed, so a pick maps back to its position.
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        EditText etSearch = new EditText(context);
        etSearch.setHint(R.string.label_search);
        etSearch.setSingleLine();
        ListView listView = new ListView(context);
        listView.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etSearch);
        layout.addView(listView);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from the full adapter, not from the last result, so
                // deleting characters widens the list again.
                filter(adapter, s.toString(), shown, listAdapter);
            }
        });
        // Fills the list before the dialog shows. An empty query matches every label, because
        // contains("") is always true.
        filter(adapter, "", shown, listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // For example, with items "A", "Bb" and "Cb" and the query "b", shown is [1, 2], so
            // tapping the first row selects position 1.
            setSelection(shown.get(position));
            resetSpinnerState();
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
        // Returns true without calling super, so the default dropdown never opens.
        return true;
    }

    private static void filter(SpinnerAdapter adapter, String query, List<Integer> shown, ArrayAdapter<String> listAdapter) {
        // Both the query and each label are lowered with Locale.ROOT, so matching does not depend
        // on the device language.
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf gives the item's toString, or "null" for a null item.
            String label = String.valueOf(adapter.getItem(i));
            if (label.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(i);
                labels.add(label);
            }
        }
        listAdapter.clear();
        listAdapter.addAll(labels);
    }
}
