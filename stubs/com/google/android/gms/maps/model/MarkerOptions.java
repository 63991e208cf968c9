/*
 * Stand-in for Google Play services (maps.model): the place, texts and look of a marker to add.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The plain map shows no info window, so the snippet is not kept.
     */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The icon set, or the default red marker when none was.
     */
    public BitmapDescriptor getIcon() {
        return icon != null ? icon : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }
}
