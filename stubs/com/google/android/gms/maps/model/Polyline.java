/*
 * Stand-in for Google Play services (maps.model): a line on the map (GoogleMap.addPolyline).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final String id;
    private final PolylineOptions options;
    private final Collection<Polyline> owner;
    private final Runnable redraw;
    private boolean clickable;

    /**
     * @param owner  the map's lines, which remove() takes this one from
     * @param redraw redraws the map
     */
    public Polyline(String id, PolylineOptions options, Collection<Polyline> owner, Runnable redraw) {
        this.id = id;
        this.options = options;
        this.owner = owner;
        this.redraw = redraw;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
