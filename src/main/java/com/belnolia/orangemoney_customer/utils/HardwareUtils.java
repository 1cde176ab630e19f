/*
 * Decides whether biometric login can be offered by combining an API-level check with two
 * BiometricManager.canAuthenticate() result checks. isFingerPrintSensorAvailable runs them in
 * order and stops at the first false, so below API 23 the manager is never queried.
 */
package com.belnolia.orangemoney_customer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;

public class HardwareUtils {

    public static boolean isFingerPrintSensorAvailable(@NonNull Context context) {
        return isSdkVersionSupported() && isHardwareSupported(context) && isFingerprintAvailable(context);
    }

    /**
     * @return true if the api version support biometrics
     */
    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * @return true if this device support biometrics
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHardwareSupported(@NonNull Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Any result other than the two hardware errors passes, including success and
        // none-enrolled; canAuthenticate() is called once per comparison.
        return biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /**
     * @return true if the user have enrolled his fingers for biometric
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isFingerprintAvailable(@NonNull Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Only the none-enrolled result fails here, so missing hardware would pass this check on
        // its own.
        return biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
