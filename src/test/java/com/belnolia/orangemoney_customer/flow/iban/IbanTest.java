/*
 * Exercises the IBAN screens against WalletServer's Store: listing, adding, editing and deleting
 * beneficiaries, quoting and confirming a transfer, and the transfer-request history. Each test
 * first boots the app and logs one wallet in. Screens are opened with Robolectric, or reached by
 * clicking and following the started activity, and are then checked through their visible texts,
 * their TextInputLayout errors and the JSON that the Store keeps in its iban section. openList
 * must run before backToList, since the list's controller is kept in a field between them.
 */
package com.belnolia.orangemoney_customer.flow.iban;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.follow;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.add_beneficiary.AddBeneficiaryActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_beneficiary_management.beneficiary_list.BeneficiaryListActivity;
import com.belnolia.orangemoney_customer.flow.iban.iban_requests.IbanRequestsActivity;
import com.belnolia.orangemoney_customer.flow.iban.transfer_to_iban.TransferToIbanActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.Store;
import stub.backend.WalletServer;

/** IBAN beneficiaries, transfers and transfer requests against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IbanTest {
    /**
     * The logged-in wallet; the Store keys its wallet, beneficiaries and requests by this number.
     */
    private static final String AHMAD = "0790000001";
    private static final String OMAR_IBAN = "JO94CBJO0010000000000131000302";

    /**
     * Taken when the test object is built, so every store() call reads through this one server.
     */
    private final WalletServer server = WalletServer.current();
    /**
     * Controller of the list opened by openList, kept so backToList can pause and resume that same
     * screen.
     */
    private ActivityController<BeneficiaryListActivity> list;

    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.logIn(AHMAD, "Pass@1234");
    }

    /** Home action 4 opens the saved beneficiaries; a wallet without any sees the empty state. */
    @Test
    public void homeActionListsBeneficiaries() {
        Activity home = AppHost.launch(NavigationActivity.class);
        // The Home action is found by its label text, the way a user finds it.
        click(withText(home.getWindow().getDecorView(), home.getString(R.string.iban_transfer)));
        Activity screen = follow();
        assertEquals(BeneficiaryListActivity.class, screen.getClass());
        assertTrue(texts(screen).containsAll(List.of("Omar Khalil", "Central Bank", OMAR_IBAN, "Mona Saeed", "Arab Bank")));
        assertFalse(texts(screen).contains(screen.getString(R.string.label_no_iban_beneficiaries)));

        // The second wallet has no saved beneficiaries, so a newly opened list shows the
        // empty-state label.
        AppHost.logIn("0790000002", "Pass@5678");
        assertTrue(texts(openList()).contains(screen.getString(R.string.label_no_iban_beneficiaries)));
    }

    /** Every field is mandatory and the IBAN must match the pattern; a new or changed beneficiary shows in the list. */
    @Test
    public void addAndEditBeneficiary() {
        Activity listScreen = openList();
        click(listScreen.findViewById(R.id.btn_add_iban));
        Activity add = follow();
        // Submitting the empty form must flag all six inputs with the mandatory message.
        click(add.findViewById(R.id.btn_submit));
        String mandatory = add.getString(R.string.error_message_field_mandatory);
        for (int id : new int[]{R.id.til_iban, R.id.til_bank_name, R.id.til_branch_name, R.id.til_beneficiary_name_english,
                R.id.til_beneficiary_name_arabic, R.id.til_address}) {
            assertEquals(mandatory, error(add, id));
        }
        // A four-character value fails the IBAN pattern: only the IBAN keeps an error, the other
        // filled inputs are cleared, and the screen stays open.
        fill(add, R.id.til_iban, "JO12");
        fill(add, R.id.til_bank_name, "Housing Bank");
        fill(add, R.id.til_branch_name, "Abdali");
        fill(add, R.id.til_beneficiary_name_english, "Rami Fares");
        fill(add, R.id.til_beneficiary_name_arabic, "رامي فارس");
        fill(add, R.id.til_address, "Amman");
        click(add.findViewById(R.id.btn_submit));
        assertEquals(add.getString(R.string.error_invalid_iban), error(add, R.id.til_iban));
        assertNull(error(add, R.id.til_address));
        assertFalse(add.isFinishing());

        // Lowercase with spaces is accepted, and the list shows it in uppercase with the spaces
        // removed, so the input is normalised before saving.
        fill(add, R.id.til_iban, "jo55 hbho 0000 0000 0000 0000 0000 01");
        click(add.findViewById(R.id.btn_submit));
        assertTrue(add.isFinishing());
        backToList();
        assertTrue(texts(listScreen).containsAll(List.of("Rami Fares", "Housing Bank", "JO55HBHO0000000000000000000001")));

        // Edit opens the same add screen and replaces the bank name rather than adding a row: the
        // old bank name is gone, and the wallet still has three beneficiaries, the two seeded ones
        // plus the new one.
        click(row(listScreen, "Omar Khalil").findViewById(R.id.btn_edit));
        Activity edit = follow();
        assertEquals(AddBeneficiaryActivity.class, edit.getClass());
        fill(edit, R.id.til_bank_name, "Cairo Amman Bank");
        click(edit.findViewById(R.id.btn_submit));
        assertTrue(edit.isFinishing());
        backToList();
        assertTrue(texts(row(listScreen, "Omar Khalil")).contains("Cairo Amman Bank"));
        assertFalse(texts(listScreen).contains("Central Bank"));
        assertEquals(3, beneficiaries().size());
    }

    /** Delete asks first, then the beneficiary leaves the list. */
    @Test
    public void deleteBeneficiary() {
        Activity listScreen = openList();
        click(row(listScreen, "Omar Khalil").findViewById(R.id.btn_delete));
        assertTrue(dialogTexts().contains(listScreen.getString(R.string.mesg_delete)));
        // The row is removed only after the confirmation's positive button, which leaves one of
        // the two seeded beneficiaries.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(texts(listScreen).contains("Omar Khalil"));
        assertTrue(texts(listScreen).contains("Mona Saeed"));
        assertEquals(1, beneficiaries().size());
    }

    /** The quote shows the fees, the confirmed transfer takes amount and fees, and its request is listed. */
    @Test
    public void transferToIban() {
        Activity listScreen = openList();
        click(row(listScreen, "Omar Khalil"));
        Activity transfer = follow();
        assertEquals(TransferToIbanActivity.class, transfer.getClass());
        fill(transfer, R.id.text_input_amount, "25");
        click(transfer.findViewById(R.id.btn_submit));
        // The quote for 25 adds 1.5 in fees for a total of 26.5, and the balance stays at 500.000
        // until the transfer is confirmed.
        String quote = String.join("\n", dialogTexts());
        assertTrue(quote, quote.contains("1.5 JOD") && quote.contains("26.5 JOD") && quote.contains(OMAR_IBAN));
        assertEquals(new BigDecimal("500.000"), wallet().balance());

        press(AlertDialog.BUTTON_POSITIVE);
        String done = String.join("\n", dialogTexts());
        assertTrue(done, done.matches("(?s).*The transfer was requested, reference TRX\\d+.*"));
        // Confirming takes the amount plus the fees: 500.000 - 26.5 = 473.500.
        assertEquals(new BigDecimal("473.500"), wallet().balance());
        // The negative button of the result dialog leads on to the requests screen, where the new
        // request is listed as pending.
        press(AlertDialog.BUTTON_NEGATIVE);
        Activity requests = follow();
        assertEquals(IbanRequestsActivity.class, requests.getClass());
        assertTrue(texts(requests).containsAll(List.of("25.0 JOD", "1.500 JOD", "Pending", "Omar Khalil", OMAR_IBAN)));
    }

    /** Transfer errors: no amount is refused by the screen; more than the balance by the server, and nothing moves. */
    @Test
    public void transferErrors() {
        Activity listScreen = openList();
        click(row(listScreen, "Mona Saeed"));
        Activity transfer = follow();
        // With no amount, the screen sets the mandatory error and opens no dialog, so nothing
        // reaches the server.
        click(transfer.findViewById(R.id.btn_submit));
        assertEquals(transfer.getString(R.string.error_message_field_mandatory), error(transfer, R.id.text_input_amount));
        assertNull(AppHost.dialog());

        // 499 passes the screen, but the server refuses it after confirmation; the balance is
        // unchanged and the wallet still has only its one seeded request.
        fill(transfer, R.id.text_input_amount, "499");
        click(transfer.findViewById(R.id.btn_submit));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialogTexts().contains("Your balance is not enough"));
        assertEquals(new BigDecimal("500.000"), wallet().balance());
        assertEquals(1, store().section("iban").getAsJsonObject("requests").getAsJsonArray(AHMAD).size());
    }

    /** The history button lists the transfer requests with amount, fees, IBAN, bank, status, reason and date. */
    @Test
    public void transferRequests() {
        Activity listScreen = openList();
        click(listScreen.findViewById(R.id.btn_history));
        Activity requests = follow();
        assertTrue(texts(requests).containsAll(List.of("40.0 JOD", "1.500 JOD", "JO71ARAB1180000000118123456500", "Arab Bank",
                "Rejected", "Mona Saeed", "Rejection reason", "The account is closed", "Mar 10, 2024")));
    }

    /**
     * setup runs the activity through create, start and resume; settle then lets the list load its
     * rows before they are read.
     */
    private BeneficiaryListActivity openList() {
        list = Robolectric.buildActivity(BeneficiaryListActivity.class).setup();
        AppHost.settle();
        return list.get();
    }

    /** Back on the list from the screen it opened: it reloads on resume. */
    private void backToList() {
        // Pausing and resuming the stored controller mimics coming back from the screen the list
        // opened, which makes the list reload.
        list.pause().resume();
        AppHost.settle();
    }

    /**
     * Finds the first laid-out row whose texts include the given text; rows not attached to the
     * RecyclerView are not searched, and the failure message shows what was displayed.
     */
    private static View row(Activity listScreen, String text) {
        RecyclerView rv = listScreen.findViewById(R.id.rv_iban_beneficiary);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(rv));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null if
     * none matches; contentEquals compares styled text by its characters.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void fill(Activity screen, int tilId, String text) {
        type(((TextInputLayout) screen.findViewById(tilId)).getEditText(), text);
    }

    /**
     * Returns null when the layout shows no error, so assertNull can check a cleared field.
     */
    private static String error(Activity screen, int tilId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(tilId)).getError();
        return error == null ? null : error.toString();
    }

    private Store store() {
        return server.store();
    }

    private Store.Wallet wallet() {
        return store().wallet(AHMAD);
    }

    /**
     * Reads the array that the Store keeps for the logged-in wallet under iban, then
     * beneficiaries.
     */
    private JsonArray beneficiaries() {
        return store().section("iban").getAsJsonObject("beneficiaries").getAsJsonArray(AHMAD);
    }
}
