/*
 * Message bundling a transport mode string with source and destination coordinates. All three are
 * set once in the constructor and exposed only through getters, with no setters.
 */
package com.lanlarel.trackntravel.model.eventbus;

import com.google.android.gms.maps.model.LatLng;

public class RouteDirectionEvent {

    private LatLng srcLatLng, desLatLng;
    private String transportMode;

    /**
     * The argument order is mode, then source, then destination. Both points share the LatLng
     * type, so passing them swapped compiles without complaint.
     */
    public RouteDirectionEvent(String transportMode,LatLng srcLatLng, LatLng desLatLng) {
        this.transportMode = transportMode;
        this.srcLatLng = srcLatLng;
        this.desLatLng = desLatLng;
    }

    public LatLng getDesLatLng() {
        return desLatLng;
    }

    public LatLng getSrcLatLng() {
        return srcLatLng;
    }

    public String getTransportMode() {
        return transportMode;
    }


}
