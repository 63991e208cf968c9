/*
 * Stand-in for Google Play services (location): LocationServices.FusedLocationApi, the fused location
 * provider reached through a GoogleApiClient. It hands on to the GPS provider of
 * android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, FusedLocationProviderClient.Relay> relays = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * The GPS provider's last known fix, or null when it has none. The client must be connected.
     */
    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        return FusedLocationProviderClient.locationManager(client.getContext())
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /**
     * Follows the GPS provider with the request's interval and smallest displacement, calling the
     * listener on the main looper. A listener that is already registered is registered anew.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        stop(listener);
        FusedLocationProviderClient.Relay relay = new FusedLocationProviderClient.Relay() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        relay.start(client.getContext(), request, Looper.getMainLooper());
        relays.put(listener, relay);
    }

    /**
     * The client must be connected.
     */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        checkConnected(client);
        stop(listener);
    }

    private void stop(LocationListener listener) {
        FusedLocationProviderClient.Relay relay = relays.remove(listener);
        if (relay != null) {
            relay.stop();
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
