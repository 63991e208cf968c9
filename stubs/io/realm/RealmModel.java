/*
 * Stand-in for Realm: the type of every object a realm can hold.
 */
package io.realm;

public interface RealmModel {
}
