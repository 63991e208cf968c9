/*
 * Stand-in for Realm: the column types of an in-memory table.
 */
package io.realm;

public enum RealmFieldType {
    STRING, DOUBLE, BOOLEAN
}
