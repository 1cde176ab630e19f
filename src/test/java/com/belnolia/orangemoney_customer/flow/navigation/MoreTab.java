package com.belnolia.orangemoney_customer.flow.navigation;

import android.app.Activity;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the More tab of the main screen as a wallet that has logged in reaches it. */
public final class MoreTab {
    private MoreTab() {
    }

    /** Logs the wallet in, starts the main screen and selects its More tab. */
    public static NavigationActivity open(String phone, String password) {
        AppHost.logIn(phone, password);
        // The fingerprint prompt was answered before.
        AppPreferences.setIsShowBioDialog(RuntimeEnvironment.getApplication(), false);
        NavigationActivity nav = AppHost.launch(NavigationActivity.class);
        ((BottomNavigationView) nav.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_more);
        AppHost.settle();
        return nav;
    }

    /** Opens the More tab as Ahmad (0790000001), taps a row and starts the screen it asks for. */
    public static Activity row(int rowId) {
        return row(open("0790000001", "Pass@1234"), rowId);
    }

    public static Activity row(NavigationActivity nav, int rowId) {
        AppHost.click(nav.findViewById(rowId));
        return AppHost.follow();
    }
}
