/*
 * Shows a titled list of strings in a RecyclerView and reports taps, search text and next-page
 * requests to one listener. onCreate copies the rows from the arguments into a list the fragment
 * owns. setRows and addRows then change that same list and refresh the adapter, so the adapter
 * always reads the current rows. Paging compares the number of loaded rows with totalCount. It
 * keeps isLoading true from a page request until the caller hands rows back through setRows or
 * addRows.
 */
package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;
import com.belnolia.orangemoney_customer.utils.PagerScrollListener;

import java.util.ArrayList;

/**
 * A titled list of text rows to pick one from (supplier quotes, banks, branches), with an
 * optional search box. While fewer rows are loaded
 * than totalCount, scrolling near the end asks for the next page (PagerScrollListener, so pages of
 * PagerScrollListener.NUMBER_OF_ITEMS rows). The listener must be set before the fragment is
 * shown.
 */
public class ListPickerFragment extends BaseFragment {
    /**
     * Bundle keys that newInstance writes and that onCreate and onCreateView read back.
     */
    private static final String ARGS_TITLE = "args_title";
    private static final String ARGS_ROWS = "args_rows";
    private static final String ARGS_TOTAL_COUNT = "args_total_count";
    private static final String ARGS_SEARCHABLE = "args_searchable";
    /**
     * Rows the adapter binds, position for position; the list object itself is never replaced,
     * only cleared and refilled.
     */
    private ArrayList<String> rows;
    /**
     * Total number of rows the source has; isLastPage compares the loaded count against it.
     */
    private int totalCount;
    /**
     * Set when a page is requested and cleared by setRows or addRows, so the scroll listener does
     * not ask for the same page twice.
     */
    private boolean isLoading;
    private RowsAdapter adapter;
    private ListPickerListener listPickerListener;

    /**
     * Only onRowClicked is needed; the others matter when the search box or paging are used.
     */
    public interface ListPickerListener {
        void onRowClicked(int position);

        default void onSearch(String text) {
        }

        default void onLoadMore(int loadedCount) {
        }
    }

    /**
     * Passing totalCount equal to rows.size() turns paging off from the start, since isLastPage is
     * then already true.
     */
    public static ListPickerFragment newInstance(String title, ArrayList<String> rows, int totalCount, boolean searchable) {
        ListPickerFragment fragment = new ListPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putStringArrayList(ARGS_ROWS, rows);
        args.putInt(ARGS_TOTAL_COUNT, totalCount);
        args.putBoolean(ARGS_SEARCHABLE, searchable);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListPickerListener(ListPickerListener listPickerListener) {
        this.listPickerListener = listPickerListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Working on a copy means setRows' clear and addRows' addAll change only this list and
        // never the list held in the arguments.
        rows = new ArrayList<>(getArguments().getStringArrayList(ARGS_ROWS));
        totalCount = getArguments().getInt(ARGS_TOTAL_COUNT);
        // The adapter is created once per fragment instance, so setRows and addRows can notify it
        // and a recreated view reuses it.
        adapter = new RowsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_picker, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getArguments().getString(ARGS_TITLE));
        EditText etSearch = view.findViewById(R.id.et_search);
        // When the list is not searchable, the search box keeps the visibility the layout gives it
        // and gets no watcher.
        if (getArguments().getBoolean(ARGS_SEARCHABLE)) {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Called on every change to the text with the whole current text, so each
                    // keystroke produces one onSearch call.
                    listPickerListener.onSearch(s.toString());
                }
            });
        }
        RecyclerView rvItems = view.findViewById(R.id.rv_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(adapter);
        rvItems.addOnScrollListener(new PagerScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Stays loading until the page arrives through addRows or setRows.
                isLoading = true;
                // The loaded count is the skip count for the next page; with 20 rows loaded, the
                // listener is asked for rows from 20 on.
                listPickerListener.onLoadMore(rows.size());
            }

            @Override
            public boolean isLastPage() {
                // For example, with totalCount 45, 40 loaded rows is not the last page, but 45 is;
                // a totalCount of 0 makes even an empty list the last page.
                return rows.size() >= totalCount;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        return view;
    }

    /**
     * Replaces the rows with a search's first page.
     */
    public void setRows(ArrayList<String> rows, int totalCount) {
        // Clearing and refilling keeps the same list object the adapter reads; totalCount is taken
        // from the new result so paging restarts against the search's total.
        this.rows.clear();
        this.rows.addAll(rows);
        this.totalCount = totalCount;
        isLoading = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the next page.
     */
    public void addRows(ArrayList<String> rows) {
        // totalCount is left unchanged, because an appended page belongs to the same result set.
        this.rows.addAll(rows);
        isLoading = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each row to an android.R.layout.simple_list_item_1 view, whose root is a TextView.
     */
    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // The position is read from the holder at click time, so it matches the row bound at
            // that moment and not the one bound when the holder was created.
            view.setOnClickListener(v -> listPickerListener.onRowClicked(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
