/*
 * Stand-in for Google Play services (maps): turns LatLngs into points of the map view and back, with a
 * Web Mercator projection around the camera's target. At zoom z the world is 256 * 2^z dp wide.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        centreX = mercatorX(target.longitude);
        centreY = mercatorY(target.latitude);
        worldSize = worldSize(zoom, density);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        PointF point = toScreen(latLng);
        return new Point(Math.round(point.x), Math.round(point.y));
    }

    PointF toScreen(LatLng latLng) {
        return new PointF((float) (width / 2.0 + (mercatorX(latLng.longitude) - centreX) * worldSize),
                (float) (height / 2.0 + (mercatorY(latLng.latitude) - centreY) * worldSize));
    }

    LatLng fromScreen(float x, float y) {
        return fromMercator(centreX + (x - width / 2.0) / worldSize, centreY + (y - height / 2.0) / worldSize);
    }

    static double worldSize(float zoom, float density) {
        return 256 * Math.pow(2, zoom) * density;
    }

    /** Longitude as a share (0-1) of the world's width, west to east. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a share (0-1) of the world's height, north to south. */
    static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2;
    }

    static LatLng fromMercator(double mercatorX, double mercatorY) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY)))), mercatorX * 360 - 180);
    }
}
