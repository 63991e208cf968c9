/*
 * Stand-in for Google Play services (maps.model): makes marker looks from a hue or an image resource.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;
    public static final float HUE_GREEN = 120f;
    public static final float HUE_BLUE = 240f;
    public static final float HUE_MAGENTA = 300f;

    /**
     * Image markers are drawn as dots of this blue grey, a colour no hue gives.
     */
    private static final int RESOURCE_COLOR = 0xff455a64;

    private BitmapDescriptorFactory() {
    }

    /**
     * A dot of the given hue (0-360) at full saturation and brightness.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(RESOURCE_COLOR);
    }
}
