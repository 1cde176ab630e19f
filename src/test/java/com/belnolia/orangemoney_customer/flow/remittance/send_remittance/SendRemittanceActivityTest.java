package com.belnolia.orangemoney_customer.flow.remittance.send_remittance;

import static com.belnolia.orangemoney_customer.AppHost.click;
import static com.belnolia.orangemoney_customer.AppHost.dialogTexts;
import static com.belnolia.orangemoney_customer.AppHost.press;
import static com.belnolia.orangemoney_customer.AppHost.texts;
import static com.belnolia.orangemoney_customer.AppHost.type;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.fill;
import static com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.remittance.RemittanceSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Store;

/** J34: send a remittance from the hub, through the terms, the quotes, the supplier's fields and the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SendRemittanceActivityTest {
    @Test
    public void sendsToABankAccountFoundByIfsc() {
        Store store = RemittanceSteps.boot();
        SendRemittanceActivity send = RemittanceSteps.open(RemittanceSteps.hub("0790000001", "Pass@1234"), R.id.cv_send_remittance);
        accept(send, "send_remittance_terms");
        View screen = send.getWindow().getDecorView();
        assertFalse(texts(screen).contains("Jose Santos"));

        click(row(screen, R.id.rv_beneficiaries, "Ravi Kumar"));
        type(send.findViewById(R.id.et_amount), "100");
        click(send.findViewById(R.id.btn_get_quotes));
        assertTrue(texts(screen).contains("Cash Express\nThe beneficiary receives 11,690.000 INR\nFees: 2.000 JOD\nTotal: 102.000 JOD"));
        click(row(screen, R.id.rv_items, "Indus Bank Transfer"));
        accept(send, "send_remittance_fraud_warnings");

        fill(screen, "Account number", "123456789012");
        click(row(screen, R.id.rv_dynamic_fields, "IFSC code").findViewById(R.id.tv_find_manually));
        click(row(screen, R.id.rv_items, "State Bank of India"));
        click(row(screen, R.id.rv_items, "Kochi Ernakulam"));
        assertEquals("SBIN0001234", ((TextView) row(screen, R.id.rv_dynamic_fields, "IFSC code").findViewById(R.id.et_value)).getText().toString());
        click(row(screen, R.id.rv_dynamic_fields, "Next").findViewById(R.id.fab_dynamic_button));
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.startsWith("Send 100.000 JOD to Ravi Kumar through Indus Bank Transfer?")));
        press(AlertDialog.BUTTON_POSITIVE);

        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.matches("(?s)The remittance was sent\nReference number: RM\\d+")));
        assertEquals("396.500", RemittanceSteps.balance(store, "0790000001"));
    }

    /** Accepts the terms or warnings sheet shown under tag. */
    static void accept(SendRemittanceActivity send, String tag) {
        click(send.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.btn_accept));
    }
}
