/*
 * Shows the user's remittance history for a chosen date range and lets them amend, inquire about
 * or cancel a remittance. The constructor wires the view's listeners, sets a default range, shows
 * the dates and then fetches the lookups. Only a successful lookups response triggers the first
 * transactions load, because the list is drawn with status labels and the cancel dialog takes its
 * reasons from those lookups. The date pickers change the shared Calendar fields, rebuild the
 * request date strings and reload. stopApiCall always cancels the transactions call and cancels
 * the other calls only when the activity is finishing.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.models.BaseApiModel;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseController;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request.AmendRequestActivity;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.CancellationDailogClickListener;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.LookupsModel;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.RemittanceTransactionDetails;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsModel;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExternalMoneyTransferHistoryController extends BaseController<ExternalMoneyTransferHistoryView> {
    /**
     * Sent unchanged as the transaction-type argument of every transactions report request.
     */
    private static final String REMITTANCE_TRANSACTION_TYPE = "435";

    /**
     * The order matters: listeners go in first, showDatesInView reads the calendars that
     * initCalenders creates, and the lookups fetch comes last so the first list load already has
     * status lookups.
     */
    public ExternalMoneyTransferHistoryController(ContextInterface contextInterface) {
        super(contextInterface);

        setViewsInterfaceListeners();
        initCalenders();
        showDatesInView();
        getLookupsAndLoadData();
    }

    /**
     * Extra key under which onAmendClick attaches the selected remittance details to the amend
     * screen's intent.
     */
    public static final String INTENT_REMITTANCE_DETAILS = "intent_remittance_details";


    /**
     * The date pickers' listeners mutate these two calendars in place, and every later reload
     * converts them into the request strings.
     */
    private Calendar fromCalendar;
    private Calendar toDateCalendar;
    /**
     * Captured once at construction; the from-date listener resets the to-date to this moment, not
     * to the current time.
     */
    private Calendar nowCalendar;
    /**
     * These are updated only in initCalenders and loadDataBasedOnDates, so a pull-to-refresh
     * reuses the last range that was applied.
     */
    private String requestFromDate = "";
    private String requestToDate = "";
    /**
     * Nothing in this controller changes these three filters, so every request sends them as empty
     * strings.
     */
    private String requestMerchantId = "";
    private String requestCardId = "";
    private String requestAmount = "";
    private Call<TransactionsReportsModel> transactionsReportsCall;
    private TransactionsReportsModel transactionsReportsModel;
    /**
     * Stays null until the lookups call succeeds; fillDate and the cancel dialog read it.
     */
    private LookupsModel lookupsModel;
    private Call<LookupsModel> lookupsCall;
    private Call<BaseApiModel> cancelRemittanceCall;
    private Call<BaseApiModel> inquireRemittanceCall;
    private String CANCELLATION_REASON_DIALOG = "cancelation_dialog";

    @Override
    protected ExternalMoneyTransferHistoryView getView() {
        return new ExternalMoneyTransferHistoryView(contextInterface);
    }

    // Default range covers the last two weeks up to today
    private void initCalenders() {
        nowCalendar = Calendar.getInstance();
        fromCalendar = Calendar.getInstance();
        toDateCalendar = Calendar.getInstance();
        // Moves the start back fourteen days, with Calendar rolling into the previous month or
        // year when needed.
        fromCalendar.add(Calendar.WEEK_OF_YEAR, -2);
        // Set here so the first loadData, triggered after the lookups arrive, already uses the
        // default range.
        requestFromDate = TimeHelper.getJsonDateFormatFromCalendar(fromCalendar);
        requestToDate = TimeHelper.getJsonDateFormatFromCalendar(toDateCalendar);
    }

    @Override
    protected void setViewsInterfaceListeners() {
        setonCloseClickListener();
        setFromDateClickListener();
        setToDateClickListener();
        setRefreshingListener();
        setRemittanceHistoryListener();
    }

    /**
     * The close button behaves like the back key; it requires the context to be an
     * AppCompatActivity, or the cast fails.
     */
    private void setonCloseClickListener() {
        viewInterface.setCancelClickListener(new ExternalMoneyTransferHistoryViewInterface.CancelClickListener() {
            @Override
            public void onCancelButtonClicked() {
                ((AppCompatActivity) contextInterface.getContext()).onBackPressed();
            }
        });
    }

    private void setFromDateClickListener() {
        viewInterface.setFromDateClickListener(new DatePickerViewInterface.FromDateClickListener() {
            @Override
            public void onFromClicked() {
                // The picker opens on the current from-date, and the view caps its maximum at
                // today.
                viewInterface.showDatePickerDialogWithTodayAsMax(getFromDateListener(), fromCalendar);
            }
        });
    }

    /**
     * A fresh listener is created on each open; it writes straight into the shared fromCalendar.
     */
    private DatePickerDialog.OnDateSetListener getFromDateListener() {
        DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only the year, month and day change, so the time of day stays the one captured
                // when the calendar was created.
                fromCalendar.set(Calendar.YEAR, year);
                fromCalendar.set(Calendar.MONTH, month);
                fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A from-date later than the to-date moves the to-date to nowCalendar. For
                // example, with to set to the 10th, picking the 12th as from moves to forward to
                // the construction moment.
                if (toDateCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
                    toDateCalendar.setTime(nowCalendar.getTime());
                showDatesInView();
                loadDataBasedOnDates();
            }
        };

        return fromDateSetListener;
    }

    private void setToDateClickListener() {
        viewInterface.setToDateClickListener(new DatePickerViewInterface.ToDateClickListener() {
            @Override
            public void onToClicked() {
                viewInterface.showDatePickerDialogWithTodayAsMax(getToDateListener(), toDateCalendar);
            }
        });
    }

    private DatePickerDialog.OnDateSetListener getToDateListener() {
        DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                toDateCalendar.set(Calendar.YEAR, year);
                toDateCalendar.set(Calendar.MONTH, month);
                toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The reverse case pulls the from-date back to the new to-date, so the range
                // shrinks to a single day instead of inverting.
                if (toDateCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
                    fromCalendar.setTime(toDateCalendar.getTime());
                showDatesInView();
                loadDataBasedOnDates();
            }
        };

        return toDateSetListener;
    }

    private void showDatesInView() {
        viewInterface.showToDateText(toDateCalendar);
        viewInterface.showFromDateText(fromCalendar);
    }

    /**
     * Without rebuilding these strings, a reload would query the range from before the pick.
     */
    private void loadDataBasedOnDates() {
        requestFromDate = TimeHelper.getJsonDateFormatFromCalendar(fromCalendar);
        requestToDate = TimeHelper.getJsonDateFormatFromCalendar(toDateCalendar);
        loadData();
    }

    /**
     * Swipe refresh reloads with the stored request strings; it does not reread the calendars.
     */
    private void setRefreshingListener() {
        viewInterface.setRefreshingListener(new ExternalMoneyTransferHistoryViewInterface.RefreshingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * The call is kept in a field so stopApiCall can cancel it. The spinner stops on both the
     * response and the failure path.
     */
    protected void loadData() {
        viewInterface.startRefreshing();
        transactionsReportsCall = apiService.getTransactionsReportsList(requestFromDate, requestToDate, REMITTANCE_TRANSACTION_TYPE, requestAmount, requestMerchantId,requestCardId);
        transactionsReportsCall.enqueue(new Callback<TransactionsReportsModel>() {
            @Override
            public void onResponse(Call<TransactionsReportsModel> call, Response<TransactionsReportsModel> response) {
                // Success needs both a non-null body and the body's own success flag; an error
                // response with no body goes to handleResponseError.
                if (response.body() != null && response.body().isSuccess()) {
                    transactionsReportsModel = response.body();
                    fillDate(transactionsReportsModel.getTransactionsReportsList());
                } else
                    handleResponseError(response);
                viewInterface.stopRefreshing();
            }

            @Override
            public void onFailure(Call<TransactionsReportsModel> call, Throwable t) {
                viewInterface.stopRefreshing();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * The blocking loader is dismissed on success and on network failure. An unsuccessful response
     * goes only to handleResponseError and does not trigger loadData.
     */
    private void getLookupsAndLoadData() {
        viewInterface.showLoading(getSupportFragmentManager());
        lookupsCall = apiService.getLookups();
        lookupsCall.enqueue(new Callback<LookupsModel>() {
            @Override
            public void onResponse(Call<LookupsModel> call, Response<LookupsModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    lookupsModel = response.body();
                    loadData();
                } else
                    handleResponseError(response);
            }

            @Override
            public void onFailure(Call<LookupsModel> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    /**
     * When the lookups are missing, the fetched rows are not shown. The remittance-status lookups
     * are passed so that rows can show status labels.
     */
    private void fillDate(ArrayList<TransactionsReportsItem> transactionsReportsItems) {
        if (lookupsModel != null)
            viewInterface.showTransactionsList(transactionsReportsItems, lookupsModel.getRemittanceStatus());
    }


    /**
     * Amend and inquire act at once, while cancel first asks for a reason through a dialog.
     */
    private void setRemittanceHistoryListener() {
        viewInterface.setRemittanceHistoryListener(new ExternalMoneyTransferHistoryViewInterface.RemittanceHistoryListener() {
            @Override
            public void onAmendClicked(RemittanceTransactionDetails remittanceTransactionDetails) {
                onAmendClick(remittanceTransactionDetails);
            }

            @Override
            public void onInquireClicked(int transactionID) {
                onInquireClick(transactionID);
            }

            @Override
            public void onCancelClicked(int transactionID) {
                showCancelRemittanceDialog(transactionID);
            }
        });
    }

    private void showCancelRemittanceDialog(int remittanceId) {
        // The reasons listed come from the lookups, and the chosen reason's id is sent along with
        // the remittance id.
        viewInterface.showCancelRemittanceDialog(lookupsModel.getCancellationReasons(), new CancellationDailogClickListener() {
            @Override
            public void onClick(int reasonId) {
                senCancelRemittanceRequest(remittanceId, reasonId);
            }
        });
    }

    /**
     * Success shows only a message; the list keeps its current rows until the next load.
     */
    private void senCancelRemittanceRequest(int id, int reasonId) {
        viewInterface.showLoading(getSupportFragmentManager());
        cancelRemittanceCall = apiService.cancelRemittance(id, reasonId);
        cancelRemittanceCall.enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    viewInterface.showSuccessMessage(getContext().getString(R.string.remittance_canceled_successfully));
                } else
                    handleResponseError(response);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });

    }

    /**
     * The row's details travel as an intent extra under INTENT_REMITTANCE_DETAILS; nothing here
     * waits for a result.
     */
    public void onAmendClick(RemittanceTransactionDetails remittanceTransactionDetails) {
        Intent intent = new Intent(getContext(), AmendRequestActivity.class);
        intent.putExtra(INTENT_REMITTANCE_DETAILS, remittanceTransactionDetails);
        getActivity().startActivity(intent);
    }

    /**
     * Sends an inquiry for one transaction id and only reports whether the request was accepted;
     * the list is not refreshed.
     */
    private void onInquireClick(int transactionID) {
        viewInterface.showLoading(getSupportFragmentManager());
        inquireRemittanceCall = apiService.inquireRemittance(transactionID);
        inquireRemittanceCall.enqueue(new Callback<BaseApiModel>() {
            @Override
            public void onResponse(Call<BaseApiModel> call, Response<BaseApiModel> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    viewInterface.dismissLoading();
                    viewInterface.showSuccessMessage(getContext().getString(R.string.message_inquire_remittance_status_sent));
                } else
                    handleResponseError(response);
            }

            @Override
            public void onFailure(Call<BaseApiModel> call, Throwable t) {
                viewInterface.dismissLoading();
                handleNetworkFailure(t, call.isCanceled());
            }
        });
    }

    @Override
    protected void stopApiCall() {
        // The isCanceled check skips calls that were already cancelled; a finished call can still
        // be cancelled harmlessly.
        if (transactionsReportsCall != null && !transactionsReportsCall.isCanceled())
            transactionsReportsCall.cancel();
        // onResume reloads only the transactions; the other calls end only when the screen closes.
        if (!getActivity().isFinishing())
            return;
        if (lookupsCall != null && !lookupsCall.isCanceled())
            lookupsCall.cancel();
        if (inquireRemittanceCall != null && !inquireRemittanceCall.isCanceled())
            inquireRemittanceCall.cancel();
        if (cancelRemittanceCall != null && !cancelRemittanceCall.isCanceled())
            cancelRemittanceCall.cancel();

    }

}
