/*
 * Manages the remittance beneficiaries of wallet 0790000001 in BeneficiaryManagementActivity,
 * opened from the hub's cv_add_beneficiary card. Rows are found by a text they show, and only
 * laid-out rows are searched, so the h2000dp qualifier keeps every beneficiary row laid out. One
 * test adds, edits and deletes, then checks the backend's beneficiaries array. The other checks
 * the form's validation and the search filter.
 */
package com.belnolia.orangemoney_customer.flow.remittance.beneficiary_management;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.AppHost.type;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

/** List, add, edit and delete the remittance beneficiaries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BeneficiaryManagementActivityTest {
    @Test
    public void addsEditsAndDeletes() {
        Store store = RemittanceSteps.boot();
        BeneficiaryManagementActivity screen = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_add_beneficiary);
        // An existing row shows its phone number, its country and an inactive status.
        assertTrue(texts(row(screen.getWindow().getDecorView(), R.id.rv_beneficiaries, "Jose Santos")).containsAll(
                java.util.List.of("+639171234567", "Philippines", "Not active yet")));

        click(screen.findViewById(R.id.btn_add_beneficiary));
        type(screen.findViewById(R.id.et_first_name), "Priya");
        type(screen.findViewById(R.id.et_last_name), "Das");
        type(screen.findViewById(R.id.et_phone_number), "+919800000001");
        ((Spinner) screen.findViewById(R.id.sp_country)).setSelection(1);
        // Country position 1 is India, as the saved row shows afterwards.
        click(screen.findViewById(R.id.btn_save));
        assertTrue(dialogTexts().contains("The beneficiary was added"));
        // The negative button closes the confirmation and returns to the list.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(texts(row(screen.getWindow().getDecorView(), R.id.rv_beneficiaries, "Priya Das")).contains("India"));

        // Edit opens the form for that row; only the last name is changed before saving.
        click(row(screen.getWindow().getDecorView(), R.id.rv_beneficiaries, "Anil Nair").findViewById(R.id.btn_edit));
        type(screen.findViewById(R.id.et_last_name), "Menon");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(dialogTexts().contains("The beneficiary was updated"));
        press(AlertDialog.BUTTON_NEGATIVE);

        click(row(screen.getWindow().getDecorView(), R.id.rv_beneficiaries, "Mona Hassan").findViewById(R.id.btn_delete));
        // Delete asks for confirmation, and positive removes the row.
        press(AlertDialog.BUTTON_POSITIVE);
        View list = screen.findViewById(R.id.rv_beneficiaries);
        assertTrue(texts(list).contains("Anil Menon"));
        assertFalse(texts(list).contains("Mona Hassan"));
        // Four entries remain on the backend. The add gave one and the delete took one, so the
        // wallet started with four as well.
        assertEquals(4, store.section("remittance").getAsJsonObject("beneficiaries").getAsJsonArray("0790000001").size());
    }

    /** The form marks every empty name and phone field, then asks for the country; the search box filters the list. */
    @Test
    public void formChecksAndSearch() {
        RemittanceSteps.boot();
        BeneficiaryManagementActivity screen = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_add_beneficiary);
        type(screen.findViewById(R.id.et_search), "+20");
        // The filter can apply after typing has returned, so settleUntil waits until a single row
        // is left.
        AppHost.settleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_beneficiaries)).getChildCount() == 1);
        assertTrue(texts(screen.findViewById(R.id.rv_beneficiaries)).contains("Mona Hassan"));

        click(screen.findViewById(R.id.btn_add_beneficiary));
        type(screen.findViewById(R.id.et_last_name), "Das");
        click(screen.findViewById(R.id.btn_save));
        // Save flags every empty mandatory field at once: first name and phone get the error,
        // while the filled last name gets none.
        assertEquals("This field is mandatory", String.valueOf(((EditText) screen.findViewById(R.id.et_first_name)).getError()));
        assertEquals(null, ((EditText) screen.findViewById(R.id.et_last_name)).getError());
        assertEquals("This field is mandatory", String.valueOf(((EditText) screen.findViewById(R.id.et_phone_number)).getError()));

        type(screen.findViewById(R.id.et_first_name), "Priya");
        type(screen.findViewById(R.id.et_phone_number), "+919800000001");
        click(screen.findViewById(R.id.btn_save));
        // With the names and phone filled, the missing country is reported by a toast instead of a
        // field error.
        assertEquals("Please choose the beneficiary's country", ShadowToast.getTextOfLatestToast());
    }
}
