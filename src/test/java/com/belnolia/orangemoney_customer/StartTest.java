package com.belnolia.orangemoney_customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.belnolia.orangemoney_customer.flow.entry.TermsAndConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app as Android starts it, from the manifest's MAIN/LAUNCHER activity, with the backend
 * stand-in running. It follows the screens the app opens on its own and prints the one it reaches.
 * README: `mvn -B test -Dtest=StartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToTheFirstScreen() throws Exception {
        Application app = AppHost.boot();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.name);
        AppHost.launch(type, main.setClassName(app, launcher.name));
        assertTrue("the launcher leaves no history", (launcher.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        Activity screen = AppHost.follow();
        assertNull("the launcher started one screen", AppHost.nextStarted());
        System.out.println("Started " + launcher.name + "; it leads to " + screen.getClass().getSimpleName() + ":");
        for (String text : AppHost.texts(screen)) {
            System.out.println("  " + text);
        }
        assertEquals(TermsAndConditionsActivity.class, screen.getClass());
    }
}
