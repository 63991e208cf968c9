/*
 * Stand-in for Google Play services (location): the fused location provider, handing on to the GPS
 * provider of android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /**
     * Every client of the process talks to the one fused provider, so a callback's registration is shared by
     * them all.
     */
    private static final Map<LocationCallback, Relay> relays = new HashMap<>();
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Follows the GPS provider with the request's interval and smallest displacement, calling the
     * callback on the looper's thread. A callback that is already registered is registered anew.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Relay relay = new Relay() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        relay.start(context, request, looper);
        relays.put(callback, relay);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        Relay relay = relays.remove(callback);
        if (relay != null) {
            relay.stop();
        }
    }

    static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A platform listener on the GPS provider that passes each fix on.
     */
    abstract static class Relay implements android.location.LocationListener {
        private LocationManager manager;

        void start(Context context, LocationRequest request, Looper looper) {
            manager = locationManager(context);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                    request.getSmallestDisplacement(), this, looper);
        }

        void stop() {
            manager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
