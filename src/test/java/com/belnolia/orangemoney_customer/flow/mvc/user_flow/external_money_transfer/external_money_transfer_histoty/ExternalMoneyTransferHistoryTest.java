/*
 * Checks the international transfer history screen against one remittance. setUp creates it
 * through the API call the send flow uses, so each test starts with a single row at position 0.
 * The history activity is held in an ActivityController, so reopen can pause and resume it; texts
 * and button read from it. One test inquires and then cancels, checking that the row's actions
 * hide and that the balance ends at 500. The other amends name and amount with a gallery picture,
 * then checks the new charge and that the picture stays attached.
 */
package com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.external_money_transfer_histoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.amend_request.AmendRequestActivity;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.RequestExternalMoneyTransferController;
import com.belnolia.orangemoney_customer.flow.mvc.user_flow.external_money_transfer.request_external_money_transfer.models.AddRemittanceRequest;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The international transfers history, with inquire, cancel and amend, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExternalMoneyTransferHistoryTest {
    /**
     * Held as a controller, not an activity, so the tests can drive its lifecycle.
     */
    private ActivityController<ExternalMoneyTransferHistoryActivity> history;

    /** Ahmad has sent Mona 100 JOD in EGP (the send flow's own call), then opens the history. */
    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        // The call must report success, or setUp fails before any screen opens.
        assertTrue(api().addRemittance(RequestExternalMoneyTransferController.getRequestBody(
                new AddRemittanceRequest(1, 100f, 1, null, 301, true))).execute().body().isSuccess());
        // setup() runs create, start and resume; settle lets the history's load finish.
        history = Robolectric.buildActivity(ExternalMoneyTransferHistoryActivity.class).setup();
        AppHost.settle();
    }

    @Test
    public void listsInquiresAndCancels() throws IOException {
        // The row shows: recipient, status New, the 100.000 JOD sent, the 3.000 fee, the target
        // currency and the rate.
        assertTrue(texts().containsAll(List.of("To Mona Hassan", "New", "100.000 JOD", "3.000 JOD", "EGP",
                "1 JOD = 68.500 EGP", "Nile Exchange", "Egypt - Cairo")));
        AppHost.click(button(R.id.btn_inquire));
        assertEquals("Your inquiry about the remittance was sent", AppHost.dialogTexts().get(0));
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);

        AppHost.click(button(R.id.btn_cancel));
        // The cancel dialog shows the question and a reason; that reason later appears as the
        // cancellation reason.
        assertTrue(AppHost.dialogTexts().containsAll(List.of("Are you sure you want to cancel?", "Wrong beneficiary details")));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("The remittance was cancelled", AppHost.dialogTexts().get(0));
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        reopen();
        assertTrue(texts().containsAll(List.of("Cancelled", "Cancellation reason: Wrong beneficiary details")));
        // After the cancel, the earlier inquiry is still listed with its date. Only the prefix is
        // checked, since the date varies.
        assertTrue(texts().stream().anyMatch(t -> t.startsWith("Inquiry sent on ")));
        // Each of the three actions is INVISIBLE rather than GONE, so it still takes its space in
        // the row.
        assertEquals(View.INVISIBLE, button(R.id.btn_cancel).getVisibility());
        assertEquals(View.INVISIBLE, button(R.id.btn_append).getVisibility());
        assertEquals(View.INVISIBLE, button(R.id.btn_inquire).getVisibility());
        // Back at 500 after the cancel.
        assertEquals(500f, api().getHomeData().execute().body().getWalletDetails().getBalance(), 0.0005f);
    }

    @Test
    public void amendsWithPictureFromGallery() throws IOException {
        AppHost.click(button(R.id.btn_append));
        Activity amend = AppHost.follow();
        assertTrue(amend instanceof AmendRequestActivity);
        TextView name = amend.findViewById(R.id.et_receiver_name);
        TextView amount = amend.findViewById(R.id.et_amount_in_jod);
        assertEquals("Mona Hassan", name.getText().toString());
        // The amount arrives as the float's string "100.0", not formatted to three places.
        assertEquals("100.0", amount.getText().toString());
        AppHost.click(amend.findViewById(R.id.btn_confirm));
        // Confirming with nothing changed brings a dialog instead of the summary.
        assertEquals("Nothing was changed in the remittance", AppHost.dialogTexts().get(0));
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        // Here "." and "" both count as unfilled; on the request form "." is a zero amount.
        for (String notAnAmount : new String[]{".", ""}) {
            AppHost.type(amount, notAnAmount);
            AppHost.click(amend.findViewById(R.id.btn_confirm));
            assertEquals(amend.getString(R.string.title_fill_the_field), String.valueOf(amount.getError()));
        }

        AppHost.type(name, "Mona Ali");
        AppHost.type(amount, "350");
        // At 350 the section for a source-of-money picture shows.
        assertEquals(View.VISIBLE, amend.findViewById(R.id.cl_source_of_money_image).getVisibility());
        pickFromGallery(amend);
        assertEquals(View.VISIBLE, amend.findViewById(R.id.iv_image).getVisibility());
        AppHost.click(amend.findViewById(R.id.btn_confirm));
        // The summary shows the old and new name, 350 × 68.500 = 23,975.000 EGP, and the same
        // 3.000 fee.
        assertTrue(AppHost.texts(amend).containsAll(List.of("Mona Hassan", "Mona Ali", "350.000 JOD", "3.000 JOD",
                "23,975.000 EGP")));
        AppHost.click(amend.findViewById(R.id.btn_send));
        assertEquals("The remittance was amended", AppHost.dialogTexts().get(0));
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        // Closing the success dialog finishes the amend screen.
        assertTrue(amend.isFinishing());
        // 147 = 500 - 350 - 3.000, so the wallet reflects the amended amount, not the first 100.
        assertEquals(147f, api().getHomeData().execute().body().getWalletDetails().getBalance(), 0.0005f);

        reopen();
        assertTrue(texts().containsAll(List.of("To Mona Ali", "Amended", "350.000 JOD")));
        AppHost.click(button(R.id.btn_append));
        amend = AppHost.follow();
        // Opening amend again shows the picture, so the upload stayed with the remittance.
        assertEquals(View.VISIBLE, amend.findViewById(R.id.iv_image).getVisibility());
    }

    /** Chooses "files" in the picture dialog and gives back a JPEG, as the device's gallery would. */
    private static void pickFromGallery(Activity amend) throws IOException {
        // Granted before the click, so choosing files can go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.click(amend.findViewById(R.id.btn_add_image));
        // In the picture dialog, the negative button is the files choice.
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        Intent picker = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Writes a real 40×30 JPEG into the cache, so the screen gets a decodable file back.
        File picture = new File(amend.getCacheDir(), "salary-slip.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the file's URI as the picker's OK result.
        shadowOf(amend).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.settle();
    }

    /** Back to the history after another screen: it reloads on resume. */
    private void reopen() {
        // Pausing then resuming acts like coming back from the amend screen.
        history.pause().resume();
        AppHost.settle();
    }

    private List<String> texts() {
        return AppHost.texts(history.get());
    }

    private View button(int id) {
        RecyclerView list = history.get().findViewById(R.id.rv_transactions);
        // Always row 0, the only remittance, created in setUp.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static ApiInterface api() {
        return RetrofitClient.getClient(RuntimeEnvironment.getApplication()).create(ApiInterface.class);
    }
}
