/*
 * Declares getter and setter pairs for a log entry's id, action name and date-time, all held as
 * Strings.
 */
package io.realm;

public interface LogRealmRealmProxyInterface {
    public java.lang.String realmGet$id();
    public void realmSet$id(java.lang.String value);
    public java.lang.String realmGet$actionName();
    public void realmSet$actionName(java.lang.String value);
    public java.lang.String realmGet$dateTime();
    public void realmSet$dateTime(java.lang.String value);
}
