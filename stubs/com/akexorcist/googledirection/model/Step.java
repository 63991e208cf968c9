/*
 * Stand-in for the Google Direction client: one step of a leg, carrying its encoded polyline.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

public class Step {
    @SerializedName("polyline")
    private EncodedPolyline polyline;

    /**
     * The step's path in the encoded polyline format, or null when the answer has none.
     */
    public String getEncodedPoints() {
        return polyline == null ? null : polyline.points;
    }

    static class EncodedPolyline {
        @SerializedName("points")
        String points;
    }
}
