/*
 * Stand-in for Realm: a stored table does not match the model class that reads it.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(path + ": " + detailMessage);
    }
}
