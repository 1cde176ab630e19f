/*
 * Walks the card list screen. It checks the first row, then opens that card's details in the
 * container fragment. It edits the card through CardDetailsActivityTest.edit, freezes and
 * unfreezes it, and shows the PIN after the one-time code. All steps run in one test, so each sees
 * the state the step before left.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.my_cards.card_details.CardDetailsActivityTest;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Visa cards list, a card's details there, edit, freeze and PIN. */
@RunWith(RobolectricTestRunner.class)
public class MyVisaCardsActivityTest {
    @Test
    public void listsCardsAndManagesOne() {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        MyVisaCardsActivity cards = AppHost.launch(MyVisaCardsActivity.class);
        assertEquals(List.of("Daily card", "4111111111111111", "05/28", "150.000"),
                AppHost.texts(HomeFragmentTest.row(cards, R.id.recycler_view_my_cards, 0)));

        AppHost.click(HomeFragmentTest.row(cards, R.id.recycler_view_my_cards, 0));
        View details = cards.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // 100 - 50 already spent = 50 remaining.
        CardDetailsActivityTest.edit(cards, "Salary card", "100");
        assertEquals("Salary card", ((TextView) details.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("Remaining daily limit: 50.000 JOD",
                ((TextView) details.findViewById(R.id.tv_remaining_daily_limit)).getText().toString());

        AppHost.click(details.findViewById(R.id.btn_freeze_card));
        // Freezing needs only the positive press on its confirmation.
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Unfreeze", ((TextView) details.findViewById(R.id.tv_label_freeze_card)).getText().toString());
        AppHost.click(details.findViewById(R.id.btn_freeze_card));
        assertTrue(AppHost.dialogTexts().contains("Are you sure you want to unfreeze the card?"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Freeze", ((TextView) details.findViewById(R.id.tv_label_freeze_card)).getText().toString());

        AppHost.click(details.findViewById(R.id.btn_show_card_pin));
        // The code field and done button are looked up on the activity, not on the fragment's
        // view.
        AppHost.type(cards.findViewById(R.id.et_otp), "123456");
        AppHost.click(cards.findViewById(R.id.btn_done));
        assertEquals(List.of("Card PIN", "4321", "OK"), AppHost.dialogTexts());
    }
}
