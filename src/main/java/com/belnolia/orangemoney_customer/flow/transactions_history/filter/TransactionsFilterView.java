/*
 * Builds the filter screen for the transaction history and sends every tap, date pick and spinner
 * choice to the actions listener. The listener decides what to do and calls back into this view to
 * show dates, open date pickers, fill the lookup spinners or reset the fields. Each list setter
 * inserts an "all" entry at index 0 of the list it receives and builds its adapter from that same
 * list, so a spinner position is also a list index. All click and selection lambdas use
 * actionsListener when they fire, so setActionsListener must run before the user can interact with
 * the screen.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;
import com.belnolia.orangemoney_customer.base.mvp.BaseView;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.my_cards.models.MyCardsItem;
import com.belnolia.orangemoney_customer.network.models.GenericLookupItem;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.belnolia.orangemoney_customer.utils.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionsFilterView extends BaseView implements TransactionsFilterContract.TransactionsFilterViewInterface {
    private TransactionsFilterContract.TransactionsFilterActionsListener actionsListener;
    /**
     * Searchable spinners for type, merchant and card. Each starts empty until its list setter
     * gets a non-empty list.
     */
    private SearchableSpinner spinnerTransactionTypes, spinnerMerchants, spinnerCards;
    /**
     * Date buttons that both open the pickers and show the chosen dates as their text.
     */
    private MaterialButton btn_from, btn_to;
    private EditText editTextTransactionAmount;
    private Button buttonFilter, buttonReset;


    public TransactionsFilterView(ContextInterface contextInterface) {
        super(contextInterface);
        // The layout is inflated with no parent into the inherited rootView. It must exist before
        // getReferencesForViews runs, and the buttons must be found before setClickListeners
        // attaches handlers.
        rootView = LayoutInflater.from(contextInterface.getContext()).inflate(R.layout.activity_filters, null);
        getReferencesForViews();
        setClickListeners();
    }

    private void getReferencesForViews() {
        spinnerTransactionTypes = rootView.findViewById(R.id.spinner_type);
        spinnerMerchants = rootView.findViewById(R.id.spinner_merchant);
        spinnerCards = rootView.findViewById(R.id.spinner_card);
        btn_from = rootView.findViewById(R.id.btn_from_date);
        btn_to = rootView.findViewById(R.id.btn_to_date);
        editTextTransactionAmount = rootView.findViewById(R.id.et_transaction_amount);
        buttonFilter = rootView.findViewById(R.id.btn_filter);
        buttonReset = rootView.findViewById(R.id.btn_reset);
    }

    private void setClickListeners() {
        // The listener is looked up when a click happens, not when the handler is attached, so it
        // can be set after the constructor returns.
        buttonReset.setOnClickListener(view -> actionsListener.onRestClicked());
        btn_from.setOnClickListener(view -> actionsListener.onFromClicked());
        btn_to.setOnClickListener(view -> actionsListener.onToClicked());
        buttonFilter.setOnClickListener(view -> actionsListener.onFilterClicked());
    }

    @Override
    public void showFromDateText(Calendar c) {
        btn_from.setText(formatDate(c));
    }

    @Override
    public void showToDateText(Calendar c) {
        btn_to.setText(formatDate(c));
    }

    @Override
    public void showFromDatePicker(Calendar c) {
        // DatePickerDialog reports the month zero-based like Calendar, and it is passed to the
        // listener unchanged.
        showDatePickerDialogWithTodayAsMax(c, (view, year, month, dayOfMonth) -> actionsListener.onFromDateSelected(year, month, dayOfMonth));
    }

    @Override
    public void showToDatePicker(Calendar c) {
        showDatePickerDialogWithTodayAsMax(c, (view, year, month, dayOfMonth) -> actionsListener.onToDateSelected(year, month, dayOfMonth));
    }

    /**
     * Opens a picker preset to the year, month and day of c. The latest date it allows is the
     * current moment, so future days cannot be picked, but no earliest date is set.
     */
    private void showDatePickerDialogWithTodayAsMax(Calendar c, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The current epoch milliseconds, which DatePicker.setMaxDate expects.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        datePickerDialog.show();
    }

    private String formatDate(Calendar calendar) {
        return TimeHelper.getYearMontDayFromCalendar(getContext(), calendar);
    }

    @Override
    public void setActionsListener(TransactionsFilterContract.TransactionsFilterActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public void setTransactionsTypesList(ArrayList<GenericLookupItem> transactionsTypesList) {
        // If the list is null or empty, the type spinner is left as it was and stays enabled; the
        // merchant and card setters disable their spinners in that case.
        if (transactionsTypesList != null && transactionsTypesList.size() > 0) {
            // The caller's list is changed in place. Putting the "all" item at 0 keeps list and
            // adapter aligned: position 0 is "all" and position 1 is the first server item.
            // Passing the same list again adds a second "all" row.
            transactionsTypesList.add(0, new GenericLookupItem(getContext().getString(R.string.title_all_transactions_ar), getContext().getString(R.string.title_all_transactions_en)));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(transactionsTypesList));
            spinnerTransactionTypes.setAdapter(adapter);
            spinnerTransactionTypes.setTitle(getContext().getString(R.string.title_choose_type_transaction));
            spinnerTransactionTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Hands the listener the lookup object itself, not the display string, taken
                    // at the same index as the adapter row.
                    actionsListener.onTransactionTypeSelected(transactionsTypesList.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void setMerchantsList(ArrayList<GenericLookupItem> merchantsList) {
        if (merchantsList != null && merchantsList.size() > 0) {
            merchantsList.add(0, new GenericLookupItem(getContext().getString(R.string.title_all_merchent_ar), getContext().getString(R.string.title_all_merchent_en)));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getLocaleGenericTypeModel(merchantsList));
            spinnerMerchants.setAdapter(adapter);
            spinnerMerchants.setTitle(getContext().getString(R.string.title_choose_merchent));
            spinnerMerchants.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    actionsListener.onMerchantSelected(merchantsList.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // With no merchants the spinner is disabled, so no selection callback can fire.
            spinnerMerchants.setEnabled(false);
        }
    }

    /**
     * Turns each lookup item into its Arabic or English display name, in list order, so adapter
     * rows line up with list indices. It serves both the type and the merchant spinners.
     */
    private List<String> getLocaleGenericTypeModel(List<GenericLookupItem> merchantsList) {
        List<String> locale = new ArrayList<>();
        // The language choice is read from the preferences on each call, so a list filled after a
        // language change uses the new language.
        if (AppPreferences.isArabicPreferredLanguage(contextInterface.getApplicationContext())) {
            for (GenericLookupItem item : merchantsList)
                locale.add(item.getArabicDisplayName());
        } else {
            for (GenericLookupItem item : merchantsList)
                locale.add(item.getEnglishDisplayName());
        }
        return locale;
    }

    @Override
    public void setCardsList(ArrayList<MyCardsItem> cardsList) {
        if (cardsList != null && cardsList.size() > 0) {
            // The "all" card is built from a title string only. ArrayAdapter shows each
            // MyCardsItem through its toString.
            cardsList.add(0, new MyCardsItem(getContext().getString(R.string.title_all_cards)));
            ArrayAdapter<MyCardsItem> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cardsList);
            spinnerCards.setAdapter(adapter);
            spinnerCards.setTitle(getContext().getString(R.string.title_select_card));
            spinnerCards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    actionsListener.onCardSelected(cardsList.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            spinnerCards.setEnabled(false);
        }
    }

    @Override
    public void resetFields() {
        // Position 0 of each spinner is the "all" entry added by the setters. Only the spinners
        // and the amount field are cleared here; the date button labels are left as they are.
        spinnerTransactionTypes.setSelection(0);
        spinnerMerchants.setSelection(0);
        spinnerCards.setSelection(0);
        editTextTransactionAmount.setText("");
    }

    @Override
    public String getTransactionAmount() {
        // Returns trimmed text, which is an empty string when the field is blank. It is not parsed
        // or checked here.
        return editTextTransactionAmount.getText().toString().trim();
    }

}
