/*
 * Stand-in for Google Play services (location): LocationServices.SettingsApi, checking that the device's
 * location settings allow the requests. They do while the GPS provider is enabled; otherwise the user is
 * sent to the system location settings.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                       LocationSettingsRequest request) {
        LocationManager manager = FusedLocationProviderClient.locationManager(client.getContext());
        Status status;
        // Every request is served by the GPS provider, so none can be met while it is off.
        if (request.requests.isEmpty() || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else {
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
