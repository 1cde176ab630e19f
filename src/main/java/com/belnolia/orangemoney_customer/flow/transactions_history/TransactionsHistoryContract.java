package com.belnolia.orangemoney_customer.flow.transactions_history;

import com.belnolia.orangemoney_customer.base.mvp.BaseCallback;
import com.belnolia.orangemoney_customer.base.mvp.DataManagerInterface;
import com.belnolia.orangemoney_customer.base.mvp.ViewInterface;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * MVP contract for the transaction history tab: the list, its refresh and the filter screen.
 */
public interface TransactionsHistoryContract {

    interface TransactionsHistoryViewInterface extends ViewInterface {
        void setActionsListener(TransactionsHistoryActionsListener actionsListener);

        void showTransactionsList(ArrayList<TransactionsReportsItem> transactions);

        /**
         * Opens TransactionsFilterActivity on the given range; its result comes back to the
         * fragment.
         */
        void showFilter(Calendar fromCalendar, Calendar toCalendar);
    }

    interface TransactionsHistoryActionsListener {
        void onRefresh();

        void onFilterClicked();
    }

    interface TransactionsHistoryDataManagerInterface extends DataManagerInterface {
        void setTransactionsHistoryCallback(TransactionsHistoryCallback transactionsHistoryCallback);

        /**
         * Dates in TimeHelper's JSON date format; an empty filter value means "all".
         */
        void getTransactions(String fromDate, String toDate, String transactionTypeId, String amount, String merchantId, String cardId);
    }

    interface TransactionsHistoryCallback extends BaseCallback {
        void onTransactionsSuccess(TransactionsReportsModel transactionsReportsModel);
    }
}
