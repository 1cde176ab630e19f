/*
 * Builds the history screen from fragment_transactions_history and forwards pulls and filter
 * clicks to the actions listener. Results come back as a list for the adapter, and an empty-state
 * text appears when the list is empty. Loading shows both through the base view and through the
 * swipe spinner. Two listeners must be set before use: actionsListener before any gesture, and
 * activityForResultListener before showFilter.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.flow.transactions_history.filter.TransactionsFilterActivity;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The history list with pull to refresh and a filter button. The filter screen is started through
 * activityForResultListener so that its result reaches the fragment.
 */
public class TransactionsHistoryView extends BaseView implements TransactionsHistoryContract.TransactionsHistoryViewInterface {

    /**
     * Shared with the fragment's onActivityResult, which passes only results with this code and
     * RESULT_OK to the presenter.
     */
    public static final int FILTER_REQUEST_CODE = 301;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvNoTransactions;
    private TransactionsHistoryRecyclerAdapter recyclerAdapter;
    private TransactionsHistoryContract.TransactionsHistoryActionsListener actionsListener;
    private ActivityForResultListener activityForResultListener;

    public TransactionsHistoryView(ContextInterface contextInterface, LayoutInflater inflater, ViewGroup container) {
        super(contextInterface);
        // attachToRoot is false, so the container only supplies layout params; rootView is the
        // field BaseView holds.
        rootView = inflater.inflate(R.layout.fragment_transactions_history, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        tvNoTransactions = rootView.findViewById(R.id.tv_no_transactions);
        MaterialButton btnFilter = rootView.findViewById(R.id.btn_filter);
        RecyclerView rvTransactions = rootView.findViewById(R.id.rv_transactions);
        rvTransactions.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdapter = new TransactionsHistoryRecyclerAdapter();
        rvTransactions.setAdapter(recyclerAdapter);
        // The lambdas read actionsListener only when fired, so it may be set after construction as
        // long as it is set before the first gesture.
        swipeRefreshLayout.setOnRefreshListener(() -> actionsListener.onRefresh());
        btnFilter.setOnClickListener(v -> actionsListener.onFilterClicked());
    }

    public void setActivityForResultListener(ActivityForResultListener activityForResultListener) {
        this.activityForResultListener = activityForResultListener;
    }

    @Override
    public void setActionsListener(TransactionsHistoryContract.TransactionsHistoryActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void showTransactionsList(ArrayList<TransactionsReportsItem> transactions) {
        recyclerAdapter.setItems(transactions);
        // An empty list shows the no-transactions text. A non-empty list hides it with GONE, so it
        // takes no space.
        tvNoTransactions.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The dates go as Calendar (Serializable) extras, which TransactionsFilterActivity reads.
     */
    @Override
    public void showFilter(Calendar fromCalendar, Calendar toCalendar) {
        Intent intent = new Intent(getContext(), TransactionsFilterActivity.class);
        intent.putExtra("from_calendar", fromCalendar);
        intent.putExtra("to_calendar", toCalendar);
        activityForResultListener.callOnActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The spinner also shows on loads not started by a pull, such as the first load and the
        // reload after a filter.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Stops the pull spinner; SwipeRefreshLayout keeps spinning after a pull until
        // setRefreshing(false) is called.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Lets the view start an activity for a result without holding the fragment; the fragment
     * supplies the implementation.
     */
    public interface ActivityForResultListener {
        void callOnActivityForResult(Intent intent, int requestCode);
    }
}
