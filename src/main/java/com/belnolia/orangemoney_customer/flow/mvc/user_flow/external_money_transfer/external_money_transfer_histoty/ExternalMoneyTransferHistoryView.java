/*
 * Builds the remittance history screen from its layout: two date fields, a close button, a
 * swipe-to-refresh list and an empty-state panel. The controller hands it listener objects through
 * the setters, and the click, refresh and row handlers call those listeners when the user acts.
 * Each list render reverses the rows and installs a new adapter. The view also builds the
 * cancellation-reason dialog and the date pickers, which are capped at today.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.base.BaseView;
import com.belnolia.orangemoney_customer.flow.mvc.base.ContextInterface;
import com.belnolia.orangemoney_customer.flow.mvc.models.GenericLookupModel;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.CancellationAlertDialog;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.fragmets.CancellationDailogClickListener;
import com.belnolia.orangemoney_customer.flow.transactions_history.models.TransactionsReportsItem;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class ExternalMoneyTransferHistoryView extends BaseView implements ExternalMoneyTransferHistoryViewInterface {

    /**
     * Looked up once in the constructor; taps on these fields open the date pickers through the
     * controller.
     */
    private final EditText fromTextInputEditText;
    private final EditText toTextInputEditText;
    /**
     * These stay null until the controller calls the matching setter, and the click handlers call
     * them without null checks, so they must be set before the user can interact.
     */
    private DatePickerViewInterface.FromDateClickListener fromDateClickListener;
    private DatePickerViewInterface.ToDateClickListener toDateClickListener;
    private ExternalMoneyTransferHistoryViewInterface.CancelClickListener cancelClickListener;
    private ExternalMoneyTransferHistoryViewInterface.RefreshingListener refreshingListener;
    private ExternalMoneyTransferHistoryViewInterface.RemittanceHistoryListener remittanceHistoryListener;
    private ImageButton cancel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llEmptyData;
    /**
     * Fragment manager tag for the cancellation dialog.
     */
    private static final String CANCEL_REMITTANCE_DIALOG_TAG = "cancel_remittance_dialog_tag";

    public ExternalMoneyTransferHistoryView(ContextInterface contextInterface) {
        super(contextInterface);
        // Inflated with no parent, so the layout's root becomes rootView without being attached
        // anywhere here.
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.fragment_international_transfer, null, false);

        fromTextInputEditText = rootView.findViewById(R.id.et_from_date);
        toTextInputEditText = rootView.findViewById(R.id.et_to_date);
        cancel = rootView.findViewById(R.id.ib_cancel);
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        recyclerView = rootView.findViewById(R.id.rv_transactions);
        // A default LinearLayoutManager gives a vertical, top-to-bottom list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        llEmptyData=rootView.findViewById(R.id.ll_empty_data);

        setViewClickListener();
    }

    /**
     * The handlers read the listener fields at click time, so setting a listener after this runs
     * still takes effect.
     */
    private void setViewClickListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelClickListener.onCancelButtonClicked();
            }
        });
        fromTextInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDateClickListener.onFromClicked();
            }
        });
        toTextInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDateClickListener.onToClicked();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshingListener.onRefresh();
            }
        });
    }

    @Override
    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    public void setRefreshingListener(RefreshingListener refreshingListener) {
        this.refreshingListener = refreshingListener;
    }

    @Override
    public void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showTransactionsList(ArrayList<TransactionsReportsItem> transactionsReportsItems, ArrayList<GenericLookupModel> genericLookupModels) {
        // A null or empty list shows the empty-state panel and leaves the current adapter in
        // place.
        if (transactionsReportsItems == null || transactionsReportsItems.size() < 1) {
            displayNoDataFound(true);
        } else {
            // The passed list is reversed in place, not a copy, so rows A,B,C appear as C,B,A and
            // the caller's list object is reordered as well.
            Collections.reverse(transactionsReportsItems);
            displayNoDataFound(false);
            // A new adapter is made on every render, which resets the scroll position. The row
            // listener is copied in at this point, so a later setter call does not reach an
            // adapter already shown.
            RemittanceHistoryRecyclerAdapter recyclerAdapter = new RemittanceHistoryRecyclerAdapter(getContext());
            recyclerAdapter.setRemittanceHistoryListener(remittanceHistoryListener);
            recyclerAdapter.setItems(transactionsReportsItems);
            recyclerAdapter.setStatusTypes(genericLookupModels);
            recyclerView.setAdapter(recyclerAdapter);
        }
    }

    @Override
    public void showCancelRemittanceDialog(ArrayList<GenericLookupModel> listItems, CancellationDailogClickListener cancellationListener) {
        CancellationAlertDialog.Builder builder = new CancellationAlertDialog.Builder();
        builder.setMessage(getContext().getString(R.string.title_sure_want_cancel))
                .setCancellationList(listItems)
                .setPositiveButton(getContext().getString(R.string.btn_ok), new CancellationDailogClickListener() {
                    @Override
                    public void onClick(int reasonID) {
                        cancellationListener.onClick(reasonID);

                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CancellationAlertDialog dialog = builder.build();
        // Blocks dismissal with the back key or an outside tap, so the user has to choose one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), CANCEL_REMITTANCE_DIALOG_TAG);
    }

    @Override
    public void setRemittanceHistoryListener(RemittanceHistoryListener remittanceHistoryListener) {
        this.remittanceHistoryListener = remittanceHistoryListener;
    }

    /**
     * Shows exactly one of the list and the empty panel at a time.
     */
    private void displayNoDataFound(Boolean noDataFound) {
        if (noDataFound) {
            recyclerView.setVisibility(View.GONE);
            llEmptyData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmptyData.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFromDateText(Calendar fromCalendar) {
        fromTextInputEditText.setText(formatDate(fromCalendar));

    }

    @Override
    public void showToDateText(Calendar toCalendar) {
        toTextInputEditText.setText(formatDate(toCalendar));
    }

    /**
     * Display formatting is left to TimeHelper, which receives the context; the controller formats
     * its request strings separately.
     */
    private String formatDate(Calendar calendar) {
        return TimeHelper.getYearMontDayFromCalendar(getContext(), calendar);
    }

    @Override
    public void showDatePickerDialogWithTodayAsMax(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar) {
        // The picker opens on the given calendar's date. Calendar and DatePickerDialog both number
        // months 0 to 11, so the month passes through unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The cap is recomputed as the current time in milliseconds each time a picker opens.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        datePickerDialog.show();
    }

    @Override
    public void setFromDateClickListener(DatePickerViewInterface.FromDateClickListener fromDateClickListener) {
        this.fromDateClickListener = fromDateClickListener;
    }

    @Override
    public void setToDateClickListener(DatePickerViewInterface.ToDateClickListener toDateClickListener) {
        this.toDateClickListener = toDateClickListener;
    }

}
