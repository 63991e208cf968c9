/*
 * Stand-in for the Google Direction client: a point of a Directions answer as lat and lng.
 */
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Coordination {
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public LatLng getCoordination() {
        return new LatLng(latitude, longitude);
    }
}
