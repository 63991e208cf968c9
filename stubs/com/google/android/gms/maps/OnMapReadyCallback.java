/*
 * Stand-in for Google Play services (maps): told when a SupportMapFragment's map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
