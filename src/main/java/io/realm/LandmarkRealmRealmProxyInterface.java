/*
 * Declares the getter and setter pairs that an implementing class must provide for each stored
 * landmark field: ids, coordinates, name, description, time and distance.
 */
package io.realm;

public interface LandmarkRealmRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    /**
     * The route id is held as a String, the same type as the route id accessor, not as an object
     * reference.
     */
    public java.lang.String realmGet$routeId();
    public void realmSet$routeId(java.lang.String value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public java.lang.String realmGet$name();
    public void realmSet$name(java.lang.String value);
    public java.lang.String realmGet$LandmarkDescription();
    public void realmSet$LandmarkDescription(java.lang.String value);
    public double realmGet$LandmarkTime();
    public void realmSet$LandmarkTime(double value);
    public double realmGet$LandmarkDistance();
    public void realmSet$LandmarkDistance(double value);
}
