/*
 * Opens a card's details from the home screen. It covers editing nickname and daily limit,
 * freezing and unfreezing, showing the PIN after a one-time code, and the big card's front and
 * back. openCard logs in through HomeFragmentTest.home, taps the first card and follows to the
 * details screen. edit is public, and the card-list tests call it on their own activity. Each test
 * starts from a fresh login, so the card always begins with a 200.000 daily limit and 150.000
 * left.
 */
package com.belnolia.orangemoney_customer.flow.my_cards.card_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.my_cards.my_visa_cards.big_card_details.BigCardActivity;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeFragmentTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A card tapped on Home: edit, freeze, PIN, and the big card with number and CVV. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailsActivityTest {
    private static CardDetailsActivity openCard() {
        Activity nav = HomeFragmentTest.home("0790000001", "Pass@1234");
        // The tap starts the details screen; follow returns it for the cast.
        AppHost.click(HomeFragmentTest.row(nav, R.id.vp_cards, 0));
        return (CardDetailsActivity) AppHost.follow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the edit dialog's fields (null leaves one as it is) and saves. */
    public static TextInputLayout edit(Activity card, String nickname, String daily) {
        AppHost.click(card.findViewById(R.id.btn_edit_card));
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        TextInputLayout nick = dialog.findViewById(R.id.til_nickname);
        // The nickname is always written, so "" tests the empty case; only daily may be null.
        nick.getEditText().setText(nickname);
        if (daily != null) {
            ((TextInputLayout) dialog.findViewById(R.id.til_daily_limit)).getEditText().setText(daily);
        }
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        return nick;
    }

    @Test
    public void editsAndFreezesTheCard() {
        CardDetailsActivity card = openCard();
        // 50 of the 200 daily limit is already used, which the remaining-limit checks rely on.
        assertEquals(List.of("Daily card", "4111111111111111", "05/28", "Freeze", "Daily limit: 200.000 JOD",
                "Monthly limit: 1,000.000 JOD", "Remaining daily limit: 150.000 JOD", "Back"), AppHost.texts(card));

        // An empty nickname is refused inside the dialog; the negative press closes it without
        // saving.
        assertEquals("Please fill in the field", edit(card, "", null).getError().toString());
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);
        edit(card, "Travel card", "300");
        assertEquals("Travel card", text(card, R.id.tv_nickname));
        assertEquals("Daily limit: 300.000 JOD", text(card, R.id.tv_daily_limit));
        // Remaining follows the new limit: 300 - 50 used = 250.
        assertEquals("Remaining daily limit: 250.000 JOD", text(card, R.id.tv_remaining_daily_limit));

        AppHost.click(card.findViewById(R.id.btn_freeze_card));
        assertTrue(AppHost.dialogTexts().contains("Are you sure you want to freeze the card?"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Unfreeze", text(card, R.id.tv_label_freeze_card));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_frozen).getVisibility());
        AppHost.click(card.findViewById(R.id.btn_freeze_card));
        assertTrue(AppHost.dialogTexts().contains("Are you sure you want to unfreeze the card?"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Freeze", text(card, R.id.tv_label_freeze_card));
        // The frozen mark shows after a freeze and is GONE again after the unfreeze.
        assertEquals(View.GONE, card.findViewById(R.id.tv_frozen).getVisibility());
    }

    /** Each image button of a screen shows its picture. */
    private static void showPictures(Activity screen, int... ids) {
        for (int id : ids) {
            // A null drawable would mean the button shows no picture.
            assertNotNull(((ImageButton) screen.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void showsPinAfterTheCodeAndTheBigCard() {
        CardDetailsActivity card = openCard();
        showPictures(card, R.id.btn_edit_card, R.id.btn_freeze_card, R.id.btn_show_card_pin, R.id.btn_show_big_card);
        AppHost.click(card.findViewById(R.id.btn_show_card_pin));
        TextView otp = card.findViewById(R.id.et_otp);
        // The code "123456" is accepted; "000000" is refused in the last test.
        AppHost.type(otp, "123456");
        AppHost.click(card.findViewById(R.id.btn_done));
        assertEquals(List.of("Card PIN", "4321", "OK"), AppHost.dialogTexts());
        AppHost.press(AlertDialog.BUTTON_POSITIVE);

        AppHost.click(card.findViewById(R.id.btn_show_big_card));
        Activity big = AppHost.follow();
        assertEquals(BigCardActivity.class, big.getClass());
        showPictures(big, R.id.btn_back, R.id.btn_flip);
        assertEquals(List.of("Daily card", "4111111111111111", "05/28", "Card back"), AppHost.texts(big));
        AppHost.click(big.findViewById(R.id.btn_flip));
        // Texts come in layout order; flipping replaces "Card back" with CVV, its value and "Card
        // front".
        assertEquals(List.of("Daily card", "4111111111111111", "05/28", "CVV", "123", "Card front"), AppHost.texts(big));
    }

    @Test
    public void refusesEmptyOrWrongCodeAndDailyLimitAboveMonthly() {
        CardDetailsActivity card = openCard();
        AppHost.click(card.findViewById(R.id.btn_show_card_pin));
        AppHost.click(card.findViewById(R.id.btn_done));
        assertEquals("Please fill in the field", ((TextView) card.findViewById(R.id.et_otp)).getError().toString());
        AppHost.type(card.findViewById(R.id.et_otp), "000000");
        AppHost.click(card.findViewById(R.id.btn_done));
        assertTrue(AppHost.dialogTexts().contains("The code is wrong"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);

        edit(card, "Daily card", "2000");
        // 2000 is over the 1,000.000 monthly limit, so the shown daily limit stays at 200.
        assertTrue(AppHost.dialogTexts().contains("The daily limit can't be more than the monthly limit"));
        assertEquals("Daily limit: 200.000 JOD", text(card, R.id.tv_daily_limit));
    }
}
