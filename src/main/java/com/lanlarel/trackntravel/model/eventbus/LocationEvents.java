/*
 * Message carrying one Location, fixed at construction and read back through the getter. A null
 * passed in is returned as null.
 */
package com.lanlarel.trackntravel.model.eventbus;

import android.location.Location;

public class LocationEvents {

    private Location location;

    public LocationEvents(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

}
