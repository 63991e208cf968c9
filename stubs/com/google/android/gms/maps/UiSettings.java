/*
 * Stand-in for Google Play services (maps): the map's UI switches.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    /**
     * The stand-in map has no toolbar, so there is nothing to show or hide.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
