/*
 * Drives the self-registration wizard from start to finish under Robolectric, with PictureCamera
 * shadowing the camera. Page 0 is the form, page 1 takes the ID's front and back pictures, and
 * page 2 confirms receipt. EkycHost fills fields, picks dates and reads the current page number,
 * while AppHost boots the app, clicks and settles pending work. The result is checked on screen
 * and in the kyc section of the backend store.
 */
package com.belnolia.orangemoney_customer.flow.entry.self_registration;

import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.capture;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.choose;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.error;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.forResult;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.page;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pageNumber;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pickDate;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.EkycHost;
import com.belnolia.orangemoney_customer.flow.entry.PictureCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Color;

/** The legacy registration form, the ID's two pictures from the camera, then the request is received. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
public class SelfRegistrationTest {
    @Test
    public void sendsTheFormWithBothPictures() {
        AppHost.boot();
        EkycHost.cameras(new Color(170, 200, 230));
        Activity wizard = EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), SelfRegistrationActivity.class));
        View form = page(wizard);
        type(form, R.id.et_user_name, "Lina Saleh Ahmad");
        // Six digits are too short for the phone field, so the first Next must show the
        // minimum-length error and keep the wizard on page 0.
        type(form, R.id.et_phone_number, "079000");
        type(form, R.id.et_alias_name, "LINA77");
        choose(form.findViewById(R.id.sp_nationality), "Jordan");
        choose(form.findViewById(R.id.sp_identity), "National ID");
        type(form, R.id.et_id, "9901234567");
        type(form, R.id.et_document_number, "ZX112233");
        choose(form.findViewById(R.id.sp_gender), "Female");
        AppHost.click(form.findViewById(R.id.btn_birth_date));
        pickDate(1990, 1, 15);
        AppHost.click(form.findViewById(R.id.btn_expiry_date));
        pickDate(2032, 6, 30);
        AppHost.click(form.findViewById(R.id.btn_next));
        assertEquals(wizard.getString(R.string.error_field_phone_number_minimum), error(form, R.id.til_phone_number));
        assertEquals(0, pageNumber(wizard));
        // Ten digits pass the minimum and move the wizard to the pictures page; the same number
        // later keys the stored registration.
        type(form, R.id.et_phone_number, "0790000077");
        AppHost.click(form.findViewById(R.id.btn_next));

        View pictures = page(wizard);
        assertEquals(1, pageNumber(wizard));
        // Each card takes the same three steps: open it, accept the dialog with its positive
        // button, then let forResult run the camera screen and press capture so the picture
        // returns to the wizard.
        for (int card : new int[]{R.id.cv_customer_id_front, R.id.cv_customer_id_back}) {
            AppHost.click(pictures.findViewById(card));
            AppHost.press(DialogInterface.BUTTON_POSITIVE);
            forResult(wizard, camera -> capture(camera, R.id.btn_capture));
        }
        AppHost.click(pictures.findViewById(R.id.btn_register));
        assertEquals(2, pageNumber(wizard));
        assertTrue(AppHost.texts(page(wizard)).contains(wizard.getString(R.string.message_self_registration_received)));
        // The backend keeps the registration under kyc, then registrations, then the phone number,
        // and counts 2 pictures, one per card.
        assertEquals(2, EkycHost.store().section("kyc").getAsJsonObject("registrations")
                .getAsJsonObject("0790000077").get("pictures").getAsInt());

        // Back on the received page offers to leave, instead of stepping back to send it again
        wizard.onBackPressed();
        // settle lets the dialog raised by the back press show before its texts are read.
        AppHost.settle();
        assertEquals(2, pageNumber(wizard));
        assertTrue(AppHost.dialogTexts().contains(wizard.getString(R.string.title_exit_self_registration)));
    }
}
