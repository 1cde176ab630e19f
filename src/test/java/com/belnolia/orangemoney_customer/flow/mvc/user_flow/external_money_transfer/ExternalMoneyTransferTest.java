/*
 * Exercises the international transfer flow. setUp logs in, opens the transfer hub, taps the
 * international card and keeps the resulting request screen in screen, which every helper reads
 * from. The tests walk beneficiary choice, amount entry, the accept step and the summary, reading
 * fee, rate and wallet balance back through the API client. They also cover adding, editing and
 * validating beneficiaries and amounts. Each test starts from a fresh boot and login, so the saved
 * list begins with one beneficiary. Tests rely on that when they open row 1 or expect a count of
 * two.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** An international transfer from the external transfer screen, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExternalMoneyTransferTest {
    /**
     * The error text that each required field on the request screen shows when left empty.
     */
    private static final String FILL = "Please fill this field";
    /**
     * The request screen. view, row and fillInJose all look up ids in it, so steps on another
     * activity can't go through them.
     */
    private Activity screen;

    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        AppHost.click(AppHost.launch(ExternalMoneyTransferActivity.class).findViewById(R.id.cv_int_transfer));
        screen = AppHost.follow();
        // Fails early if the card leads elsewhere, so later id lookups never run against the wrong
        // screen.
        assertTrue(screen instanceof RequestExternalMoneyTransferActivity);
    }

    @Test
    public void sendsRemittanceToSavedBeneficiary() throws IOException {
        AppHost.click(row(0));
        // Tapping a saved row shows its details: name, country, city and ID number.
        assertTrue(AppHost.texts(screen).containsAll(List.of("Mona Hassan", "Egypt", "Cairo", "28801011234567")));
        AppHost.click(view(R.id.btn_next));
        AppHost.type(view(R.id.et_amount_in_jod), "100");
        AppHost.click(view(R.id.btn_next_transfer));
        AppHost.click(view(R.id.btn_accept));
        // Summary for 100 JOD: a 3.000 JOD fee, and 100 × 68.500 = 6,850.000 EGP received.
        assertTrue(AppHost.texts(screen).containsAll(List.of("Mona Hassan", "Egypt - Cairo", "100.000 JOD", "3.000 JOD",
                "6,850.000 EGP", "1 JOD = 68.500 EGP")));
        // Still 500 at the summary, so nothing is taken before send. The float is compared with a
        // tolerance of 0.0005.
        assertEquals(500f, balance(), 0.0005f);
        AppHost.click(view(R.id.btn_send));
        assertEquals("The remittance was sent", AppHost.dialogTexts().get(0));
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(NavigationActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // 500 - 100 - 3.000 fee = 397.
        assertEquals(397f, balance(), 0.0005f);
    }

    @Test
    public void addsAndEditsBeneficiary() throws IOException {
        AppHost.click(view(R.id.btn_add_new_beneficiary));
        // Saving the empty form flags the required fields; full name and address are two of them.
        AppHost.click(view(R.id.btn_save_beneficiary));
        assertEquals(FILL, String.valueOf(view(R.id.et_full_name).getError()));
        assertEquals(FILL, String.valueOf(view(R.id.et_address).getError()));
        fillInJose();
        ((CheckBox) screen.findViewById(R.id.cb_other_city)).setChecked(true);
        AppHost.click(view(R.id.btn_save_beneficiary));
        assertEquals(FILL, String.valueOf(view(R.id.et_other_city).getError()));
        ((CheckBox) screen.findViewById(R.id.cb_other_city)).setChecked(false);
        AppHost.click(view(R.id.btn_save_beneficiary));
        assertEquals("The beneficiary was added", ShadowToast.getTextOfLatestToast());
        // The list now holds both nicknames plus the new entry's full name and "country - city"
        // line.
        assertTrue(AppHost.texts(screen).containsAll(List.of("Mona", "Jose", "Jose Reyes", "Philippines - Manila")));

        // The new entry sits at position 1, after the one present from the start.
        AppHost.click(row(1));
        // fillInJose sets no expiry, and the details show this text for it.
        assertTrue(AppHost.texts(screen).containsAll(List.of("Jose Reyes", "Philippines", "Manila", "No expiry date")));
        AppHost.click(view(R.id.btn_edit));
        // Edit opens the add form filled with the saved values.
        assertEquals("Jose Reyes", view(R.id.et_full_name).getText().toString());
        AppHost.type(view(R.id.et_nickname), "Joey");
        AppHost.click(view(R.id.btn_save_beneficiary));
        assertTrue(AppHost.texts(screen).containsAll(List.of("Jose Reyes", "Joey", "Philippines", "Manila")));
        // Checked against the server's list as well as the screen: entry 1 carries the new
        // nickname.
        assertEquals("Joey", api().getAllBeneficiaries().execute().body().getBeneficiariesList().get(1).getNickName());
    }

    /** Add new, after a saved beneficiary was opened, adds one instead of overwriting the one opened. */
    @Test
    public void addsANewBeneficiaryAfterViewingASavedOne() throws IOException {
        AppHost.click(row(0));
        // Backs out of the opened details; settle lets that finish before the add button is looked
        // up.
        screen.onBackPressed();
        AppHost.settle();
        AppHost.click(view(R.id.btn_add_new_beneficiary));
        fillInJose();
        AppHost.click(view(R.id.btn_save_beneficiary));
        assertTrue(AppHost.texts(screen).containsAll(List.of("Mona", "Jose")));
        // Two entries: the added one and the opened one. Had the save replaced the opened entry,
        // the count would stay at one.
        assertEquals(2, api().getAllBeneficiaries().execute().body().getBeneficiariesList().size());
    }

    @Test
    public void checksAmountAndSourceOfMoney() throws IOException {
        AppHost.click(row(0));
        AppHost.click(view(R.id.btn_next));
        AppHost.click(view(R.id.btn_next_transfer));
        assertEquals(FILL, String.valueOf(view(R.id.et_amount_in_jod).getError()));
        // Both "0" and a lone "." give the zero error rather than the empty one.
        for (String zero : new String[]{"0", "."}) {
            AppHost.type(view(R.id.et_amount_in_jod), zero);
            AppHost.click(view(R.id.btn_next_transfer));
            assertEquals("The amount can't be zero", String.valueOf(view(R.id.et_amount_in_jod).getError()));
        }
        AppHost.type(view(R.id.et_amount_in_jod), "299");
        // The source-of-money section is hidden at 299 and shown at 600, as the amount is typed,
        // before any click.
        assertEquals(View.GONE, screen.findViewById(R.id.cl_source_of_money).getVisibility());
        AppHost.type(view(R.id.et_amount_in_jod), "600");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_source_of_money).getVisibility());
        AppHost.click(view(R.id.btn_next_transfer));
        // Once shown, the source-of-money field is required.
        assertEquals(FILL, String.valueOf(view(R.id.et_source_of_money).getError()));
        AppHost.type(view(R.id.et_source_of_money), "Savings");
        AppHost.click(view(R.id.btn_next_transfer));
        AppHost.click(view(R.id.btn_accept));
        assertTrue(AppHost.texts(screen).contains("600.000 JOD"));
        AppHost.click(view(R.id.btn_send));
        // 600 passes the form checks, but the server refuses it against the 500 balance.
        assertEquals("Your balance is not enough", AppHost.dialogTexts().get(0));
        // No screen starts after the refusal, and the balance stays as it was.
        assertNull(AppHost.nextStarted());
        assertEquals(500f, balance(), 0.0005f);
    }

    /** The add form filled in for Jose Reyes in the Philippines. */
    private void fillInJose() {
        AppHost.type(view(R.id.et_full_name), "Jose Reyes");
        AppHost.type(view(R.id.et_nickname), "Jose");
        AppHost.type(view(R.id.et_mobile_number), "+639171234567");
        AppHost.type(view(R.id.et_address), "5 Rizal Avenue");
        ((Spinner) screen.findViewById(R.id.ss_country)).setSelection(1);
        AppHost.settle();
    }

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.rv_beneficiaries);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be reached.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ApiInterface api() {
        // Builds the interface from the app's own client, so reads go to the same backend the
        // screens use.
        return RetrofitClient.getClient(RuntimeEnvironment.getApplication()).create(ApiInterface.class);
    }

    /** The wallet's balance as the dashboard call gives it. */
    private static float balance() throws IOException {
        // Returned as a float; callers compare it with a 0.0005 tolerance.
        return api().getHomeData().execute().body().getWalletDetails().getBalance();
    }
}
