package com.belnolia.orangemoney_customer;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Receives the background signal from AppLifecycleHandler and turns it into analytics events.
 */
public class App extends Application implements AppLifecycleHandler.LifeCycleDelegate {
    private static final String PARAM_NAME  = "name";
    private static final String EXIT_SCREEN  = "exit_screen";
    /**
     * Logged when the app goes into background with only one screen entered after the splash screen.
     */
    private static final String ONE_SCREEN_EXIT = "one_screen_bounce";

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before the handler is registered, because onAppBackgrounded uses it without
        // a null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Register an [AppLifecycleHandler] to watch for app events.
        registerLifecycleHandler(new AppLifecycleHandler(this));

    }




    /**
     * Helper method to [Application.registerActivityLifecycleCallbacks] and [Application.registerComponentCallbacks]
     * @param lifeCycleHandler: The [AppLifecycleHandler] instance.
     */
    private void registerLifecycleHandler(AppLifecycleHandler lifeCycleHandler) {
        // Both registrations are needed: activity callbacks count the screens, and component
        // callbacks deliver onTrimMemory, which triggers the report.
        registerActivityLifecycleCallbacks(lifeCycleHandler);
        registerComponentCallbacks(lifeCycleHandler);
    }

    @Override
    public void onAppBackgrounded(int enteredScreenNumber, String screenName) {
        // Report the screen the user left the app from, plus a bounce event when only
        // one screen after the splash screen was entered.
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_NAME, screenName);
        // The splash screen counts as 1, so 2 means exactly one screen after it. The bounce event
        // is logged before exit_screen and has no parameters.
        if (enteredScreenNumber == 2) {
            mFirebaseAnalytics.logEvent(ONE_SCREEN_EXIT, new Bundle());
        }
        mFirebaseAnalytics.logEvent(EXIT_SCREEN, bundle);
    }
}
