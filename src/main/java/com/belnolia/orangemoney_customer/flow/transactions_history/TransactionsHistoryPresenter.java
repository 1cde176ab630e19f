/*
 * Drives the history tab. It makes itself the view's actions listener and the data manager's
 * callback, then loads at once in its constructor. Each load shows loading and sends the held
 * filter with the dates turned into JSON strings. Each callback dismisses loading, then shows the
 * list, the landing screen or an error.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history;

import android.content.Intent;
import android.util.Log;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.transactions_history.filter.TransactionsFilterPresenter;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsModel;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Keeps the current filter (date range plus type, amount, merchant and card) and sends it with
 * every GetTransactions. Until the filter screen returns, the range is the last two weeks and the
 * other values are empty, which means all.
 */
public class TransactionsHistoryPresenter extends BasePresenter<TransactionsHistoryView, TransactionsHistoryDataManager>
        implements TransactionsHistoryContract.TransactionsHistoryActionsListener, TransactionsHistoryContract.TransactionsHistoryCallback {

    /**
     * Both calendars start at construction time; the constructor then moves only fromCalendar
     * back.
     */
    private Calendar fromCalendar = Calendar.getInstance();
    private Calendar toCalendar = Calendar.getInstance();
    private String transactionTypeId = "";
    private String amount = "";
    private String merchantId = "";
    private String cardId = "";

    public TransactionsHistoryPresenter(TransactionsHistoryView view, TransactionsHistoryDataManager dataManager) {
        super(view, dataManager);
        view.setActionsListener(this);
        dataManager.setTransactionsHistoryCallback(this);
        // Sets the default range. For example, if the presenter is built on the 20th, from is the
        // 6th and to is the 20th, both at the same time of day.
        fromCalendar.add(Calendar.WEEK_OF_YEAR, -2);
        // Loads inside the constructor, so the view must already be set by super and both listener
        // hookups must come before this line.
        loadData();
    }

    /**
     * Takes over the result extras of TransactionsFilterActivity and reloads the list with them.
     */
    public void onFilterResult(Intent data) {
        // getStringExtra gives null for an absent extra, which replaces the empty default, and
        // that null is later sent in the request.
        amount = data.getStringExtra(TransactionsFilterPresenter.INTENT_AMOUNT);
        cardId = data.getStringExtra(TransactionsFilterPresenter.INTENT_CARD_ID);
        transactionTypeId = data.getStringExtra(TransactionsFilterPresenter.INTENT_TRANSACTION_TYPE_ID);
        merchantId = data.getStringExtra(TransactionsFilterPresenter.INTENT_MERCHANT_ID);
        // Both dates parse inside one try. If the from date fails, both old calendars stay. If the
        // to date fails, the new from date is kept with the old to date. Either way the list still
        // reloads with the other values already taken.
        try {
            fromCalendar = TimeHelper.getCalenderFromJsonFormat(data.getStringExtra(TransactionsFilterPresenter.INTENT_FROM_DATE));
            toCalendar = TimeHelper.getCalenderFromJsonFormat(data.getStringExtra(TransactionsFilterPresenter.INTENT_TO_DATE));
        } catch (ParseException e) {
            Log.e("TransactionsHistory", "Filter dates not readable");
        }
        loadData();
    }

    /**
     * Formats the calendars anew on every call, so any change to fromCalendar or toCalendar shows
     * up in the next load.
     */
    private void loadData() {
        view.showLoading();
        dataManager.getTransactions(TimeHelper.getJsonDateFormatFromCalendar(fromCalendar),
                TimeHelper.getJsonDateFormatFromCalendar(toCalendar), transactionTypeId, amount, merchantId, cardId);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onFilterClicked() {
        // Hands over the held Calendar objects; the new range comes back as strings in
        // onFilterResult, not through these objects.
        view.showFilter(fromCalendar, toCalendar);
    }

    @Override
    public void onTransactionsSuccess(TransactionsReportsModel transactionsReportsModel) {
        view.dismissLoading();
        view.showTransactionsList(transactionsReportsModel.getTransactionsReportsList());
    }

    @Override
    public void onSessionTimeout() {
        // Dismissed first in every callback, so the swipe spinner stops whichever way the request
        // ends.
        view.dismissLoading();
        // A session timeout goes to the landing screen instead of showing a message.
        view.showLanding();
    }

    @Override
    public void onUnknownError() {
        view.dismissLoading();
        view.showUnknownErrorMessage();
    }

    @Override
    public void onClearApiErrorMessage(String message) {
        view.dismissLoading();
        view.showErrorMessage(message);
    }
}
