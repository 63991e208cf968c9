/*
 * Stand-in for the Google Direction client: one route of a Directions answer, with its legs and bounds.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Route {
    @SerializedName("bounds")
    private Bound bound;
    @SerializedName("legs")
    private List<Leg> legList = new ArrayList<>();

    public Bound getBound() {
        return bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
