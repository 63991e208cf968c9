/*
 * Stand-in for Google Play services (maps.model): the look of a marker, drawn as a solid dot of one colour.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    /**
     * The colour of the marker's dot on the map.
     */
    public int getColor() {
        return color;
    }
}
