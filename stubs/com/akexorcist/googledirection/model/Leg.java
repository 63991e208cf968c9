/*
 * Stand-in for the Google Direction client: one leg of a route; its points come from its steps' polylines.
 */
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Leg {
    @SerializedName("steps")
    private List<Step> stepList = new ArrayList<>();

    /**
     * Every point of the leg, decoding each step's polyline in turn.
     */
    public ArrayList<LatLng> getDirectionPoint() {
        ArrayList<LatLng> points = new ArrayList<>();
        for (Step step : stepList) {
            String encoded = step.getEncodedPoints();
            if (encoded != null) points.addAll(decode(encoded));
        }
        return points;
    }

    /**
     * Decodes the encoded polyline format: per point, the lat and lng deltas in 1e-5 degrees, each a zigzag
     * signed value cut into 5-bit chunks (low first), 0x20 marking a following chunk, each chunk plus 63.
     */
    private static List<LatLng> decode(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < encoded.length()) {
            long[] delta = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0;
                int chunk;
                do {
                    chunk = encoded.charAt(index++) - 63;
                    result |= (long) (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
