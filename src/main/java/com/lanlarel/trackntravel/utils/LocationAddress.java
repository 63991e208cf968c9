package com.lanlarel.trackntravel.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Turns a point into a readable address with the platform geocoder.
 */
public class LocationAddress {

    private static final String TAG = LocationAddress.class.getSimpleName();

    /**
     * Reverse lookup of the point; it blocks until the geocoder answers.
     *
     * @return the first address line of the best match, or null when there is none or the lookup fails
     */
    public static String getAddressFromLocation(LatLng latLng, Context context) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.d(TAG, "Address lookup failed: " + e.getMessage());
        }
        return null;
    }
}
