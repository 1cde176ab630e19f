/*
 * Tests the virtual cards list. open logs in and launches it. Tapping a row shows details in the
 * container fragment of the same activity, and CardDetailsActivityTest.edit and the freeze button
 * work there. A card request goes through a separate screen; after success, pulling to refresh
 * shows the new card at position 1. The last test cuts the network and checks that the request
 * shows the generic error and its progress fragment is gone.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_virtual_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.my_cards.card_details.CardDetailsActivityTest;
import com.belnolia.orangemoney_customer.flow.my_cards.request_virtual_card.RequestCardActivity;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeFragmentTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The virtual cards list, edit and freeze there, and a virtual card requested by name, with and without a network. */
@RunWith(RobolectricTestRunner.class)
public class MyVirtualCardsActivityTest {
    private static MyVirtualCardsActivity open() {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        return AppHost.launch(MyVirtualCardsActivity.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEditsAndFreezesAVirtualCard() {
        MyVirtualCardsActivity cards = open();
        // Row 0: nickname, number, expiry and 40.000 remaining today.
        assertEquals(List.of("Online shopping", "4222222222222222", "11/27", "40.000"),
                AppHost.texts(HomeFragmentTest.row(cards, R.id.recycler_view_my_cards, 0)));

        AppHost.click(HomeFragmentTest.row(cards, R.id.recycler_view_my_cards, 0));
        // Details are a fragment in container, not a new activity. Their views come from the
        // fragment, while dialogs go through the activity.
        View details = cards.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        CardDetailsActivityTest.edit(cards, "Games", "20");
        assertEquals("Games", text(details, R.id.tv_nickname));
        // With the limit at 20 and 10.000 remaining, 20 - 10 = 10 was already spent today.
        assertEquals("Remaining daily limit: 10.000 JOD", text(details, R.id.tv_remaining_daily_limit));
        AppHost.click(details.findViewById(R.id.btn_freeze_card));
        assertTrue(AppHost.dialogTexts().contains(
                "Are you sure you want to freeze the card?\n\nCard number: 4222222222222222\nCard name: Games"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Unfreeze", text(details, R.id.tv_label_freeze_card));
    }

    @Test
    public void requestsAVirtualCardByName() throws Exception {
        MyVirtualCardsActivity cards = open();
        AppHost.click(cards.findViewById(R.id.fab_request_virtual_card));
        Activity request = AppHost.follow();
        assertEquals(RequestCardActivity.class, request.getClass());
        AppHost.click(request.findViewById(R.id.btn_continue));
        assertEquals("This field is mandatory",
                ((TextInputLayout) request.findViewById(R.id.til_name_on_card)).getError().toString());
        AppHost.type(request.findViewById(R.id.et_name_on_card), "Travel");
        AppHost.click(request.findViewById(R.id.btn_continue));
        AppHost.click(request.findViewById(R.id.btn_confirm));
        // On success the container shows only the message and OK.
        assertEquals(List.of("Your request was completed", "OK"), AppHost.texts(request.findViewById(R.id.container)));
        AppHost.click(request.findViewById(R.id.btn_ok));
        assertTrue(request.isFinishing());

        HomeFragmentTest.pull(cards.findViewById(R.id.refresh_layout));
        // After the refresh the requested card is at position 1, after the existing one.
        assertEquals("Travel", AppHost.texts(HomeFragmentTest.row(cards, R.id.recycler_view_my_cards, 1)).get(0));
    }

    @Test
    public void aRequestThatCannotReachTheServerSaysSo() {
        MyVirtualCardsActivity cards = open();
        AppHost.cutNetwork();
        AppHost.click(cards.findViewById(R.id.fab_request_virtual_card));
        RequestCardActivity request = (RequestCardActivity) AppHost.follow();
        AppHost.type(request.findViewById(R.id.et_name_on_card), "Travel");
        AppHost.click(request.findViewById(R.id.btn_continue));
        AppHost.click(request.findViewById(R.id.btn_confirm));
        assertTrue(AppHost.dialogTexts().contains(request.getString(R.string.error_unknown)));
        // The progress fragment tagged "transparent_progress" must not remain after the failure.
        assertNull(request.getSupportFragmentManager().findFragmentByTag("transparent_progress"));
    }
}
