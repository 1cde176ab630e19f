/*
 * Walks the self-service wallet creation wizard end to end and checks the validation of its steps.
 * A test reaches the wizard either through the self-registration button on the log-in screen or by
 * opening SelfCreateWalletActivity directly. From then on it reads the current page with
 * page(wizard) and that page's index with pageNumber(wizard). The document scanner and the selfie
 * camera open as activities for a result, which forResult drives. The PictureCamera shadow named
 * in @Config makes each camera capture return the JPEG file named by the camera.picture property.
 * scanOmarsId builds on scanId, which fills step one and scans both sides of the ID.
 */
package com.belnolia.orangemoney_customer.flow.entry.ekyc.create_wallet;

import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.capture;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.choose;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.error;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.forResult;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.page;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pageNumber;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pick;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.tap;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.text;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.agent_locations.AgentLocationsActivity;
import com.belnolia.orangemoney_customer.flow.entry.EkycHost;
import com.belnolia.orangemoney_customer.flow.entry.PictureCamera;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Color;

/**
 * A wallet is created from the log-in screen through the ID check, and its phone and password then log in; its
 * nearest-agent button opens the agent locations without the governorate step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
public class SelfCreateWalletTest {
    /**
     * Each test sets this field before it calls the helpers, because scanId and scanOmarsId read
     * it.
     */
    private SelfCreateWalletActivity wizard;

    /**
     * Every test starts from a freshly booted app, and EkycHost.cameras is set up before any
     * camera screen opens.
     */
    @Before
    public void setUp() {
        AppHost.boot();
        EkycHost.cameras(new Color(200, 190, 170));
    }

    /**
     * The full path runs from the log-in screen through the ID scan and selfie, the personal data
     * and its validation, the address and the password, then the SMS code, and ends with a log in
     * using the new wallet's phone and password.
     */
    @Test
    public void createsAWalletThatLogsIn() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.btn_self_registration));
        // The cast fails unless the self-registration button opened SelfCreateWalletActivity.
        wizard = (SelfCreateWalletActivity) EkycHost.follow();
        scanOmarsId("0790000099");

        View stepTwo = page(wizard);
        // After the selfie the wizard lands on page 5, with the first name and the Arabic last
        // name filled in from the scanned document.
        assertEquals(5, pageNumber(wizard));
        assertEquals("Omar", text(stepTwo, R.id.et_first_name));
        assertEquals("حداد", text(stepTwo, R.id.et_last_arabic_name));
        // Latin letters in the Arabic-name field must block the step. The page stays at 5, and the
        // field shows arabic_characters_only. The job error also shows, because no job has been
        // chosen yet.
        type(stepTwo, R.id.et_last_arabic_name, "Haddad");
        AppHost.click(stepTwo.findViewById(R.id.btn_next));
        assertEquals(5, pageNumber(wizard));
        assertEquals(wizard.getString(R.string.arabic_characters_only), error(stepTwo, R.id.et_last_arabic_name));
        assertEquals(View.VISIBLE, stepTwo.findViewById(R.id.tv_error_job_not_set).getVisibility());
        // Restoring the Arabic text and choosing a job clears both errors, so next moves on to the
        // salary page, which needs only a choice.
        type(stepTwo, R.id.et_last_arabic_name, "حداد");
        choose(stepTwo.findViewById(R.id.sp_job), "Private sector employee");
        AppHost.click(stepTwo.findViewById(R.id.btn_next));
        choose(page(wizard).findViewById(R.id.sp_salary), "500 to 1,000 JOD");
        AppHost.click(page(wizard).findViewById(R.id.btn_next));

        View address = page(wizard);
        // The non-resident branch is tried first to check that the country picker writes its
        // choice into the field. The test then switches back to resident and fills place of birth,
        // city and region.
        tap(address.findViewById(R.id.rb_not_resident));
        AppHost.click(address.findViewById(R.id.et_country_of_residency));
        pick(wizard, "United Arab Emirates");
        assertEquals("United Arab Emirates", text(address, R.id.et_country_of_residency));
        tap(address.findViewById(R.id.rb_resident));
        AppHost.click(address.findViewById(R.id.et_place_of_birthe));
        pick(wizard, "Jordan");
        AppHost.click(address.findViewById(R.id.et_your_address_city));
        pick(wizard, "Amman");
        // "Amman-1" holds a hyphen and a digit, so next is refused with english_characters_only on
        // the region layout. "Al Abdali", letters and a space only, then passes.
        type(address, R.id.et_your_address_region, "Amman-1");
        AppHost.click(address.findViewById(R.id.btn_next));
        assertEquals(wizard.getString(R.string.english_characters_only), error(address, R.id.til_et_your_address_region));
        type(address, R.id.et_your_address_region, "Al Abdali");
        AppHost.click(address.findViewById(R.id.btn_next));

        View password = page(wizard);
        // The nearest-agent button must start AgentLocationsActivity with SHOW_GOVERNRATE set to
        // false. Because the default passed to getBooleanExtra is true, the assertion also fails
        // if the extra is missing.
        AppHost.click(password.findViewById(R.id.btn_locate_shop));
        Intent agents = AppHost.nextStarted();
        assertEquals(AgentLocationsActivity.class.getName(), agents.getComponent().getClassName());
        assertFalse(agents.getBooleanExtra(AgentLocationsActivity.SHOW_GOVERNRATE, true));
        type(password, R.id.til_password, "New@2468");
        type(password, R.id.til_re_password, "New@2468");
        // With both passwords equal, register moves the wizard to page 9, the SMS code step.
        AppHost.click(password.findViewById(R.id.btn_register));
        assertEquals(9, pageNumber(wizard));
        // The wrong code "111111" opens a dialog reading "The code is wrong". Its positive button
        // closes the dialog before the right code "246810" is typed on the same page.
        type(page(wizard), R.id.et_otp, "111111");
        AppHost.click(page(wizard).findViewById(R.id.btn_done));
        assertTrue(AppHost.dialogTexts().contains("The code is wrong"));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        type(page(wizard), R.id.et_otp, "246810");
        AppHost.click(page(wizard).findViewById(R.id.btn_done));
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.message_self_create_wallet_success)));
        // Closing the success dialog with its negative button is what leads on to the log-in
        // screen, checked by the follow below.
        AppHost.press(DialogInterface.BUTTON_NEGATIVE);
        // The store's kyc section keeps journeys by id, with lastJourney naming the newest one.
        // That journey must belong to this phone, be closed, and hold an identical face match.
        JsonObject kyc = EkycHost.store().section("kyc");
        JsonObject journey = kyc.getAsJsonObject("journeys").getAsJsonObject(kyc.get("lastJourney").getAsString());
        assertEquals("0790000099", journey.get("customerId").getAsString());
        assertTrue(journey.get("closed").getAsBoolean());
        assertTrue(journey.getAsJsonObject("matching").get("isIdentical").getAsBoolean());
        // Records are keyed by the wallet's walletId as a string, so the store's wallet entry for
        // the phone gives the key. The record must hold the birth date read from the ID and all
        // three images.
        JsonObject record = kyc.getAsJsonObject("records").getAsJsonObject(
                String.valueOf(EkycHost.store().wallet("0790000099").integer("walletId")));
        assertEquals("10/12/1985", record.getAsJsonObject("CreateWalletModel").get("BirthDate").getAsString());
        assertTrue(record.has("IDFace") && record.has("IDBack") && record.has("SelfiePicture"));

        Activity again = AppHost.follow();
        assertEquals(LoginActivity.class, again.getClass());
        View loginForm = again.getWindow().getDecorView();
        type(loginForm, R.id.til_phone, "0790000099");
        type(loginForm, R.id.til_password, "New@2468");
        AppHost.click(again.findViewById(R.id.fab_login));
        // The condition waits until no dialog is shown and an activity start is queued. That start
        // must be NavigationActivity, which shows the new wallet can log in.
        AppHost.settleUntil(() -> AppHost.dialog() == null && shadowOf(again.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * Checks step one's own validation, with the wizard opened directly rather than from the
     * log-in screen.
     */
    @Test
    public void stepOneChecksItsFields() {
        wizard = (SelfCreateWalletActivity) EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), SelfCreateWalletActivity.class));
        View stepOne = page(wizard);
        // Next on an empty form flags the nationality with its error text and marks the phone and
        // document number as mandatory.
        AppHost.click(stepOne.findViewById(R.id.btn_next));
        assertEquals(View.VISIBLE, stepOne.findViewById(R.id.tv_error_nationality).getVisibility());
        assertEquals(wizard.getString(R.string.error_message_field_mandatory), error(stepOne, R.id.til_phone_number));
        assertEquals(wizard.getString(R.string.error_message_field_mandatory), error(stepOne, R.id.til_document_number));
        choose(stepOne.findViewById(R.id.sp_nationality), "Jordan");
        choose(stepOne.findViewById(R.id.sp_identity), "National ID");
        // The six-digit phone "079123" and the five-digit ID "98510" are both below their
        // minimums, so the page stays at 0.
        type(stepOne, R.id.et_phone_number, "079123");
        type(stepOne, R.id.et_id, "98510");
        type(stepOne, R.id.et_document_number, "RJA123456");
        AppHost.click(stepOne.findViewById(R.id.btn_next));
        assertEquals(wizard.getString(R.string.error_field_phone_number_minimum), error(stepOne, R.id.til_phone_number));
        assertEquals(wizard.getString(R.string.error_field_id_minimum), error(stepOne, R.id.til_id));
        assertEquals(0, pageNumber(wizard));
        // With Egypt and a passport the ID field is hidden and no longer checked, so a ten-digit
        // phone alone lets next reach page 1.
        choose(stepOne.findViewById(R.id.sp_nationality), "Egypt");
        choose(stepOne.findViewById(R.id.sp_identity), "Passport");
        assertEquals(View.GONE, stepOne.findViewById(R.id.til_id).getVisibility());
        type(stepOne, R.id.et_phone_number, "0791234567");
        AppHost.click(stepOne.findViewById(R.id.btn_next));
        assertEquals(1, pageNumber(wizard));
    }

    /** A document the ID check can't read: the OCR and the verification warn, the customer may go on. */
    @Test
    public void warnsOfADocumentItCannotRead() {
        wizard = (SelfCreateWalletActivity) EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), SelfCreateWalletActivity.class));
        // These ID and document numbers make the scan raise doc_warning as soon as both sides are
        // captured.
        scanId("0790000098", "9000000001", "AB0000001");
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.doc_warning)));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        // After the warning is dismissed, confirming the scan shows doc_not_clear. Once that
        // dialog is closed the wizard still moves on, to the selfie page 3.
        AppHost.click(page(wizard).findViewById(R.id.btn_confirm));
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.doc_not_clear)));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, pageNumber(wizard));
    }

    /** The back shows the typed document number but the front does not show the typed ID number. */
    @Test
    public void warnsOfAnIdNumberTheFrontDoesNotShow() {
        wizard = (SelfCreateWalletActivity) EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), SelfCreateWalletActivity.class));
        // This uses the same document number as scanOmarsId but a different ID number, so only the
        // ID-number check can raise the dialog.
        scanId("0790000097", "9851099999", "RJA123456");
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.national_id_not_math)));
    }

    /** Step one with a Jordanian national ID, then both its sides scanned. */
    private void scanId(String phone, String idNumber, String documentNumber) {
        // page(wizard) is read again after each next, because every step shows a different page
        // view.
        View stepOne = page(wizard);
        choose(stepOne.findViewById(R.id.sp_nationality), "Jordan");
        choose(stepOne.findViewById(R.id.sp_identity), "National ID");
        type(stepOne, R.id.et_phone_number, phone);
        type(stepOne, R.id.et_id, idNumber);
        type(stepOne, R.id.et_document_number, documentNumber);
        AppHost.click(stepOne.findViewById(R.id.btn_next));
        // The first button opens the document scanner for a result. forResult runs the lambda on
        // that scanner, and the two captures take one side each.
        AppHost.click(page(wizard).findViewById(R.id.btn_lets_do_it));
        forResult(wizard, scan -> {
            capture(scan, R.id.capture);
            capture(scan, R.id.capture);
        });
    }

    /** Step one with Omar's national ID, its two sides scanned and confirmed, then the selfie. */
    private void scanOmarsId(String phone) {
        // With these numbers the scan stops at page 2, and confirming it leads to the selfie page
        // 3.
        scanId(phone, "9851012345", "RJA123456");
        assertEquals(2, pageNumber(wizard));
        AppHost.click(page(wizard).findViewById(R.id.btn_confirm));
        assertEquals(3, pageNumber(wizard));
        AppHost.click(page(wizard).findViewById(R.id.btn_lets_do_it));
        // The selfie camera uses btn_capture rather than the scanner's capture button. The final
        // confirm leaves the wizard on page 5, which the caller asserts.
        forResult(wizard, camera -> capture(camera, R.id.btn_capture));
        AppHost.click(page(wizard).findViewById(R.id.btn_confirm));
    }

}
