package com.belnolia.orangemoney_customer.flow.agent_locations;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The device's location service for the tests, which Robolectric lacks: the served play-services-location client
 * is answered with the last location the test sets (the service's other calls are not used by the app).
 */
@Implements(LocationServices.class)
public class DeviceLocation {
    private static Location last;

    public static void set(double latitude, double longitude) {
        last = new Location("fused");
        last.setLatitude(latitude);
        last.setLongitude(longitude);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (method.getName().equals("getLastLocation") && method.getParameterCount() == 0) {
                        return Tasks.forResult(last);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
