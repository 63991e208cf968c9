/*
 * Declares the getter and setter pairs that an implementing class must provide for every stored
 * route field: title, description, source and destination coordinates and addresses, duration,
 * distance, status, dates and a selection flag. Each pair reads and writes one field, using
 * primitives for the numbers and the flag and Strings for everything else.
 */
package io.realm;

public interface RouteRealmRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    public java.lang.String realmGet$routeTitle();
    public void realmSet$routeTitle(java.lang.String value);
    public java.lang.String realmGet$routeDescription();
    public void realmSet$routeDescription(java.lang.String value);
    public double realmGet$srcLatitude();
    public void realmSet$srcLatitude(double value);
    public double realmGet$srcLongitude();
    public void realmSet$srcLongitude(double value);
    public double realmGet$destLatitude();
    public void realmSet$destLatitude(double value);
    public double realmGet$destLongitude();
    public void realmSet$destLongitude(double value);
    public double realmGet$duration();
    public void realmSet$duration(double value);
    public double realmGet$distance();
    public void realmSet$distance(double value);
    public java.lang.String realmGet$routeStatus();
    public void realmSet$routeStatus(java.lang.String value);
    /**
     * Created and updated dates are Strings, so any parsing or ordering of them is left to
     * callers.
     */
    public java.lang.String realmGet$createdDate();
    public void realmSet$createdDate(java.lang.String value);
    public java.lang.String realmGet$updatedDate();
    public void realmSet$updatedDate(java.lang.String value);
    public java.lang.String realmGet$srcAddress();
    public void realmSet$srcAddress(java.lang.String value);
    public java.lang.String realmGet$destAddress();
    public void realmSet$destAddress(java.lang.String value);
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    /**
     * Tracking points and landmarks are held here as single Strings, not as lists of objects, so
     * any structure within them is up to the code that sets them.
     */
    public java.lang.String realmGet$trackingPointsRealm();
    public void realmSet$trackingPointsRealm(java.lang.String value);
    public java.lang.String realmGet$landmarkRealm();
    public void realmSet$landmarkRealm(java.lang.String value);
}
