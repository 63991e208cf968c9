/*
 * Realm-persisted record of one landmark: a string id as primary key, a name and description, a
 * routeId string, coordinates, and a distance and time value. Getters and setters only read and
 * write fields. The tie to a route rests on matching the routeId string, not on an object link.
 */
package com.lanlarel.trackntravel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;


/**
 * Mypojo class contains Fields which requires to persist to Realm DB.
 */

public class LandmarkRealm extends RealmObject {

    /**
     * Primary key, so each stored landmark needs a distinct id. Realm rejects inserting a second
     * object with an existing key unless it is written as an update.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String LandmarkDescription;
    private String routeId;
    private double latitude, longitude;
    /**
     * These capitalized names serve as the stored column names, so renaming them changes the Realm
     * schema.
     */
    private double LandmarkDistance, LandmarkTime;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public LandmarkRealm() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLandmarkDescription() {
        return LandmarkDescription;
    }

    public void setLandmarkDescription(String landmarkDescription) {
        LandmarkDescription = landmarkDescription;
    }

    public double getLandmarkDistance() {
        return LandmarkDistance;
    }

    public void setLandmarkDistance(double landmarkDistance) {
        LandmarkDistance = landmarkDistance;
    }

    public double getLandmarkTime() {
        return LandmarkTime;
    }

    public void setLandmarkTime(double landmarkTime) {
        LandmarkTime = landmarkTime;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }


}
