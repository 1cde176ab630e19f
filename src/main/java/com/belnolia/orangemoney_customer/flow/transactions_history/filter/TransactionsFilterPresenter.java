/*
 * Drives the transactions filter screen. On construction it wires itself to the view and the data
 * manager, sets a default date range of the last two weeks, shows it, and starts loading lookups
 * behind a loading indicator. Lookup results fill the card, merchant and transaction-type lists,
 * while user actions update the selected items and the two calendars, and each date change keeps
 * the range ordered by moving the other end. Filtering puts the amount, the chosen IDs and the
 * formatted dates into a result Intent and finishes the activity with RESULT_OK.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;

import com.belnolia.orangemoney_customer.base.mvp.BasePresenter;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsModel;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.network.models.GenericTypesListModel;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.Calendar;

public class TransactionsFilterPresenter extends BasePresenter<TransactionsFilterView, TransactionsFilterDataManager> implements
        TransactionsFilterContract.TransactionsFilterCallback,
        TransactionsFilterContract.TransactionsFilterActionsListener {

    //region Constants

    public static final String INTENT_AMOUNT = "intent_amount";
    public static final String INTENT_CARD_ID = "intent_card_id";
    public static final String INTENT_TRANSACTION_TYPE_ID = "intent_transaction_type_id";
    public static final String INTENT_MERCHANT_ID = "intent_merchant_id";
    public static final String INTENT_FROM_DATE = "intent_from_date";
    public static final String INTENT_TO_DATE = "intent_to_date";

    //endregion

    //region Variables

    private GenericTypesListModel merchantsListResponse;
    private GenericTypesListModel transactionsTypesResponse;
    private MyCardsModel myCardsResponse;
    private GenericLookupItem selectedTransaction;
    /**
     * Captured once, at construction. It becomes the end date when a new start date passes the end
     * date.
     */
    private Calendar nowCalendar;
    private Calendar fromCalendar;
    private Calendar toCalendar;
    private GenericLookupItem selectedMerchant;
    private MyCardsItem selectedCard;

    private TransactionsFilterActivity activity;

    //endregion

    //region Constructors

    public TransactionsFilterPresenter(TransactionsFilterView transactionsFilterView, TransactionsFilterDataManager transactionsFilterDataManager, TransactionsFilterActivity activity) {
        // Order matters here. The listener and callback are registered before loadData, because
        // the data manager's join step calls the callback without a null check. The calendars are
        // created before showDatesInView reads them.
        super(transactionsFilterView, transactionsFilterDataManager);
        this.activity = activity;
        view.setActionsListener(this);
        dataManager.setTransactionsFilterCallback(this);
        getDateTimeFromCalenders();
        showDatesInView();
        setupEmptyResponses();
        loadData();
    }

    public void setFromCalendar(Calendar fromCalendar) {
        // A null calendar, as when the activity got no extra, keeps the default set in the
        // constructor.
        if (fromCalendar != null) {
            this.fromCalendar = fromCalendar;
            view.showFromDateText(fromCalendar);
        }
    }

    public void setToCalendar(Calendar toCalendar) {
        if (toCalendar != null) {
            this.toCalendar = toCalendar;
            view.showToDateText(toCalendar);
        }
    }

    //endregion

    //region Listeners

    private DatePickerDialog.OnDateSetListener getFromDateListener() {
        return (view, year, monthOfYear, dayOfMonth) -> {
            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, monthOfYear);
            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // The comparison uses full timestamps, time of day included, because only year, month
            // and day were changed above. Example: with the end on 10 May and the start set to 20
            // May, the end jumps to nowCalendar.
            if (toCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
                toCalendar.setTime(nowCalendar.getTime());

            showDatesInView();
        };
    }

    private DatePickerDialog.OnDateSetListener getToDateListener() {
        return (view, year, monthOfYear, dayOfMonth) -> {
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, monthOfYear);
            toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // An end date before the start drags the start to the same moment, so the range
            // shrinks to that single point.
            if (toCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
                fromCalendar.setTime(toCalendar.getTime());
            showDatesInView();
        };
    }

    //endregion

    //region Helper Methods

    private void setCalendarsToDefault() {
        // Both calendars carry the current date and time of day. With today being 15 June, the
        // range becomes 1 June to 15 June.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        // default range starts two weeks ago
        fromCalendar.add(Calendar.WEEK_OF_YEAR, -2);
    }

    private void getDateTimeFromCalenders() {
        nowCalendar = Calendar.getInstance();
        setCalendarsToDefault();
    }

    private void setupEmptyResponses() {
        merchantsListResponse = new GenericTypesListModel();
        transactionsTypesResponse = new GenericTypesListModel();
        myCardsResponse = new MyCardsModel();
    }

    private void loadData() {
        // The loading indicator is dismissed by onSuccess or by one of the error callbacks,
        // whichever the data manager reports.
        view.showLoading();
        dataManager.getLookups();
    }

    private void showDatesInView() {
        view.showToDateText(toCalendar);
        view.showFromDateText(fromCalendar);
    }

    //endregion

    //region Overridden Methods

    @Override
    public void onSessionTimeout() {
        // Each error callback first dismisses the loading indicator shown by loadData. A session
        // timeout then sends the user to the landing screen.
        view.dismissLoading();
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

    //endregion

    //region Implemented Filter Actions Listener Methods

    @Override
    public void onTransactionTypeSelected(GenericLookupItem selectedTransaction) {
        // A null selection is replaced by a new empty item rather than kept as null.
        if (selectedTransaction != null) {
            this.selectedTransaction = selectedTransaction;
        } else
            this.selectedTransaction = new GenericLookupItem();
    }

    @Override
    public void onMerchantSelected(GenericLookupItem selectedMerchant) {
        if (selectedMerchant != null) {
            this.selectedMerchant = selectedMerchant;
        } else
            this.selectedMerchant = new GenericLookupItem();
    }

    @Override
    public void onCardSelected(MyCardsItem selectedCard) {
        if (selectedCard != null) {
            this.selectedCard = selectedCard;
        } else
            this.selectedCard = new MyCardsItem();
    }

    @Override
    public void onFilterClicked() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(INTENT_AMOUNT, view.getTransactionAmount());
        // Example: if a card with ID 42 is chosen and no merchant or type is, INTENT_CARD_ID is
        // "42" and the other two ID extras are empty strings. A null selection and an item whose
        // ID is 0 both give an empty string.
        resultIntent.putExtra(INTENT_CARD_ID, selectedCard != null && selectedCard.getId() != 0 ? String.valueOf(selectedCard.getId()) : "");
        resultIntent.putExtra(INTENT_TRANSACTION_TYPE_ID, selectedTransaction != null && selectedTransaction.getId() != 0 ? String.valueOf(selectedTransaction.getId()) : "");
        resultIntent.putExtra(INTENT_MERCHANT_ID, selectedMerchant != null && selectedMerchant.getId() != 0 ? String.valueOf(selectedMerchant.getId()) : "");
        resultIntent.putExtra(INTENT_FROM_DATE, TimeHelper.getJsonDateFormatFromCalendar(fromCalendar));
        resultIntent.putExtra(INTENT_TO_DATE, TimeHelper.getJsonDateFormatFromCalendar(toCalendar));
        // Hands the result Intent back to the starting activity with RESULT_OK and closes this
        // screen.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onRestClicked() {
        // Creates fresh calendars, so the range returns to the last two weeks counted from now,
        // not from nowCalendar. The view then resets its own fields.
        setCalendarsToDefault();
        view.showToDateText(toCalendar);
        view.showFromDateText(fromCalendar);
        view.resetFields();
    }

    @Override
    public void onFromClicked() {
        view.showFromDatePicker(fromCalendar);
    }

    @Override
    public void onToClicked() {
        view.showToDatePicker(toCalendar);
    }

    @Override
    public void onFromDateSelected(int year, int month, int day) {
        // If the new start date is after the end date, the end date is reset to nowCalendar, as
        // in getFromDateListener.
        fromCalendar.set(Calendar.YEAR, year);
        fromCalendar.set(Calendar.MONTH, month);
        fromCalendar.set(Calendar.DAY_OF_MONTH, day);
        if (toCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
            toCalendar.setTime(nowCalendar.getTime());
        showDatesInView();
    }

    @Override
    public void onToDateSelected(int year, int month, int day) {
        toCalendar.set(Calendar.YEAR, year);
        toCalendar.set(Calendar.MONTH, month);
        toCalendar.set(Calendar.DAY_OF_MONTH, day);
        // Mirrors getToDateListener: an end date before the start moves the start to it.
        if (toCalendar.getTime().compareTo(fromCalendar.getTime()) < 0)
            fromCalendar.setTime(toCalendar.getTime());
        showDatesInView();
    }

    //endregion

    //region Callback Implemented Methods

    @Override
    public void onSuccess(FiltersLookupModel filtersLookupModel) {
        view.dismissLoading();
        // onSuccess runs only when all three requests succeeded, and each success stored its
        // model, so all three models were set here. getMyCardsModel would in any case return an
        // empty model rather than null.
        view.setCardsList(filtersLookupModel.getMyCardsModel().getMyCards());
        view.setMerchantsList(filtersLookupModel.getMerchantsListModel().getTypesList());
        view.setTransactionsTypesList(filtersLookupModel.getTransactionTypesModel().getLookupListModel());
    }

    //endregion
}
