/*
 * Drives the add-alias flow from a logged-in user's More tab. The profile screen's add button
 * starts AddAliasActivity. The test then checks three things: whether the add button is enabled
 * for each typed value and alias kind, the refusal of a taken alias, and the profile list after a
 * successful add.
 */
package com.belnolia.orangemoney_customer.flow.add_alias;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.MoreTab;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add an alias from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AddAliasActivityTest {
    @Before
    public void setUp() {
        AppHost.boot();
    }

    /** Add stays disabled until the value is valid for the chosen kind; a taken alias is refused; a new one is listed. */
    @Test
    public void addsAnAliasOnceItIsValid() {
        NavigationActivity nav = MoreTab.open("0790000001", "Pass@1234");
        AppHost.click(MoreTab.row(nav, R.id.ll_my_profile).findViewById(R.id.btn_add_alais));
        AddAliasActivity add = (AddAliasActivity) AppHost.follow();
        View btnAdd = add.findViewById(R.id.btn_add);
        EditText value = ((TextInputLayout) add.findViewById(R.id.til_new_alphanumeric_alias)).getEditText();
        assertFalse(btnAdd.isEnabled());
        // Values the default kind refuses: two letters, digits only, eleven letters, and one with
        // an underscore; each must leave Add disabled.
        for (String wrong : new String[]{"ab", "1234", "abcdefghijk", "ab_1"}) {
            AppHost.type(value, wrong);
            assertFalse(wrong, btnAdd.isEnabled());
        }
        AppHost.type(value, "ahmad2");
        assertTrue(btnAdd.isEnabled());
        // Switching to email keeps the typed ahmad2, which is not an email, so Add turns disabled
        // again; settle runs the pending work before the assertion.
        add.findViewById(R.id.rb_email).performClick(); // a radio button checks itself; no click listener
        AppHost.settle();
        assertFalse(btnAdd.isEnabled());
        AppHost.type(value, "sara@mail.example");
        assertTrue(btnAdd.isEnabled());

        AppHost.click(btnAdd);
        assertTrue(AppHost.dialogTexts().contains("This alias is taken"));
        AppHost.press(AlertDialog.BUTTON_NEGATIVE);

        AppHost.type(value, "ahmad.work@mail.example");
        AppHost.click(btnAdd);
        // The success message is the new_alias_added string followed directly by the alias.
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains(add.getString(R.string.new_alias_added) + "ahmad.work@mail.example"));
        AppHost.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        Activity profile = MoreTab.row(nav, R.id.ll_my_profile);
        ((RecyclerView) profile.findViewById(R.id.recycler_view)).scrollToPosition(3);
        AppHost.settle();
        assertTrue(AppHost.texts(profile).contains("ahmad.work@mail.example"));
    }
}
