/*
 * Stand-in for the Google Direction client: the box a route fits in.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

public class Bound {
    @SerializedName("southwest")
    private Coordination southwestCoordination;
    @SerializedName("northeast")
    private Coordination northeastCoordination;

    public Coordination getSouthwestCoordination() {
        return southwestCoordination;
    }

    public Coordination getNortheastCoordination() {
        return northeastCoordination;
    }
}
