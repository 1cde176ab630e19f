package com.belnolia.orangemoney_customer.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Use this class to check for the availability of external services needed
 * for this app, such as Google Play services.
 */

public class ExternalServicesChecker {

    // google play service
    public static boolean isGoogleServicesAvailable(Context context){
        int googlePlayServicesAvailable;
        // Any status other than SUCCESS, including "update required", counts as unavailable.
        if ((googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)) != ConnectionResult.SUCCESS) {
            // google play services not available or need for update
            Log.e("Google Services", GoogleApiAvailability.getInstance().getErrorString(googlePlayServicesAvailable));
            return false;
        }
        // Logs at error level even on success, where the message is the success status string.
        Log.e("Google Services", GoogleApiAvailability.getInstance().getErrorString(googlePlayServicesAvailable));
        return true;
    }

}
