/*
 * Checks the agent list as it opens without the governorate choice. Location permission is granted
 * and the device position is fixed first. The list then starts with the nearest agent, a row's
 * details show opening hours, and the call and map buttons start dial and geo intents.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belnolia.orangemoney_customer.AppHost;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.flow.entry.EkycHost;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The nearest agents, as the wallet wizards' button opens them, nearest first; details, dial and map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class AgentLocationsTest {
    @Test
    public void listsTheNearestAgentsFirstWithTheirDetails() {
        AppHost.boot();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // DeviceLocation answers getLastLocation with this point; the Config's
        // instrumentedPackages lets Robolectric apply that shadow to the play-services
        // LocationServices class.
        DeviceLocation.set(32.0700, 36.0800);
        Activity agents = EkycHost.open(new Intent(RuntimeEnvironment.getApplication(), AgentLocationsActivity.class)
                .putExtra(AgentLocationsActivity.SHOW_GOVERNRATE, false));

        ListView list = agents.findViewById(R.id.list_view);
        // Each row gives two texts, the name and then the address with its distance, so index 1 is
        // the first row's second line and size - 2 is the last row's name.
        List<String> rows = AppHost.texts(list);
        assertEquals("Zarqa Mobile Center", rows.get(0));
        // 0.8 km fits the first agent's map point below: 0.0028 degrees of latitude is about 0.31
        // km, and 0.008 of longitude at 32 degrees is about 0.75 km, about 0.82 km in all.
        assertEquals("Army Street, Zarqa, 0.8 km away", rows.get(1));
        assertEquals("Orange Shop Aqaba", rows.get(rows.size() - 2));

        // Clicking the first row shows that agent's details, which are then read from the whole
        // activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.settle();
        List<String> details = AppHost.texts(agents);
        assertTrue(details.toString(), details.contains("Sunday to Thursday: 09:00 - 20:00"));
        assertTrue(details.contains("Friday: " + agents.getString(R.string.location_close)));
        AppHost.click(agents.findViewById(R.id.btn_call));
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:053004004", dial.getDataString());
        AppHost.click(agents.findViewById(R.id.btn_show_map));
        assertEquals("geo:32.0728,36.088?q=32.0728,36.088", AppHost.nextStarted().getDataString());

        // After two back presses the screen is expected to have started the login screen.
        agents.onBackPressed();
        agents.onBackPressed();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
