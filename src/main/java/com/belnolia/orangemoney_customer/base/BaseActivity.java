/*
 * Common base for the app's activities. On creation it calls the locale helper, works out from the
 * screen size class whether the device is a tablet, and sets the orientation from that: tablets
 * follow the activity behind, all other devices are locked to portrait. Both up-navigation paths
 * act as a back press and report the event as handled.
 */
package com.belnolia.orangemoney_customer.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belnolia.orangemoney_customer.utils.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity {


    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays false until onCreate sets it, and setOrientation reads it, so the orientation must be
     * set after this value is computed.
     */
    boolean isTablet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocaleHelper.onAttach(this);
        // Masking keeps only the size class bits of screenLayout.
        final int screenLayoutSize = getResources().getConfiguration()
                .screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        isTablet =  screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setOrientation();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    protected void setOrientation(){
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
