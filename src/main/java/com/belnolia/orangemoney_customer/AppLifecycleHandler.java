package com.belnolia.orangemoney_customer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belnolia.orangemoney_customer.flow.entry.SplashActivity;

/**
 * Helper that works with [Application.ActivityLifecycleCallbacks] and [ComponentCallbacks2] to count the entered
 * screens and report when the app goes into background.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // Whether the app is in foreground, useful for reporting last app state in analytics event.
    private boolean appInForeground = true;

    // Number of screens entered since the splash screen.
    private int enteredScreenNumber;

    // Name of the last screen that was created.
    private String screenName;

    /**
     * Delegate interface
     */
    public interface LifeCycleDelegate {
        public void onAppBackgrounded(int enteredScreenNumber, String screenName);
    }

    /**
     * Dereferenced without a check in onTrimMemory, so the constructor must be given a non-null
     * delegate.
     */
    private LifeCycleDelegate lifeCycleDelegate;

    /**
     * Constructor
     * @param lifeCycleDelegate: Instance of [LifeCycleDelegate]
     */
    public AppLifecycleHandler(LifeCycleDelegate lifeCycleDelegate) {
        this.lifeCycleDelegate = lifeCycleDelegate;
    }

    // Application.ActivityLifecycleCallbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Updated for every created activity, including the splash and activities created while
        // backgrounded. It stays null until the first activity is created.
        screenName = activity.getClass().getSimpleName();
        // Reset the counter when the SplashActivity is opened.
        if (activity instanceof SplashActivity) {
            // Counting starts at 1 on the splash, so the first screen after it makes 2.
            enteredScreenNumber = 1;
        } else {
            // Activities created while backgrounded are not counted. The flag turns true again
            // only in onResume, which runs after onCreate, so the first activity created on return
            // is also skipped.
            if (appInForeground) {
                enteredScreenNumber++;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!appInForeground) {
            appInForeground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    // ComponentCallbacks2
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // Triggered when the whole app goes into background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // Cleared before the delegate fires. If no splash was ever created, the delegate
            // receives a count of 0.
            appInForeground = false;

            // Fire delegate
            lifeCycleDelegate.onAppBackgrounded(enteredScreenNumber, screenName);
        }
    }
}
