/*
 * Stand-in for Google Play services (location): the entry points of the location APIs.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    /**
     * Named in GoogleApiClient.Builder.addApi; the stand-in's location APIs need nothing from it.
     */
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
