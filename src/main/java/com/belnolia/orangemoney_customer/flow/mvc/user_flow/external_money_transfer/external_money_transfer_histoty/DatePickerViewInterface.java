/*
 * Declares a view that displays a from date and a to date from Calendar values, opens a date
 * picker capped at today, and reports taps on either date field through separate one-method
 * listeners.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import android.app.DatePickerDialog;

import com.belnolia.orangemoney_customer.flow.mvc.base.ViewInterface;

import java.util.Calendar;

public interface DatePickerViewInterface extends ViewInterface {
    void showFromDateText(Calendar cal);
    void showToDateText(Calendar cal);

    void showDatePickerDialogWithTodayAsMax(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar currentDate);

    void setFromDateClickListener(DatePickerViewInterface.FromDateClickListener clickListener);
    void setToDateClickListener(DatePickerViewInterface.ToDateClickListener clickListener);

    interface FromDateClickListener{
        void onFromClicked();
    }

    interface ToDateClickListener{
        void onToClicked();
    }
}
