/*
 * Hosts the agent locations screen and starts one of two paths from its launch extra. With the
 * extra true, the presenter first loads governorates, and picking one later calls requestLocations
 * with that id; otherwise requestLocations(null) runs at once. requestLocations records the id on
 * the presenter and, if fine location permission is held, asks the fused provider for the last
 * known location and hands it to the presenter, which then loads the agent list. Without
 * permission it asks for it, and onRequestPermissionsResult restarts the same location fetch.
 */
package com.belnolia.orangemoney_customer.flow.agent_locations;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.belnolia.orangemoney_customer.base.mvp.BaseMvpActivity;
import com.belnolia.orangemoney_customer.flow.entry.login.LoginActivity;

public class AgentLocationsActivity extends BaseMvpActivity<AgentsLocationsPresenter> {

    private FusedLocationProviderClient fusedLocationClient;

    public static final String SHOW_GOVERNRATE = "showGovernrate";
    private boolean showGovernorate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before either branch because requestLocations, which the no-governorate path
        // reaches at once, uses it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (getIntent().getBooleanExtra(SHOW_GOVERNRATE, false)) {
            presenter.getGovernratesData();
        } else {
            // Cleared here so that the back button opens the login screen instead of simply
            // leaving this screen.
            showGovernorate = false;
            requestLocations(null);
        }
    }

    public void requestLocations(Integer governrateId) {
        // Stored before the location lookup because the presenter's onSuccess reads this id when
        // the location arrives; null means all governorates.
        presenter.setGovernrateId(governrateId);
        if (checkPermissions()) {
            // Only the success path is listened to; the presenter then stores the location and
            // starts the network request.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(presenter);
        }
    }


    @Override
    protected AgentsLocationsPresenter getPresenter() {
        // The view and the data manager are both built with this activity as their context, and so
        // is the presenter.
        return new AgentsLocationsPresenter(new AgentLocationsView(this), new AgentLocationsDataManager(this), this);
    }

    /**
     * Callers pass true to start with the governorate picker, or false to go straight to the agent
     * list.
     */
    public static void lunchActivity(Context context, boolean showGovernment) {
        Intent intent = new Intent(context, AgentLocationsActivity.class);
        intent.putExtra(AgentLocationsActivity.SHOW_GOVERNRATE, showGovernment);
        context.startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AgentLocationsView.REQUEST_CODE_LOCATION:
                // An empty result array means the request was interrupted, so nothing is fetched
                // until the next attempt.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was just granted
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(presenter);
                }
                break;
        }
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it starts the system
     * permission request and returns false, so the caller skips the lookup and the answer arrives
     * in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        boolean permissionEnabledLocationCompletely = true;
        Log.i(TAG, "ACCESS_FINE_LOCATION check");
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "ACCESS_FINE_LOCATION request");
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionEnabledLocationCompletely = false;
                showRequestPermission(AgentLocationsView.REQUEST_CODE_LOCATION);
            } else {
                permissionEnabledLocationCompletely = false;
                showRequestPermission(AgentLocationsView.REQUEST_CODE_LOCATION);
            }
        } else {
            Log.i(TAG, "ACCESS_FINE_LOCATION granted");
        }
        return permissionEnabledLocationCompletely;
    }

    private void showRequestPermission(int CODE) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                CODE);
    }

    @Override
    public void onBackPressed() {
        if (showGovernorate)
            super.onBackPressed();
        else {
            LoginActivity.lunchActivity(this);
        }
    }
}
