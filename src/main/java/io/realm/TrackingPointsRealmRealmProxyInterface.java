/*
 * Declares getter and setter pairs for a tracking point's id, route id, coordinates and time.
 */
package io.realm;

public interface TrackingPointsRealmRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    public java.lang.String realmGet$routeId();
    public void realmSet$routeId(java.lang.String value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    /**
     * Time is a long here, whereas landmark time is a double.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
}
