/*
 * Exercises the profile screen opened from the More tab: the alias list, the popup menu of each
 * alias with its confirm dialogs, and the password and alias-name forms with their field errors
 * and server answers. setUp boots the app before each test, and openAs logs in and stores the
 * screen in profile. Every helper below reads that field, so openAs must run first. Rows are
 * looked up by alias text among the RecyclerView's laid-out children. Menus are read from the
 * latest popup window Robolectric recorded, so a helper sees only the menu opened last.
 */
package com.belnolia.orangemoney_customer.flow.user_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.navigation.MoreTab;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The profile screen from the More tab, its aliases, password and alias name. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private UserProfileActivity profile;

    @Before
    public void setUp() {
        AppHost.boot();
    }

    private void openAs(String phone, String password) {
        // MoreTab.open logs in with the given phone and password; tapping the profile row yields
        // the started screen, cast to this activity.
        profile = (UserProfileActivity) MoreTab.row(MoreTab.open(phone, password), R.id.ll_my_profile);
    }

    /** The phone number and the wallet's aliases; Sara has 5, so Add is disabled. */
    @Test
    public void showsPhoneAndAliasesAndNoAddAtFive() {
        openAs("0790000002", "Pass@5678");
        // The RecyclerView lays out only the rows that fit, so texts are gathered once at the top
        // and again after scrolling to the fifth alias at position 4; duplicates in the joined
        // list don't affect contains.
        List<String> texts = AppHost.texts(profile);
        ((RecyclerView) profile.findViewById(R.id.recycler_view)).scrollToPosition(4);
        AppHost.settle();
        texts.addAll(AppHost.texts(profile));
        assertTrue(texts.toString(), texts.contains("0790000002"));
        for (String alias : new String[]{"SARA2", "SARAWORK", "SARAHOME", "sara@mail.example", "sara.omar@mail.example"}) {
            assertTrue(alias, texts.contains(alias));
        }
        assertFalse(profile.findViewById(R.id.btn_add_alais).isEnabled());
    }

    /** A suspended alias can be activated; an active one suspended and deleted after a confirm. */
    @Test
    public void aliasMenuActivatesSuspendsAndDeletes() {
        openAs("0790000001", "Pass@1234");
        // AHMAD1, the alias name that the rename form starts with, has its menu icon hidden.
        assertEquals(View.GONE, row("AHMAD1").findViewById(R.id.iv_menu).getVisibility());

        // A row's first two texts are the alias and its status. The menu offers Activate for a
        // suspended alias and Suspend for an active one, with Delete after either.
        assertEquals(List.of("AHMADHOME", "Suspended"), AppHost.texts(row("AHMADHOME")).subList(0, 2));
        assertEquals(List.of("Activate", "Delete"), openMenu("AHMADHOME"));
        // Activate takes effect without a confirm dialog, unlike Suspend and Delete below.
        pick("Activate");
        assertEquals(List.of("AHMADHOME", "Active"), AppHost.texts(row("AHMADHOME")).subList(0, 2));

        assertEquals(List.of("Suspend", "Delete"), openMenu("ahmad@mail.example"));
        pick("Suspend");
        assertTrue(AppHost.dialogTexts().contains("Do you want to suspend the alias ahmad@mail.example?"));
        AppHost.press(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("Suspended", AppHost.texts(row("ahmad@mail.example")).get(1));

        openMenu("ahmad@mail.example");
        pick("Delete");
        assertTrue(AppHost.dialogTexts().contains("Do you want to delete the alias ahmad@mail.example?"));
        AppHost.press(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
        // findRow is used instead of row, so an absent row gives null rather than throwing.
        assertNull(findRow("ahmad@mail.example"));
        assertTrue(AppHost.texts(profile).contains("AHMADHOME"));
    }

    /** The form's checks, then the change; the new password logs in. The hint shows its tooltip. */
    @Test
    public void changesPassword() {
        openAs("0790000001", "Pass@1234");
        AppHost.click(profile.findViewById(R.id.btn_change_password));
        TextInputLayout old = profile.findViewById(R.id.til_old_password);
        TextInputLayout fresh = profile.findViewById(R.id.til_new_password);
        TextInputLayout confirm = profile.findViewById(R.id.til_confirm_new_password);

        // The password hint opens a popup rather than a dialog, so its text is read from the
        // latest popup window.
        AppHost.click(profile.findViewById(R.id.tv_password_hint));
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(List.of(profile.getString(R.string.tooltip_password_security)), AppHost.texts(tooltip.getContentView()));

        // Continue on an empty form reports the empty old password.
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertEquals(profile.getString(R.string.title_error_old_password_empty), String.valueOf(old.getError()));

        AppHost.type(old.getEditText(), "Pass@1234");
        AppHost.type(fresh.getEditText(), "New@1234");
        AppHost.type(confirm.getEditText(), "New@4321");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        // Once the old password is given, its error is cleared, and the mismatch of New@1234 and
        // New@4321 shows under the confirm field. String.valueOf turns a null error into "null",
        // so a missing error fails the equality instead of throwing.
        assertNull(old.getError());
        assertEquals(profile.getString(R.string.title_error_passwords_must_match), String.valueOf(confirm.getError()));

        AppHost.type(confirm.getEditText(), "New@1234");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertTrue(AppHost.dialogTexts().contains(profile.getString(R.string.message_password_change_success)));
        AppHost.logIn("0790000001", "New@1234");
    }

    /** A wrong old password is refused by the server, whose message shows; the password stays. */
    @Test
    public void wrongOldPasswordIsRefused() {
        openAs("0790000001", "Pass@1234");
        AppHost.click(profile.findViewById(R.id.btn_change_password));
        AppHost.type(((TextInputLayout) profile.findViewById(R.id.til_old_password)).getEditText(), "Wrong@1");
        AppHost.type(((TextInputLayout) profile.findViewById(R.id.til_new_password)).getEditText(), "New@1234");
        AppHost.type(((TextInputLayout) profile.findViewById(R.id.til_confirm_new_password)).getEditText(), "New@1234");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertTrue(AppHost.dialogTexts().contains("The old password is wrong"));
        AppHost.logIn("0790000001", "Pass@1234");
    }

    /** The profile's button opens the form; its checks, then the change, which the form shows when opened again. */
    @Test
    public void changesAliasName() {
        openAs("0790000001", "Pass@1234");
        AppHost.click(profile.findViewById(R.id.btn_change_alias_name));
        TextInputLayout name = profile.findViewById(R.id.til_change_alias_name);
        assertEquals("AHMAD1", name.getEditText().getText().toString());

        AppHost.type(name.getEditText(), "");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertEquals(profile.getString(R.string.title_error_new_name_empty), String.valueOf(name.getError()));
        // An entry in lower case with a space gets the alias-name error, not the empty-name one.
        AppHost.type(name.getEditText(), "my alias");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertEquals(profile.getString(R.string.title_error_alias_name), String.valueOf(name.getError()));

        AppHost.type(name.getEditText(), "AHMADNEW");
        AppHost.click(profile.findViewById(R.id.btn_continue));
        assertTrue(AppHost.dialogTexts().contains(profile.getString(R.string.message_username_change_success)));
        AppHost.press(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
        // The alias name is one of the wallet's aliases, so the list shows the new one
        assertTrue(AppHost.texts(profile).contains("AHMADNEW"));
        // Reopening the form shows AHMADNEW, so the new name is kept, not only drawn in the list.
        AppHost.click(profile.findViewById(R.id.btn_change_alias_name));
        assertEquals("AHMADNEW", ((TextInputLayout) profile.findViewById(R.id.til_change_alias_name)).getEditText().getText().toString());
    }

    /**
     * Only the RecyclerView's attached children are scanned, so a row scrolled out of view counts
     * as absent; the alias text must match exactly.
     */
    private View findRow(String alias) {
        RecyclerView list = profile.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (alias.equals(((TextView) row.findViewById(R.id.tv_aliass_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private View row(String alias) {
        View row = findRow(alias);
        if (row == null) {
            throw new AssertionError("no row " + alias + " in " + AppHost.texts(profile));
        }
        return row;
    }

    /** Taps the row's menu icon; returns the titles of the menu's items. */
    private List<String> openMenu(String alias) {
        // The popup is read right after the tap, because menu() takes the latest popup window.
        // Each adapter item is a MenuItem, and the titles are collected in adapter order.
        AppHost.click(row(alias).findViewById(R.id.iv_menu));
        ListAdapter items = menu().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            titles.add(String.valueOf(((android.view.MenuItem) items.getItem(i)).getTitle()));
        }
        return titles;
    }

    private void pick(String title) {
        ListView list = menu();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                // Clicking through the ListView with a null view still runs its item listener for
                // position i; AppHost.settle then runs before the caller checks the screen.
                list.performItemClick(null, i, i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView menu() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return listIn(popup.getContentView());
    }

    /**
     * Depth-first search for the first ListView. The loop condition fails at once for a view that
     * isn't a ViewGroup, so leaves return null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
