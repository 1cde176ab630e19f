/*
 * Checks the transaction history tab against the stub WalletServer. Each test writes debits into
 * its Store, sometimes changing the JSON record a debit returns, then opens the tab and reads the
 * rows. setUp boots the app and logs in as 0790000001 before every test. filter drives the filter
 * screen by hand: it builds that screen from the intent the tab started it with, runs the test's
 * changes, presses Filter and passes the result back to the tab. rows drops the date lines, so
 * assertions compare only pairs of type and amount, in the order shown.
 */
package com.belnolia.orangemoney_customer.flow.transactions_history;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Spinner;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.flow.transactions_history.filter.TransactionsFilterActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import stub.backend.Store;
import stub.backend.WalletServer;

/** The history tab lists the wallet's transactions from GetTransactions, and its filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsHistoryTest {
    /**
     * Taken when the test instance is built; two tests reach the Store through it to seed their
     * debits.
     */
    private final WalletServer server = WalletServer.current();

    @Before
    public void setUp() {
        // Each test starts booted and logged in as 0790000001, the wallet whose Store record the
        // debits below are written against.
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
    }

    /** After transfers, the tab lists those of the last two weeks; a type, then a date range, leave only the matching rows. */
    @Test
    public void tabListsTransfersAndFilters() {
        Store.Wallet ahmad = server.store().wallet("0790000001");
        server.store().debit(ahmad, 10, new BigDecimal("20"), new BigDecimal("0.25"), "0790000002");
        server.store().debit(ahmad, 30, new BigDecimal("50"), new BigDecimal("1.5"), "JO94CBJO0010000000000131000302");
        JsonObject old = server.store().debit(ahmad, 10, new BigDecimal("7"), BigDecimal.ZERO, "0790000002");
        // The third debit is back-dated 40 days by rewriting transactionDate on the record that
        // debit returned, using the same date-time pattern as the rest of this class.
        old.addProperty("transactionDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(daysAgo(40).getTime()));

        NavigationActivity nav = openTab();
        // The 40-day-old debit is left out, and the 50.000 IBAN transfer, written after the 20.000
        // one, is listed first.
        assertEquals(List.of("IBAN transfer", "50.000 JOD", "Wallet transfer", "20.000 JOD"), rows(nav));

        filter(nav, screen -> select(screen, R.id.spinner_type, "IBAN transfer"));
        assertEquals(List.of("IBAN transfer", "50.000 JOD"), rows(nav));

        filter(nav, screen -> {
            // A range from 45 to 30 days ago holds only the debit back-dated to 40 days.
            pickDate(screen, R.id.btn_from_date, daysAgo(45));
            pickDate(screen, R.id.btn_to_date, daysAgo(30));
        });
        assertEquals(List.of("Wallet transfer", "7.000 JOD"), rows(nav));

        // The range the tab holds comes back on the filter's date buttons.
        filter(nav, screen -> {
            // The date buttons show MMM dd, yyyy; daysAgo is called again here and gives the same
            // days as the range picked above.
            SimpleDateFormat day = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            assertEquals(day.format(daysAgo(45).getTime()), ((Button) screen.findViewById(R.id.btn_from_date)).getText().toString());
            assertEquals(day.format(daysAgo(30).getTime()), ((Button) screen.findViewById(R.id.btn_to_date)).getText().toString());
        });
    }

    /** The amount, merchant and card of the filter each reach GetTransactions; filters left at "all" send nothing. */
    @Test
    public void filtersByAmountMerchantAndCard() {
        Store.Wallet ahmad = server.store().wallet("0790000001");
        // The two merchant payments differ in both amount and merchant, so each filter below
        // leaves exactly one of them.
        merchant(server.store().debit(ahmad, 75, new BigDecimal("12"), BigDecimal.ZERO, "City Market"), 301, "City Market");
        merchant(server.store().debit(ahmad, 75, new BigDecimal("9"), BigDecimal.ZERO, "Fresh Bakery"), 302, "Fresh Bakery");
        // CardId is added to the record after the debit, in the same way as the merchant fields.
        server.store().debit(ahmad, 20, new BigDecimal("30"), BigDecimal.ZERO, "4111111111111111").addProperty("CardId", 11);
        NavigationActivity nav = openTab();

        // An amount of 9 leaves only the 9.000 Fresh Bakery payment.
        filter(nav, screen -> AppHost.type(screen.findViewById(R.id.et_transaction_amount), "9"));
        assertEquals(List.of("Merchant payment", "9.000 JOD"), rows(nav));
        // City Market leaves only its 12.000 payment.
        filter(nav, screen -> select(screen, R.id.spinner_merchant, "City Market"));
        assertEquals(List.of("Merchant payment", "12.000 JOD"), rows(nav));
        filter(nav, screen -> select(screen, R.id.spinner_card, "Daily card - 4111111111111111"));
        assertEquals(List.of("Card transfer", "30.000 JOD"), rows(nav));
    }

    /** A start date picked after the end date leaves a usable range: the end goes back to today. */
    @Test
    public void aStartAfterTheEndStillLists() {
        Store.Wallet ahmad = WalletServer.current().store().wallet("0790000001");
        WalletServer.current().store().debit(ahmad, 10, new BigDecimal("20"), new BigDecimal("0.25"), "0790000002");
        NavigationActivity nav = openTab();
        filter(nav, screen -> {
            // The end is picked first, 30 days ago, and then a start 5 days ago, which lies after
            // that end.
            pickDate(screen, R.id.btn_to_date, daysAgo(30));
            pickDate(screen, R.id.btn_from_date, daysAgo(5));
        });
        // The 20.000 debit made today is still listed under the corrected range.
        assertEquals(List.of("Wallet transfer", "20.000 JOD"), rows(nav));
    }

    /** An afternoon transaction shows its time on the 12-hour clock its AM/PM marker belongs to. */
    @Test
    public void showsAnAfternoonTimeWithPm() {
        Store.Wallet ahmad = WalletServer.current().store().wallet("0790000001");
        Calendar afternoon = daysAgo(1);
        // 15:30 on the 24-hour clock is 03:30 PM on the 12-hour clock.
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        afternoon.set(Calendar.MINUTE, 30);
        WalletServer.current().store().debit(ahmad, 10, new BigDecimal("20"), BigDecimal.ZERO, "0790000002")
                .addProperty("transactionDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(afternoon.getTime()));
        NavigationActivity nav = openTab();
        // The expected line joins the MMM. dd, yyyy date with the two-digit 12-hour time: 15 − 12
        // = 3, written as 03.
        assertTrue(texts(nav.findViewById(R.id.rv_transactions)).contains(
                new SimpleDateFormat("MMM. dd, yyyy", Locale.US).format(afternoon.getTime()) + " 03:30 PM"));
    }

    /** A merchant payment as the server records it. */
    private static void merchant(JsonObject payment, int merchantId, String name) {
        // The record gets a merchant id and a name, which the merchant filter and its spinner then
        // match on.
        payment.addProperty("MerchantId", merchantId);
        payment.addProperty("merchantName", name);
    }

    /** The app's main screen on the history tab, as the user chooses it in the bottom navigation. */
    private static NavigationActivity openTab() {
        NavigationActivity nav = AppHost.launch(NavigationActivity.class);
        ((BottomNavigationView) nav.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_transaction_history);
        // Choosing the item through setSelectedItemId, as a tap would, and then settling lets the
        // list load before rows reads it.
        AppHost.settle();
        return nav;
    }

    /** The type and amount of each row the tab shows. */
    private static List<String> rows(NavigationActivity nav) {
        List<String> out = new java.util.ArrayList<>();
        for (String text : texts(nav.findViewById(R.id.rv_transactions))) {
            // A line that starts with a three-letter month and a dot, a two-digit day and a
            // four-digit year is the date-and-time line and is skipped; all other lines are kept
            // in order.
            if (!text.matches("\\w{3}\\. \\d{2}, \\d{4} .*")) {
                out.add(text);
            }
        }
        return out;
    }

    private static void select(Activity screen, int spinnerId, String label) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by their String.valueOf text, so the label must match exactly
            // what the spinner shows.
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
        // A label that is not offered fails the test instead of leaving the spinner on its
        // previous choice.
        throw new AssertionError("no " + label + " to choose");
    }

    /** Opens the filter from the tab, lets the user act on it, presses Filter and hands its result back to the tab. */
    private static void filter(NavigationActivity nav, Consumer<TransactionsFilterActivity> act) {
        click(nav.findViewById(R.id.btn_filter));
        // Robolectric records the start instead of running it, so the filter screen is built here
        // from the exact intent the tab sent, with whatever values it carries.
        ShadowActivity.IntentForResult started = shadowOf(nav).getNextStartedActivityForResult();
        TransactionsFilterActivity screen = Robolectric.buildActivity(TransactionsFilterActivity.class, started.intent).setup().get();
        AppHost.settle();
        act.accept(screen);
        AppHost.settle();
        click(screen.findViewById(R.id.btn_filter));
        // Filter must finish the screen, or there would be no result to pass back.
        assertTrue(screen.isFinishing());
        // The tab gets the filter's result code and intent as if the screen had returned on its
        // own; without this the tab would keep its old list.
        shadowOf(nav).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.settle();
    }

    private static void pickDate(Activity screen, int buttonId, Calendar date) {
        click(screen.findViewById(buttonId));
        // The newest dialog must be the date picker the button opened; any other kind of dialog
        // fails the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, and so is the month that updateDate takes, so it is passed
        // unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button hands the picked date to the filter screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // The current time of day is kept and only the date moves back; Calendar.add carries
        // across month and year boundaries, and 0 days gives now.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }
}
