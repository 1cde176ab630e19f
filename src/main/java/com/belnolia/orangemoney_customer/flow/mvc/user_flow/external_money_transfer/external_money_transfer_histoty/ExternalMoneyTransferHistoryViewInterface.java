/*
 * Defines what the remittance history screen must offer its controller: showing transaction rows
 * along with the status lookup used to name them, starting and stopping a refresh indicator, and
 * showing a cancellation dialog. User actions come back through three nested callback interfaces,
 * each registered with its own setter. A controller has to register them before the view can
 * report refreshes, row actions or cancel presses.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.CancellationDailogClickListener;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;

import java.util.ArrayList;

public interface ExternalMoneyTransferHistoryViewInterface extends DatePickerViewInterface {


    /**
     * The status list arrives with the rows so each row's status id can be turned into a display
     * name.
     */
    void showTransactionsList(ArrayList<TransactionsReportsItem> items , ArrayList<GenericLookupModel> statusTypes);

    interface RemittanceHistoryListener{

        void onAmendClicked(RemittanceTransactionDetails remittanceTransactionDetails);

        void onInquireClicked(int remittanceId);

        void onCancelClicked(int remittanceId);
    }

    void setRefreshingListener(RefreshingListener refreshingListener);

    interface RefreshingListener {

        void onRefresh();

    }

    void startRefreshing();

    void stopRefreshing();

    void setRemittanceHistoryListener(RemittanceHistoryListener remittanceHistoryListener);

    void setCancelClickListener(CancelClickListener cancelClickListener);

    interface CancelClickListener{

        void onCancelButtonClicked();


    }

    void showCancelRemittanceDialog(ArrayList<GenericLookupModel> statusTypes , CancellationDailogClickListener cancellationDailogClickListener);
}
