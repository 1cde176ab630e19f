/*
 * Walks the missing-information screen through its three pages: English names, Arabic names, then
 * residence with the address. The form's views are read again after each Next, since the Arabic
 * page reuses the same name ids. The first test finishes the flow and follows the success dialog
 * to NavigationActivity, then checks the stored Arabic name and the Home card request form. The
 * second changes the wallet's nationality in the store before logging in and checks only the
 * Arabic page's rules.
 */
package com.belnolia.orangemoney_customer.flow.update_missing_info;

import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.error;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.pick;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.tap;
import static com.belnolia.orangemoney_customer.flow.entry.EkycHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.EkycHost;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.flow.navigation.home.HomeFragmentTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A logged-in customer completes the English and Arabic names and the address, then goes home, where the card
 * request form offers that address.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingInfoTest {
    @Test
    public void sendsTheNamesAndAddress() {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        FragmentActivity screen = (FragmentActivity) EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), MissingInfoActivity.class));
        View form = screen.getWindow().getDecorView();
        // A digit in a Latin name raises the English-only error under that field.
        type(form, R.id.et_first_name, "Ahmad1");
        assertEquals(screen.getString(R.string.english_characters_only), error(form, R.id.til_first_name));
        type(form, R.id.et_first_name, "Ahmad");
        type(form, R.id.et_second_name, "Sami");
        type(form, R.id.et_third_nam, "Khalil");
        // Next stays disabled while any of the four names is empty; typing the last name turns it
        // on.
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        type(form, R.id.et_last_name, "Ali");
        AppHost.click(screen.findViewById(R.id.btn_next));

        form = screen.getWindow().getDecorView();
        assertTrue(AppHost.texts(form).contains(screen.getString(R.string.full_name_in_arabic)));
        type(form, R.id.et_first_name, "أحمد");
        type(form, R.id.et_second_name, "سامي");
        type(form, R.id.et_third_nam, "خليل");
        type(form, R.id.et_last_name, "العلي");
        AppHost.click(screen.findViewById(R.id.btn_next));

        form = screen.getWindow().getDecorView();
        // After choosing not resident, the residence country and the birthplace are each picked
        // from a chooser opened by clicking the field.
        tap(screen.findViewById(R.id.rb_not_resident));
        AppHost.click(screen.findViewById(R.id.et_country_of_residency));
        pick(screen, "Egypt");
        AppHost.click(screen.findViewById(R.id.et_place_of_birth));
        pick(screen, "Jordan");
        type(form, R.id.et_city, "Cairo");
        type(form, R.id.et_regions, "Nasr City");
        // Every residence field but the address is filled here, and Finished is still off.
        assertFalse(screen.findViewById(R.id.btn_finished).isEnabled());
        type(form, R.id.et_address, "12 Abbas Street");
        AppHost.click(screen.findViewById(R.id.btn_finished));

        assertTrue(AppHost.dialogTexts().contains(screen.getString(R.string.msg_update_wallet_info_dialog)));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        NavigationActivity home = (NavigationActivity) AppHost.follow();
        // The stored Arabic name joins only the first and last names, so أحمد and العلي give أحمد
        // العلي, while سامي and خليل are left out.
        assertEquals("أحمد العلي", EkycHost.store().wallet("0790000001").str("nameAr"));
        // The card request form of Home offers the address just given.
        AppHost.click(HomeFragmentTest.row(home, R.id.vp_cards, 1));
        assertEquals("12 Abbas Street", ((TextInputLayout) AppHost.dialog().findViewById(R.id.til_address)).getEditText().getText().toString());
    }

    /** A nationality outside the Arabic-name list: the Arabic names may stay empty, but one that is not Arabic keeps Next off. */
    @Test
    public void aBadArabicNameKeepsNextOffForOtherNationalities() {
        AppHost.boot();
        // This is set before logging in, so the log-in answer, which copies nationalityId from the
        // wallet, carries the new value to the app.
        EkycHost.store().wallet("0790000001").set("nationalityId", "301");
        AppHost.logIn("0790000001", "Pass@1234");
        FragmentActivity screen = (FragmentActivity) EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), MissingInfoActivity.class));
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_first_name, "Ahmad");
        type(form, R.id.et_second_name, "Sami");
        type(form, R.id.et_third_nam, "Khalil");
        type(form, R.id.et_last_name, "Ali");
        AppHost.click(screen.findViewById(R.id.btn_next));

        form = screen.getWindow().getDecorView();
        // With this nationality, Next is on while the Arabic page is still empty.
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
        type(form, R.id.et_first_name, "Ahmad");
        assertEquals(screen.getString(R.string.arabic_characters_only), error(form, R.id.til_first_name));
        type(form, R.id.et_last_name, "العلي");
        // A valid Arabic last name doesn't help: the Latin first name keeps Next off.
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
    }
}
