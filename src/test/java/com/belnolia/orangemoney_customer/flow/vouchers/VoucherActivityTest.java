/*
 * Buys gift vouchers with a logged-in wallet, either from the VoucherActivity catalogue or from
 * VouchersListActivity for one product. Both paths pass through the count sheet, shared in
 * countTwoAndGoOn, to the quote dialog, and then the store balance is checked. The history test
 * buys through the product screen first, so the history tab has an order to list.
 */
package com.belnolia.orangemoney_customer.flow.vouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.vouchers.list.VouchersListActivity;
import com.belnolia.orangemoney_customer.flow.vouchers.main.VoucherActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.WalletServer;

/** Buy gift vouchers from the catalogue, and vouchers of one product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VoucherActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound row, and the
     * itemView access then throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In the count sheet: minus at one only warns, plus makes it two, then Next asks for the quote. */
    private static void countTwoAndGoOn(FragmentActivity screen) {
        // The sheet is found by its fragment tag. Minus at one only shows a toast, so one plus
        // makes the count two.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("VoucherSelectCountDialog").requireView();
        AppHost.click(sheet.findViewById(R.id.btn_minus));
        assertEquals(screen.getString(R.string.card_number_error_mesg), ShadowToast.getTextOfLatestToast());
        AppHost.click(sheet.findViewById(R.id.btn_plus));
        AppHost.click(sheet.findViewById(R.id.btn_next));
    }

    @Test
    public void buyingTwoVouchersOfACategoryProduct() {
        FragmentActivity screen = AppHost.launch(VoucherActivity.class);
        assertTrue(AppHost.texts(screen).containsAll(List.of("Games", "Entertainment", "Game Store", "Play Points")));

        RecyclerView products = ((View) screen.findViewById(R.id.chip_filter_group).getParent()).findViewById(R.id.recycler_view);
        // Tapping the product name opens its values in a nested list inside the same row, which is
        // then fetched from row 0 again.
        AppHost.click(row(products, 0).findViewById(R.id.tv_product_name));
        RecyclerView values = row(products, 0).findViewById(R.id.rv_vouchers);
        assertTrue(AppHost.texts(values).contains("Game Store 10 JOD"));
        AppHost.click(row(values, 0));
        countTwoAndGoOn(screen);

        List<String> confirm = AppHost.dialogTexts();
        // Two vouchers of 10 JOD plus a 1.000 fee: 20.000 + 1.000 = 21.000.
        assertTrue(confirm.toString(), confirm.contains("Buy 2 × Game Store 10 JOD?\nFees: 1.000 JOD\nTotal: 21.000 JOD"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains(app.getString(R.string.dialog_success_voucher_purchase)));
        // Both purchases here fit a 500.000 start: 500.000 − 21.000 = 479.000, and 500.000 −
        // 11.000 = 489.000 below.
        assertEquals("479.000", WalletServer.current().store().wallet("0790000001").balance().toPlainString());
    }

    @Test
    public void theHistoryListsTheOrderWithItsCodes() {
        buyFromTheProductScreen();
        FragmentActivity screen = AppHost.launch(VoucherActivity.class);
        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 is the history; its texts are read only after settling.
        AppHost.settle();
        List<String> shown = AppHost.texts(screen);
        assertTrue(shown.toString(), shown.contains("Play Points"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\w{3}\\. \\d{2}, \\d{4} \\d{2}:\\d{2} [AP]M")));
        // One code per voucher bought, each made of three groups of four upper-case hex digits;
        // the date line checked above has three letters and a dot, the day, the year and a 12-hour
        // time.
        assertEquals(shown.toString(), 2, shown.stream().filter(t -> t.matches("Code: [0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}")).count());
    }

    /** VouchersListActivity lists one product's values and buys from it with the quote's fees and total. */
    private void buyFromTheProductScreen() {
        // The extra selects the product whose values the screen lists; the quote below shows they
        // are Play Points.
        Intent intent = new Intent(app, VouchersListActivity.class).putExtra("voucher_product_id", 12);
        FragmentActivity screen = AppHost.launch(VouchersListActivity.class, intent);
        RecyclerView values = screen.findViewById(R.id.recycler_view);
        AppHost.click(row(values, 0));
        countTwoAndGoOn(screen);
        // 2 × 5 JOD plus a 1.000 fee gives 11.000.
        assertTrue(AppHost.dialogTexts().contains("Buy 2 × Play Points 5 JOD?\nFees: 1.000 JOD\nTotal: 11.000 JOD"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("489.000", WalletServer.current().store().wallet("0790000001").balance().toPlainString());
    }

    @Test
    public void buyingFromOneProductsScreen() {
        buyFromTheProductScreen();
    }
}
