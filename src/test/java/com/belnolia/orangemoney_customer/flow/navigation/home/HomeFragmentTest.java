/*
 * Exercises the Home tab of NavigationActivity after log in: the balance, the card carousel, the
 * action list, the ATM code dialog from withdraw, and the request-card flow with its fee quote.
 * The public helpers home, row and pull are shared with other tests. home boots a fresh app and
 * backend and logs in; row forces a RecyclerView to bind a given adapter position; pull calls the
 * refresh listener directly. A card request takes the balance from 500.000 to 495.000 JOD, whether
 * it is made through the API client or through the on-screen form.
 */
package com.belnolia.orangemoney_customer.flow.navigation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Home, withdraw (the ATM code) and request a card, from Home after log in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** Home as NavigationActivity opens it after the wallet has logged in. */
    public static NavigationActivity home(String phone, String password) {
        // Booting here gives every call a new backend, so calling home a second time in one test
        // drops all earlier backend state.
        AppHost.boot();
        AppHost.logIn(phone, password);
        return AppHost.launch(NavigationActivity.class);
    }

    /** A list's row, scrolled into view as a swipe would (the carousel shows one tile at a time). */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // scrollToPosition only asks for a layout. Measuring with EXACTLY at the list's current
        // size and laying it out in place runs that pass now. The holder for position is then
        // bound, and findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a SwipeRefreshLayout down: its listener runs as after a user's pull. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // SwipeRefreshLayout has a setter for its listener but no getter, so the private mListener
        // field is read by reflection. If the library renames that field, getDeclaredField throws
        // NoSuchFieldException, which this method declares.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // settle runs the reload the listener queued, so the new balance and tiles are on screen
        // before the asserts read them.
        AppHost.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalanceCardsAndServicesAndPullReloads() throws Exception {
        NavigationActivity nav = home("0790000001", "Pass@1234");
        assertEquals("500.000 JOD", text(nav, R.id.tv_wallet_balance));
        // Tile 0 shows the existing card's name, number, expiry and balance; tile 1 offers a card
        // request.
        assertEquals(List.of("Daily card", "4111111111111111", "05/28", "150.000"), AppHost.texts(row(nav, R.id.vp_cards, 0)));
        assertEquals(List.of("Request a card"), AppHost.texts(row(nav, R.id.vp_cards, 1)));
        // This wallet has eight actions in this order; index 1, Withdraw, is the row
        // withdrawSendsTheAtmCode taps.
        assertEquals(List.of("Pay", "Withdraw", "Money transfer", "Remittances", "Bills", "IBAN transfer", "Card transfer",
                "Gift cards"), AppHost.texts(nav.findViewById(R.id.rv_home_actions)));

        // The same wallet requests a card elsewhere; pulling Home down shows the fees taken and the request.
        assertTrue(RetrofitClient.getClient(nav).create(ApiInterface.class)
                .requestCard(null, false, "AHMAD ALI", "Amman", true).execute().body().isSuccess());
        // The request went through RetrofitClient and not through the screen, so only the pull
        // updates Home. The balance becomes 500.000 less the 5.000 fee, 495.000, and tile 1 turns
        // into the request's status.
        pull(nav.findViewById(R.id.swipe_refresh_layout));
        assertEquals("495.000 JOD", text(nav, R.id.tv_wallet_balance));
        assertEquals("Your card request", AppHost.texts(row(nav, R.id.vp_cards, 1)).get(0));
        assertEquals("Under review", AppHost.texts(row(nav, R.id.vp_cards, 1)).get(1));
    }

    @Test
    public void walletWithFewServicesHasTheirActionsOnlyAndNoCardRequest() {
        NavigationActivity nav = home("0790000002", "Pass@5678");
        assertEquals("100.000 JOD", text(nav, R.id.tv_wallet_balance));
        // Wallet 0790000002 gets only three actions, and tapping its tile 0 opens a coming-soon
        // dialog instead of a request form.
        assertEquals(List.of("Money transfer", "Remittances", "Bills"), AppHost.texts(nav.findViewById(R.id.rv_home_actions)));
        AppHost.click(row(nav, R.id.vp_cards, 0));
        assertEquals(List.of("This service will be activated soon", "OK"), AppHost.dialogTexts());
    }

    @Test
    public void withdrawSendsTheAtmCode() {
        NavigationActivity nav = home("0790000001", "Pass@1234");
        // Row 1 is Withdraw in the order asserted in the first test.
        AppHost.click(row(nav, R.id.rv_home_actions, 1).findViewById(R.id.tv_label_action));
        assertTrue(AppHost.dialogTexts().containsAll(List.of("ATM code", "The ATM code was sent to you by SMS")));
    }

    @Test
    public void requestCardQuotesFeesThenHomeShowsTheRequest() {
        NavigationActivity nav = home("0790000001", "Pass@1234");
        AppHost.click(row(nav, R.id.vp_cards, 1));
        AlertDialog form = (AlertDialog) AppHost.dialog();
        TextInputLayout name = form.findViewById(R.id.til_name_on_card);
        assertEquals("Amman, Jordan", ((TextInputLayout) form.findViewById(R.id.til_address)).getEditText().getText().toString());
        // Positive with an empty name sets the name error and leaves the form showing, so a failed
        // check must not dismiss the dialog.
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please fill in the field", name.getError().toString());
        assertTrue(form.isShowing());

        AppHost.type(name.getEditText(), "AHMAD ALI");
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        // The fee is quoted before any money moves. The balance still reads 500.000 until the
        // second positive press and reads 495.000 after it.
        assertTrue(AppHost.dialogTexts().contains("The card fees are 5.000 JOD"));
        assertEquals("500.000 JOD", text(nav, R.id.tv_wallet_balance));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialogTexts().contains("Success"));
        assertEquals("495.000 JOD", text(nav, R.id.tv_wallet_balance));
        List<String> tile = AppHost.texts(row(nav, R.id.vp_cards, 1));
        assertEquals(List.of("Your card request", "Under review"), tile.subList(0, 2));
        // The third text of the tile is the request date; "No date" would mean the new request
        // came back without one.
        assertNotEquals("No date", tile.get(2));
    }
}
