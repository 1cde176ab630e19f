/*
 * Tests the Bills tab's cascade of searchable spinners and offers its steps to other tests.
 * billsTab opens the tab for a logged-in user, pick chooses a spinner item through its search, and
 * find locates a view by type. details chains three picks and Next to reach a service's details
 * screen. The test itself shows that a biller with no services hides Next, and that another biller
 * and its service open the details screen.
 */
package com.belnolia.orangemoney_customer.flow.efawateercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.custom_views.SearchableSpinner;
import com.belnolia.orangemoney_customer.flow.efawateercom.eFawateercomDetails.EFawateercomDetailsActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Bills tab's category, biller and service cascade, through the searchable spinners. */
@RunWith(RobolectricTestRunner.class)
public class EFawateercomFragmentTest {
    /**
     * The main screen with the Bills tab selected, opened afresh for each test after logging in.
     */
    private Activity tab;

    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.logIn("0790000001", "Pass@1234");
        tab = billsTab();
    }

    /** The Bills tab of the main screen, as a logged-in user opens it. */
    public static Activity billsTab() {
        // The tab is reached by launching the main screen and clicking its nav_efawateercom item,
        // so the caller must already be logged in.
        Activity nav = AppHost.launch(NavigationActivity.class);
        AppHost.click(nav.findViewById(R.id.nav_efawateercom));
        return nav;
    }

    /** Picks an item by typing part of its text into the spinner's search and tapping the first match. */
    public static void pick(Activity screen, int spinnerId, String search) {
        AppHost.click(screen.findViewById(spinnerId));
        Dialog dialog = AppHost.dialog();
        // The search lives in a dialog: its first EditText is the search field and its first
        // ListView holds the matches, so position 0 is the first match for the typed text.
        AppHost.type(find(dialog.getWindow().getDecorView(), EditText.class), search);
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, 0, 0);
        AppHost.settle();
    }

    /**
     * Depth-first, children in order, checking the view itself before its children; returns the
     * first view of the type, or null if there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the details screen of a service as the user reaches it from the Bills tab. */
    public static Activity details(String category, String biller, String service) {
        Activity nav = billsTab();
        pick(nav, R.id.spinner_biller_cat, category);
        pick(nav, R.id.spinner_biller, biller);
        pick(nav, R.id.spinner_service_type, service);
        AppHost.click(nav.findViewById(R.id.btn_next));
        return AppHost.follow();
    }

    @Test
    public void choosesBillerAndServiceThenOpensDetails() {
        pick(tab, R.id.spinner_biller_cat, "water");
        pick(tab, R.id.spinner_biller, "desert");
        // The desert biller has no services, so an error dialog shows and Next stays hidden.
        assertTrue(AppHost.dialogTexts().contains(tab.getString(R.string.error_biller_has_no_services)));
        assertEquals(View.GONE, tab.findViewById(R.id.btn_next).getVisibility());

        // Picking the electricity biller and then its meter service leads past that error to the
        // details screen.
        pick(tab, R.id.spinner_biller, "electricity");
        pick(tab, R.id.spinner_service_type, "meter");
        AppHost.click(tab.findViewById(R.id.btn_next));
        Activity details = AppHost.follow();
        assertTrue(details instanceof EFawateercomDetailsActivity);
        assertTrue(AppHost.texts(details).contains(tab.getString(R.string.label_amount)));
        assertTrue(AppHost.texts(details).contains(tab.getString(R.string.label_reference_number)));
    }
}
