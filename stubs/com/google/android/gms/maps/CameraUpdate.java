/*
 * Stand-in for Google Play services (maps): a camera move for GoogleMap.animateCamera. It sets the target,
 * the zoom or both, or fits bounds into the map (or into a width x height box) less a padding.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** New target, or null to keep the camera's. */
    final LatLng target;
    /** New zoom, or NaN to keep the camera's. */
    final float zoom;
    /** Bounds to fit, or null. */
    final LatLngBounds bounds;
    /** Box to fit the bounds in, 0 x 0 for the map's own size. */
    final int width;
    final int height;
    final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this(target, zoom, null, 0, 0, 0);
    }

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
