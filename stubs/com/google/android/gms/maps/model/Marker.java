/*
 * Stand-in for Google Play services (maps.model): a marker on the map (GoogleMap.addMarker).
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> owner;
    private final Runnable redraw;
    private Object tag;

    /**
     * @param owner  the map's markers, which remove() takes this one from
     * @param redraw redraws the map
     */
    public Marker(MarkerOptions options, Collection<Marker> owner, Runnable redraw) {
        this.options = options;
        this.owner = owner;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /**
     * The colour of the marker's dot.
     */
    public int getColor() {
        return options.getIcon().getColor();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
