/*
 * Realm-persisted point of a tracked path: a string id as primary key, the route id it belongs to
 * as a plain string, latitude and longitude, and a long time value. Getters and setters only read
 * and write fields.
 */
package com.lanlarel.trackntravel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TrackingPointsRealm extends RealmObject {

    public TrackingPointsRealm() {
    }

    /**
     * Primary key, so each stored point needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private String routeId;
    private double latitude, longitude;
    /**
     * Held as a long; its unit is whatever the caller of setTime uses.
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }


    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
