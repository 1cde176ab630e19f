/*
 * Decides where the app goes at startup. On each resume it subscribes first launches to a
 * messaging topic, clears the first-launch flag and fetches remote config. When the fetch succeeds
 * it saves contact phone numbers and compares the installed version code with two remote
 * thresholds: below the force one only an update dialog appears, below the optional one the user
 * may update or continue, and otherwise normalEntry routes to terms, login or navigation.
 */
package com.belnolia.orangemoney_customer.flow.entry;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseActivity;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;
import com.belnolia.orangemoney_customer.flow.navigation.NavigationActivity;
import com.belnolia.orangemoney_customer.utils.AppPreferences;

public class SplashActivity extends BaseActivity {

    private FirebaseRemoteConfig firebaseRemoteConfig;
    private String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run before setIsFirstLaunch(false) below, since it subscribes only while the
        // first-launch flag is still true; reversing the two means no install subscribes.
        subscribeToFcmTopicAllUsers();

        checkForForceUpdate();

        // Runs as soon as the fetch has started, not when it completes, so the flag is cleared
        // even if remote config fails.
        AppPreferences.setIsFirstLaunch(this, false);

    }

    private void subscribeToFcmTopicAllUsers() {
        if (AppPreferences.getIsFirstLaunch(this)) {
            FirebaseMessaging.getInstance().subscribeToTopic("AllUsers").addOnCompleteListener(task -> {
            });
        }
    }

    private void showRootDetectionDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_root))
                .setMessage(getString(R.string.dialog_message__root))
                .setPositiveButton(getString(R.string.dialog_button__root), (dialog, which) -> finish())
                .create()
                .show();
    }


    private void checkForForceUpdate() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The listener runs asynchronously; moving on to another screen starts only inside this
        // callback or a dialog it opens.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                updateUrl = firebaseRemoteConfig.getAll().get("android_store_link").asString();
                String officePhone = firebaseRemoteConfig.getString("office_phone");
                String callCenterPhone = firebaseRemoteConfig.getString("call_center_phone");
                savePhoneNumbers(officePhone, callCenterPhone);


                // getLong yields 0 for a key with no value, and no version code is below 0, so a
                // missing threshold never triggers its dialog.
                long forceUpdateVersionCode = firebaseRemoteConfig.getLong("android_version_number_force");
                long optionalUpdateVersionCode = firebaseRemoteConfig.getLong("android_version_number_optional");

                PackageManager packageManager = this.getPackageManager();
                long currentVersionCode;
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                    currentVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // -1 marks a failed lookup; it is tested first so a failure never counts as
                    // older than either threshold.
                    currentVersionCode = -1;
                }

                // Force is checked before optional: with current 12, force 10 and optional 14, 12
                // is not below 10 but is below 14, so the optional dialog shows; with current 9
                // the force dialog shows even though 9 is also below 14.
                if (currentVersionCode == -1) {
                    // Error getting the version code, proceed with the normal flow
                    normalEntry();
                } else if (currentVersionCode < forceUpdateVersionCode) {
                    showForceUpdateDialog();
                } else if (currentVersionCode < optionalUpdateVersionCode) {
                    showOptionalUpdateDialog();
                } else {
                    normalEntry();

                }
            } else {
                // Failed to fetch remote config, proceed with normal flow
                normalEntry();
            }
        });
    }



    /**
     * Called before the version check, so the numbers are stored even when an update dialog then
     * holds the user.
     */
    private void savePhoneNumbers(String officePhone, String callCenterPhone) {
        AppPreferences.saveOfficePhone(this, officePhone);
        AppPreferences.saveCallCenterPhone(this, callCenterPhone);
    }

    /**
     * The only button opens updateUrl and does not call normalEntry, so this dialog offers no way
     * on into the app.
     */
    private void showForceUpdateDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_force_update))
                .setMessage(getString(R.string.dialog_message_force_update))
                .setPositiveButton(getString(R.string.dialog_button_update), (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))))
                .create().show();
    }

    /**
     * Update opens the store link; Later calls normalEntry, the same route taken when no update is
     * needed.
     */
    private void showOptionalUpdateDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_optional_update))
                .setMessage(getString(R.string.dialog_message_optional_update))
                .setPositiveButton(getString(R.string.dialog_button_update), (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))))
                .setNegativeButton(getString(R.string.dialog_button_later), (dialog, which) -> normalEntry())
                .create().show();
    }

    /**
     * Example: terms accepted and logged in but a KYC update required, so the second test fails
     * and LoginActivity opens; with terms not accepted the other flags are never checked.
     */
    private void normalEntry() {
        if (AppPreferences.getHasAcceptedTermsAndConditions(this)) {
            if (AppPreferences.isLoggedIn(this) && !AppPreferences.isRequiredUpdateKYC(this) && !AppPreferences.isWalletPending(this)) {
                NavigationActivity.lunchActivity(this);
            } else {
                LoginActivity.lunchActivity(this);

            }

        } else {
            TermsAndConditionsActivity.lunchActivity(this);

        }
    }


}
