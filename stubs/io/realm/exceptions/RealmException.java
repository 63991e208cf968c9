/*
 * Stand-in for Realm: a failure of a realm operation.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
