/*
 * Stand-in for Google Play services (location): the fixes of one location update, oldest first.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }

    /**
     * The newest fix, or null when the result holds none.
     */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
