/*
 * Drives RefillActivity for wallet 0790000001 and reads the backend Store to check the balance
 * after a refill. select sets a spinner position and settles, so the views that depend on it
 * update; refill type 1 then offers three denominations. One test walks a refill through the
 * summary to the success screen. The other checks the missing-denomination error and a number
 * refused as not a mobile number.
 */
package com.belnolia.orangemoney_customer.flow.orange_payments.orange_refill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.Store;
import stub.backend.WalletServer;

/** Refill an Orange line from RefillActivity. */
@RunWith(RobolectricTestRunner.class)
public class RefillActivityTest {
    private Store store;
    private AppCompatActivity screen;

    @Before
    public void setUp() {
        AppHost.boot();
        store = WalletServer.current().store();
        AppHost.logIn("0790000001", "Pass@1234");
        screen = AppHost.launch(RefillActivity.class);
    }

    private void select(int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        AppHost.settle();
    }

    @Test
    public void refillsALine() {
        select(R.id.sp_refill_type, 1);
        // The denomination spinner is read only after the refill type has been selected and
        // settled.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.sp_desired_denomination)).getCount());
        select(R.id.sp_desired_denomination, 2);
        AppHost.type(screen.findViewById(R.id.et_phone_number), "0771234567");
        AppHost.type(screen.findViewById(R.id.et_quantity), "1");
        AppHost.click(screen.findViewById(R.id.btn_next));

        List<String> shown = AppHost.texts(screen);
        // The summary shows the line, the type, the 10 JOD denomination, a fee of 1.600 and a
        // total of 11.600 = 10 × quantity 1 + 1.600.
        assertTrue(shown.containsAll(List.of("0771234567", "Prepaid line refill", "10 JOD refill", "1.600", "11.600")));
        AppHost.click(screen.findViewById(R.id.btn_confirm));
        assertEquals(List.of("Your request was completed", "OK"), AppHost.texts(screen.findViewById(R.id.container)));
        // 488.400 = 500.000 − 11.600, the total shown before confirm.
        assertEquals(new BigDecimal("488.400"), store.wallet("0790000001").balance());
    }

    /** A refill type without a denomination, then a number that is not a mobile number. */
    @Test
    public void formAndServerErrors() {
        select(R.id.sp_refill_type, 2);
        AppHost.type(screen.findViewById(R.id.et_phone_number), "0771234567");
        AppHost.click(screen.findViewById(R.id.btn_next));
        // With type 2 chosen but no denomination, only the denomination error is visible and the
        // type error stays GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error_denominations).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_error_types).getVisibility());

        select(R.id.sp_desired_denomination, 1);
        // 12345 is refused through a dialog message rather than a field error.
        AppHost.type(screen.findViewById(R.id.et_phone_number), "12345");
        AppHost.click(screen.findViewById(R.id.btn_next));
        assertTrue(AppHost.dialogTexts().contains("Enter a valid mobile number"));
    }
}
