/*
 * Hosts the transactions filter screen with slide_up and slide_down transitions. It reads an
 * optional from date and to date passed by the caller as Serializable Calendar extras and hands
 * them to the presenter, which otherwise keeps its own default two-week range.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history.filter;

import android.os.Bundle;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;

import java.util.Calendar;

public class TransactionsFilterActivity extends BaseMvpActivity<TransactionsFilterPresenter> {

    private Calendar fromCalendar;
    private Calendar toCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        // The presenter has already set default calendars in its constructor. The setters below
        // replace them only when an extra was present, because a missing extra leaves the field
        // null.
        getExtrasFromIntent();
        presenter.setFromCalendar(fromCalendar);
        presenter.setToCalendar(toCalendar);
    }

    @Override
    protected TransactionsFilterPresenter getPresenter() {
        return new TransactionsFilterPresenter(
                new TransactionsFilterView(this),
                new TransactionsFilterDataManager(this),
                this
        );
    }

    private void getExtrasFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromCalendar = (Calendar) extras.getSerializable("from_calendar");
            toCalendar = (Calendar) extras.getSerializable("to_calendar");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs with the opening transition so that closing by back press uses slide_down.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
