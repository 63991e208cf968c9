/*
 * Realm-persisted route record with a string id as primary key, source and destination addresses
 * and coordinates, distance and duration, status, title, description, created and updated date
 * strings, a selection flag, and two string fields named for landmarks and tracking points.
 * Getters and setters only read and write fields. The @Parcel annotation lets Parceler wrap the
 * route through RouteRealm$$Parcelable using these bean accessors. It also lists the Realm proxy
 * class, so that objects returned by Realm, which are proxy subclasses, are parceled the same way.
 */
package com.lanlarel.trackntravel.realm.model;

import io.realm.RealmObject;
import io.realm.RouteRealmRealmProxy;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * Class contains Fields which need to persist to Realm Db.
 */
@Parcel (value = Parcel.Serialization.BEAN,analyze = {RouteRealm.class},implementations = {RouteRealmRealmProxy.class})
public class RouteRealm extends RealmObject {

    // Primary key, so it must be unique among stored routes.
    @PrimaryKey private String id;
    private String destAddress, srcAddress;
    private double destLatitude, destLongitude, distance, duration, srcLatitude, srcLongitude;
    // landmarkRealm, and trackingPointsRealm below, are plain strings rather than links to
    // LandmarkRealm or TrackingPointsRealm objects, so their contents are stored and parceled as
    // text.
    private String routeStatus, createdDate, routeTitle, landmarkRealm, updatedDate, routeDescription;
    // Any new field must also be added to both write and read in RouteRealm$$Parcelable, at the
    // same position in each. Otherwise it is lost or misread when parceled.
    private String trackingPointsRealm;
    // Because the field is named isSelected, the bean accessors are isSelected and setSelected,
    // and RouteRealm$$Parcelable uses these.
    private boolean isSelected;

    // Both Realm and RouteRealm$$Parcelable.read need this public no-argument constructor. read
    // creates an empty route and then fills it through the setters.
    public RouteRealm() {
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(double destLatitude) {
        this.destLatitude = destLatitude;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public double getSrcLatitude() {
        return srcLatitude;
    }

    public void setSrcLatitude(double srcLatitude) {
        this.srcLatitude = srcLatitude;
    }

    public double getSrcLongitude() {
        return srcLongitude;
    }

    public void setSrcLongitude(double srcLongitude) {
        this.srcLongitude = srcLongitude;
    }

    public String getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }


    public String getCreatedDate() {
        return createdDate;
    }

    // The date string is stored exactly as given; its format is decided by the caller.
    public void setCreatedDate(String time) {
        this.createdDate = time;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public String getTrackingPointsRealm() {
        return trackingPointsRealm;
    }

    public void setTrackingPointsRealm(String trackingPointsRealm) {
        this.trackingPointsRealm = trackingPointsRealm;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getLandmarkRealm() {
        return landmarkRealm;
    }

    public void setLandmarkRealm(String landmarkRealm) {
        this.landmarkRealm = landmarkRealm;
    }


}
