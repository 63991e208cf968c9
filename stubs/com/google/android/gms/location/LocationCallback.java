/*
 * Stand-in for Google Play services (location): receives fixes from
 * FusedLocationProviderClient.requestLocationUpdates.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
