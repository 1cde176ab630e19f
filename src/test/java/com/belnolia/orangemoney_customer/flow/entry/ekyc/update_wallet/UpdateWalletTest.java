/*
 * Logs in with a wallet whose record asks for a KYC update, follows the prompt into
 * UpdateWalletActivity and steps through its pages. Both tests start with logInAndUpdate. The
 * first changes both flagged fields, the job and the address region, and finishes with the SMS
 * code and a fresh log in. The second changes only the region and expects the backend to refuse.
 * setUp stores the log-in activity in login, and logIn types into that same screen again after the
 * wizard closes.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.update_wallet;

import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.choose;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.error;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.page;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pageNumber;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.text;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.EkycHost;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A wallet whose KYC must be updated is sent from the log in to the update wizard, prefilled from its record;
 * only the flagged fields can change, and they must.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateWalletTest {
    /**
     * The log-in screen launched in setUp. logIn uses it for both the first log in and the one
     * after the update.
     */
    private Activity login;

    @Before
    public void setUp() {
        AppHost.boot();
        login = AppHost.launch(LoginActivity.class);
    }

    @Test
    public void updatesTheFlaggedFieldsWithTheSmsCode() {
        UpdateWalletActivity wizard = logInAndUpdate();
        // The dialog names the fields flagged for this wallet, and its text is a literal rather
        // than a resource string.
        assertTrue(AppHost.dialogTexts().contains("Please update your occupation and the region of your address."));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);

        View stepOne = page(wizard);
        // The phone is prefilled from the wallet and locked, so next alone passes step one.
        assertEquals("0790000005", text(stepOne, R.id.et_phone_number));
        assertFalse(stepOne.findViewById(R.id.til_phone_number).isEnabled());
        AppHost.click(stepOne.findViewById(R.id.btn_next));

        View stepTwo = page(wizard);
        assertEquals(5, pageNumber(wizard));
        // Fields that are not flagged, such as the first name, are prefilled and disabled. The
        // flagged job shows please_enter_corect_info before anything is touched.
        assertEquals("Khaled", text(stepTwo, R.id.et_first_name));
        assertFalse(stepTwo.findViewById(R.id.et_first_name).isEnabled());
        TextView jobError = stepTwo.findViewById(R.id.tv_error_job_not_set);
        assertEquals(wizard.getString(R.string.please_enter_corect_info), jobError.getText().toString());
        assertEquals(View.VISIBLE, jobError.getVisibility());
        choose(stepTwo.findViewById(R.id.sp_job), "Self-employed");
        AppHost.click(stepTwo.findViewById(R.id.btn_next));
        // The salary page in between needs no change.
        AppHost.click(page(wizard).findViewById(R.id.btn_next));

        View address = page(wizard);
        // The region is prefilled with its old value and already marked, because it is flagged.
        // Typing a new value lets next reach the password page 8, where register is pressed
        // without a new password.
        assertEquals("Madaba", text(address, R.id.et_your_address_region));
        assertEquals(wizard.getString(R.string.please_enter_corect_info), error(address, R.id.til_et_your_address_region));
        type(address, R.id.et_your_address_region, "Al Nuzha");
        AppHost.click(address.findViewById(R.id.btn_next));
        assertEquals(8, pageNumber(wizard));
        AppHost.click(page(wizard).findViewById(R.id.btn_register));

        assertEquals(9, pageNumber(wizard));
        // "567890" is the code this flow accepts, and success shows
        // message_self_update_wallet_success.
        type(page(wizard), R.id.et_otp, "567890");
        AppHost.click(page(wizard).findViewById(R.id.btn_done));
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.message_self_update_wallet_success)));
        // The dates the update left alone are kept as they were.
        JsonObject kept = EkycHost.store().section("kyc").getAsJsonObject("records").getAsJsonObject("5005")
                .getAsJsonObject("CreateWalletModel");
        assertEquals("05/14/1980", kept.get("BirthDate").getAsString());
        assertEquals("08/01/2029", kept.get("IdentificationExpiryDate").getAsString());
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        // Closing the success dialog with its negative button leads to a new log-in screen.
        assertEquals(LoginActivity.class, AppHost.follow().getClass());

        // logIn types into the log-in activity from setUp, not the one just followed. With the
        // update done, the log in must go straight to home.
        logIn();
        AppHost.settleUntil(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** The app only marks a flagged field left as it was; the server refuses the update. */
    @Test
    public void refusesAFlaggedFieldLeftUnchanged() {
        UpdateWalletActivity wizard = logInAndUpdate();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        // The three nexts pass step one, the personal page with the job left unchanged, and the
        // salary page; the app does not stop the unchanged job.
        for (int step = 0; step < 3; step++) {
            AppHost.click(page(wizard).findViewById(R.id.btn_next));
        }
        type(page(wizard), R.id.et_your_address_region, "Al Nuzha");
        AppHost.click(page(wizard).findViewById(R.id.btn_next));
        AppHost.click(page(wizard).findViewById(R.id.btn_register));
        // The backend refuses with a dialog naming CustomerJobId, and the wallet keeps its
        // isRequiredUpdateKYC flag.
        assertTrue(AppHost.dialogTexts().contains("Please update: CustomerJobId"));
        assertTrue(EkycHost.store().wallet("0790000005").bool("isRequiredUpdateKYC"));
    }

    /**
     * Types the flagged wallet's phone and password into the screen from setUp.
     */
    private void logIn() {
        View form = login.getWindow().getDecorView();
        type(form, R.id.til_phone, "0790000005");
        type(form, R.id.til_password, "Pass@5555");
        AppHost.click(login.findViewById(R.id.fab_login));
    }

    /**
     * The first log in shows msg_update_info_dialog, and its positive button starts the wizard,
     * which is returned cast to UpdateWalletActivity. Callers still have to dismiss the dialog
     * that lists the fields to update.
     */
    private UpdateWalletActivity logInAndUpdate() {
        logIn();
        assertTrue(AppHost.dialogTexts().contains(login.getString(R.string.msg_update_info_dialog)));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        return (UpdateWalletActivity) EkycHost.follow();
    }
}
