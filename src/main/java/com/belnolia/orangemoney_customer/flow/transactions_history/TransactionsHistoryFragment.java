package com.belnolia.orangemoney_customer.flow.transactions_history;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belnolia.orangemoney_customer.base.mvp.BaseMvpFragment;

/**
 * The history tab. The presenter loads the list when the view is created, after a filter result
 * and on pull to refresh.
 */
public class TransactionsHistoryFragment extends BaseMvpFragment<TransactionsHistoryPresenter> {

    @Override
    protected TransactionsHistoryPresenter getController(LayoutInflater inflater, ViewGroup container) {
        TransactionsHistoryView transactionsHistoryView = new TransactionsHistoryView(this, inflater, container);
        // Started through this fragment so the filter result comes back to onActivityResult.
        transactionsHistoryView.setActivityForResultListener((intent, requestCode) -> startActivityForResult(intent, requestCode));
        return new TransactionsHistoryPresenter(transactionsHistoryView, new TransactionsHistoryDataManager(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TransactionsHistoryView.FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            presenter.onFilterResult(data);
    }
}
